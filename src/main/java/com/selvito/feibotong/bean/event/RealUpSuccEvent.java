/*
 * Plain event pairing an int index with an image name; not a BaseEvent.
 */
package com.selvito.feibotong.bean.event;

public class RealUpSuccEvent {
    public int index;
    public String imgName;

    public RealUpSuccEvent(int index, String imgName) {
        this.index = index;
        this.imgName = imgName;
    }
}
