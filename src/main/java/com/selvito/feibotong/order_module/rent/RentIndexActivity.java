/*
 * Shows the rental home screen. It inflates and binds its layout in initView, then in initDate
 * sets the title and hands the root view and the "serialnumber" intent extra to RentIndexViewMgr,
 * which drives the screen's state.
 */
package com.selvito.feibotong.order_module.rent;

import android.view.View;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;

/**
 * 租车 首页
 */
public class RentIndexActivity extends BaseActivityNew {

    private View rootView;
    RentIndexViewMgr mIndexViewMgr;
    /**
     * Holds the order number from the intent. It is null when the extra is absent.
     */
    private String mOrderNumber;

    @Override
    protected View initView() {

        rootView = View.inflate(RentIndexActivity.this, R.layout.rent_index_layout, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initDate() {

        tvTitle.setText("换享车");
        // This relies on rootView already having been set by initView, since both are passed to
        // RentIndexViewMgr.
        mOrderNumber = getIntent().getStringExtra("serialnumber");

        /**
         * 用于状态控制的类
         */
        mIndexViewMgr = new RentIndexViewMgr(rootView, this, mOrderNumber);
    }

    @Override
    protected void initEvent() {

    }

}
