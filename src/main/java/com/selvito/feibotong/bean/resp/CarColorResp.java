/*
 * Wraps the car color list that comes back in records.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.CarColor;

import java.util.List;

public class CarColorResp extends BaseEntity {
    public List<CarColor> records;

}
