/*
 * Wraps the brand type list that comes back in records.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.BrandType;

import java.util.List;

public class BrandTypesResp extends BaseEntity {
    public List<BrandType> records;
}
