/*
 * Wraps the car brand list that comes back in records.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.Brand;

import java.util.List;

public class BrandsResp extends BaseEntity {
    public List<Brand> records;
}
