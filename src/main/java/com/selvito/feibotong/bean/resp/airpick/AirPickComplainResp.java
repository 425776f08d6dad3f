/*
 * Response to an airport-pickup complaint, with its result as a plain string.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;

public class AirPickComplainResp extends BaseEntity3 {

    public String result;

}
