/*
 * Response bean that adds one ThirdServiceEntity4 record to BaseEntity.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;

/**
 * 增值服务 相关配置 4.0
 *
 */
public class ThirdServiceResp4  extends BaseEntity {
    public ThirdServiceEntity4 record;
}
