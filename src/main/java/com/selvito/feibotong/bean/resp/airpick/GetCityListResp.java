/*
 * Response whose result is a list of AirPickCityEntity items.
 */
package com.selvito.feibotong.bean.resp.airpick;

import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.bean.entity.AirPickCityEntity;

import java.util.List;

public class GetCityListResp extends BaseEntity3 {
    public List<AirPickCityEntity> result;

}
