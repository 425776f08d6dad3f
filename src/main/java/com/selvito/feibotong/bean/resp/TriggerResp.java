/*
 * Response bean extending BaseEntity2 whose result entity declares no fields of its own.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;

public class TriggerResp  extends BaseEntity2 {


    public TriggerEntity result;

    public static class TriggerEntity implements Serializable{

    }

}
