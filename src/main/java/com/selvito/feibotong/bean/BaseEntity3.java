/*
 * Serializable response base with a message and errorCode, extended by AirPickCreateResp and
 * ServiceProductsResp.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class BaseEntity3 implements Serializable {
    public String message;
    public int errorCode;
}
