/*
 * Plain event with a serial number and int status; not a BaseEvent.
 */
package com.selvito.feibotong.bean.event;

public class CheckHistroyEvevt {
    public String serialnumber;
    public int status;

    public CheckHistroyEvevt(String serialnumber, int status) {
        this.serialnumber = serialnumber;
        this.status = status;
    }
}
