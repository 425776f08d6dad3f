/*
 * Response bean that adds a result list of ZiboOrderShowInfoResp.CarPointItem entries.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.util.List;

public class ParkCarIListResp extends BaseEntity2 {


    public List<ZiboOrderShowInfoResp.CarPointItem> result;

}
