package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

/**
 * Description : 未完善订单的查询返回结果
 */
public class NoEditOrderResp extends BaseEntity {


    /**
     * records : ["20160801-01700001","20160801-01700002"]
     */

    public List<String> records;
}
