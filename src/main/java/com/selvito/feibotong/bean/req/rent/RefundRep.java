/*
 * Holds the two ticket ids and submitted fees for one order's refund, all as strings. It is
 * Serializable, so it can be written by Java serialization.
 */
package com.selvito.feibotong.bean.req.rent;

import java.io.Serializable;

public class RefundRep implements Serializable {

    /**
     * parkticket : 25
     * orderid : 185
     * parksubmitfee : 5
     * returnsubmitfee : 3
     * returnticket : 26
     */

    public String parkticket;
    public String orderid;
    public String parksubmitfee;
    public String returnsubmitfee;
    public String returnticket;
}
