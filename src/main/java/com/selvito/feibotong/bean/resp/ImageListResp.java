/*
 * Serializable bean carrying one image file path as a public string.
 */
package com.selvito.feibotong.bean.resp;

import java.io.Serializable;

public class ImageListResp implements Serializable {

    public String filepath;

}
