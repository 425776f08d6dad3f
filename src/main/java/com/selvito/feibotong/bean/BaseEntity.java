/*
 * Serializable response base holding a numeric code and two message strings, msg and message.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public String msg;
    public int code;

    public String message;
}
