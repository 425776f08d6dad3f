/*
 * Serializable record of one value-added service order: type, oil details, amount and remark.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class ValueAddedBean implements Serializable {

    public int servicetype;
    public String oiltype;
    public String oillabel;
    public String money;
    public String serviceremark;

}
