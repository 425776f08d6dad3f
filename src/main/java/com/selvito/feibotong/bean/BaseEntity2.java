/*
 * Serializable response holder that pairs a message string with a numeric resultCode.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class BaseEntity2 implements Serializable {
    public String message;
    public int resultCode;
}
