/*
 * Shows the outcome of a balance top-up from the Intent extras money, chargeType and result.
 * initDate reads them and sets the headline text, a success or failure icon, the amount with a ¥
 * prefix and the channel label; a missing result extra counts as failure.
 */
package com.selvito.feibotong.module_ticket;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;

public class BalanceChargeResultActivity extends BaseActivityNew implements View.OnClickListener {

    @Bind(R.id.result_tv)
    TextView mResultTv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.money_stv)
    SuperTextView mMoneyStv;
    @Bind(R.id.charge_type_stv)
    SuperTextView mChargeTypeStv;

    private View mRootView;

    /**
     * 总金额
     */
    private String mMoney;

    /**
     * 充值方式
     */
    private String mChargeType;

    /**
     * 结果, true:success; false:failed
     */
    private boolean mResult;

    private String mReason;




    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_balance_charge_result, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }



    @Override
    protected void initDate() {
        tvTitle.setText("充值结果");


        // These extras come from the charge screen's toChargeResult; money is the raw text the
        // user typed, so "50" is shown as ¥50.
        mMoney = getIntent().getStringExtra("money");
        mChargeType = getIntent().getStringExtra("chargeType");
        mResult = getIntent().getBooleanExtra("result", false);

        if(!mResult) {
            mResultTv.setText("充值失败");
            mMoneyStv.setRightString(mReason);



            mMoneyStv.setRightString("¥" + mMoney);

            Drawable failDrawable = getDrawable(R.mipmap.balance_charge_fail);
            // The icon is drawn at its intrinsic size to the left of the headline text.
            mResultTv.setCompoundDrawablesWithIntrinsicBounds(failDrawable, null, null, null);

        }else {
            mResultTv.setText("充值成功");
            mMoneyStv.setRightString("¥" + mMoney);

            Drawable succDrawable = getDrawable(R.mipmap.balance_charge_succ);
            mResultTv.setCompoundDrawablesWithIntrinsicBounds(succDrawable, null, null, null);
        }
        mChargeTypeStv.setRightString(mChargeType);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }



}
