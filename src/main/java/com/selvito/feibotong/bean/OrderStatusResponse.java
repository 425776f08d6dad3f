/*
 * Adds a single int status to BaseEntity; the sample value is 1.
 */
package com.selvito.feibotong.bean;

public class OrderStatusResponse extends BaseEntity {

    /**
     * status : 1
     */

    public int status;
}
