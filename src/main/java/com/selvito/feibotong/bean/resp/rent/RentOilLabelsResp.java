/*
 * Response whose result is a plain list of label strings.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.util.List;

public class RentOilLabelsResp extends BaseEntity3 {

    public List<String> result;
}
