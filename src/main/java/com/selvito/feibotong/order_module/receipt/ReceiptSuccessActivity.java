/*
 * Shows a static invoice-success screen inflated from activity_fapiao_succ; it loads no data and
 * sets no listeners.
 */
package com.selvito.feibotong.order_module.receipt;

import android.view.View;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;

/**
 * 开发票成功
 */
public class ReceiptSuccessActivity extends BaseActivityNew {

    @Override
    protected View initView() {
        return View.inflate(this, R.layout.activity_fapiao_succ, null);
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initEvent() {

    }


}
