/*
 * Confirms a completed withdrawal. initDate reads the money and name extras sent by
 * WithDrawActivity and shows the amount with a ¥ sign and the account holder's WeChat wallet in
 * two SuperTextView rows.
 */
package com.selvito.feibotong.module_ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;

public class WithDrawResultActivity extends BaseActivityNew implements View.OnClickListener {

    @Bind(R.id.result_tv)
    TextView mResultTv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.money_stv)
    SuperTextView mMoneyStv;
    @Bind(R.id.withdraw_type_stv)
    SuperTextView mWithdrawTypeStv;
    private View mRootView;
    private String mMoney;
    private String mNickName;

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_withdraw_result, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("提现结果");
        // The money extra is the trimmed text from the amount field, so it appears as typed. For
        // example, "12.5" shows as ¥12.5, not padded to two decimals.
        mMoney = getIntent().getStringExtra("money");
        mNickName = getIntent().getStringExtra("name");
        mMoneyStv.setRightString("¥"+mMoney);
        mWithdrawTypeStv.setRightString(mNickName+"的微信零钱");
    }

    @Override
    public void onClick(View v) {

    }
}
