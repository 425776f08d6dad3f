/*
 * Response bean whose only added field is a single NewInvoiceEntity record.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.NewInvoiceEntity;

/**
 * 获取最新发票信息
 */
public class LastInvoiceResp extends BaseEntity {

    public NewInvoiceEntity record;

}
