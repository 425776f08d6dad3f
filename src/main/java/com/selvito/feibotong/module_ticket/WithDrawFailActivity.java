/*
 * Shows why a withdrawal failed. initDate puts the reason extra into the reason text view;
 * WithDrawActivity sends that extra as either a fixed text or the server's message. The back
 * button closes the screen.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;

public class WithDrawFailActivity extends BaseActivityNew {
    @Bind(R.id.result_tv)
    TextView mResultTv;
    @Bind(R.id.fail_reason_tv)
    TextView mFailReasonTv;
    private View mRootView;
    private String mReason;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_withdraw_fail, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("提现结果");
        // If the extra is absent, the reason view is left empty.
        mReason = getIntent().getStringExtra("reason");
        mFailReasonTv.setText(mReason);
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
