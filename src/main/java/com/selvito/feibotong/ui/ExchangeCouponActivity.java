/*
 * Redeems a coupon code typed by the user and shows the resulting coupon. initView inflates the
 * page and also a separate coupon item view, itemCoupon, which is kept unattached. initEvent
 * enables the button only for non-empty input, strips a disallowed last character and scrolls down
 * when the keyboard appears. onClick sends the code through fbtApi. On success it attaches
 * itemCoupon to llContainer, hides the entry area and fills the item from the first returned
 * record through setCouponData and setCouponBg.
 */
package com.selvito.feibotong.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapter;
import com.selvito.feibotong.bean.resp.CouponExchangeResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.ClearEditText;
import com.selvito.feibotong.widget.IMMListenerScrollView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ExchangeCouponActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_exchange_code)
    ClearEditText etExchangeCode;
    @Bind(R.id.btn_exchange_coupon)
    Button btnExchangeCoupon;
    private View rootView;
    @Bind(R.id.scrollview)
    IMMListenerScrollView scrollView;
    @Bind(R.id.ll_exchange_container)
    LinearLayout llExchangeContainer;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Coupon item view shared by onClick, which adds it to the page, and setCouponData, which
     * fills it; it has no parent until a successful exchange.
     */
    private RelativeLayout itemCoupon;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_exchange_coupon, null);
        // Inflated with no parent, so its layout params come from the explicit params given in
        // onSuccess.
        itemCoupon = (RelativeLayout) View.inflate(this, R.layout.lv_item_coupon, null);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(UIUtils.getString(R.string.exchange_coupon));

    }

    @Override
    protected void initEvent() {
        // show() fires when the keyboard appears; hidden() does nothing.
        scrollView.setListener(new IMMListenerScrollView.InputWindowListener() {
            @Override
            public void hidden() {
            }

            @Override
            public void show() {
                scrollToBottom();
            }
        });

        btnExchangeCoupon.setOnClickListener(this);

        //输入框判断
        etExchangeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled state and background are switched together, giving an orange button for
                // non-empty input and the disabled shape otherwise.
                if (!TextUtils.isEmpty(s)) {
                    btnExchangeCoupon.setEnabled(true);
                    btnExchangeCoupon.setBackground(UIUtils.getDrawable(R.drawable.btn_orange_selector));
                } else {
                    btnExchangeCoupon.setEnabled(false);
                    btnExchangeCoupon.setBackground(UIUtils.getDrawable(R.drawable.btn_disable_shape_small));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不允许输入字母和数字以外的字符
                try {
                    // Only the last character is checked: 48–57, 65–90 and 97–122 are the ASCII
                    // ranges for '0'–'9', 'A'–'Z' and 'a'–'z'. For example, typing "AB#" makes '#'
                    // (35) fail the test, and it is deleted, leaving "AB". On empty text,
                    // substring(-1, 0) throws and the catch ignores it.
                    String temp = s.toString();
                    String tem = temp.substring(temp.length() - 1, temp.length());
                    char[] tempbuf = tem.toCharArray();
                    int mid = tempbuf[0];
                    if (!((mid >= 48 && mid <= 57) || (mid >= 65 && mid <= 90) ||
                            (mid >= 97 && mid <= 122))) {
                        // Deleting from the Editable fires the watcher again with the shorter
                        // text, which passes the check and ends the cycle.
                        s.delete(temp.length() - 1, temp.length());
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_exchange_coupon:

                // All spaces are removed, not just the outer ones, so " AB 12 " becomes "AB12".
                String couponcode = etExchangeCode.getText().toString().trim().replace(" ","");
                if (TextUtils.isEmpty(couponcode)) {
                    DialogUtils.showInfoToast(this, "优惠码不能为空");
                    return;
                }

                Call<CouponExchangeResp> exchangeCouponCall = fbtApi.exchangeCoupon(couponcode);

                // The loading dialog is shown before enqueue and handed to the callback as well.
                showLoadingDialog();
                exchangeCouponCall.enqueue(new MyHttpCallback<CouponExchangeResp>(ExchangeCouponActivity.this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<CouponExchangeResp> response) {
                        //页面改变
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = UIUtils.dip2px(30);
                        params.leftMargin = UIUtils.dip2px(10);
                        params.rightMargin = UIUtils.dip2px(10);
                        llContainer.addView(itemCoupon, params);
                        // The code entry area is hidden once the coupon item is added.
                        llExchangeContainer.setVisibility(View.GONE);

                        //隐藏输入法
                        BusinessUtils.hideInputMethod(ExchangeCouponActivity.this);

                        // Only the first record is shown; setCouponData returns early for null or
                        // empty lists, which leaves the item as inflated.
                        final List<CouponExchangeResp.RecordsEntity> records = response.body().records;
                        setCouponData(records);

                        DialogUtils.showOkToast(ExchangeCouponActivity.this, "兑换成功");
                        // Clearing the text runs the watcher, which disables the button again.
                        etExchangeCode.setText("");
                    }
                });

                break;
        }
    }

    /**
     * 刷新优惠券条目数据
     */
    private void setCouponData(List<CouponExchangeResp.RecordsEntity> records) {
        // The holder wraps the existing itemCoupon view, so the setters below change the view
        // already added to the page.
        CouponAdapter.CouponViewHolder holder = new CouponAdapter.CouponViewHolder(itemCoupon);

        if (records == null || records.size() == 0) {
            return;
        }
        CouponExchangeResp.RecordsEntity couponEntity = records.get(0);
        //设置单个优惠券数据
        //优惠类型
        switch (couponEntity.coupontype) {
            case 0:
                holder.tvCouponMoney.setText("" + couponEntity.discount);
                holder.tvCouponMoney.setTextSize(38);

                holder.tvDayOrYuan.setText("折");
                holder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvCouponMoney.setText("" + couponEntity.money);
                holder.tvCouponMoney.setTextSize(38);

                holder.tvDayOrYuan.setText("元");
                holder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvCouponMoney.setText("免费");
                holder.tvCouponMoney.setTextSize(25);

                holder.tvDayOrYuan.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.tvCouponMoney.setText("" + couponEntity.coupondays);
                holder.tvCouponMoney.setTextSize(38);

                holder.tvDayOrYuan.setText("天");
                holder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
            case 20:
                holder.tvCouponMoney.setText("" + couponEntity.money);
                holder.tvCouponMoney.setTextSize(38);

                holder.tvDayOrYuan.setText("元");
                holder.tvDayOrYuan.setVisibility(View.VISIBLE);
                break;
        }

        //优惠券title
        holder.tvCouponShowname.setText("" + couponEntity.showname);
        //来源
        holder.tvCouponComefrom.setText("" + couponEntity.comefrom);
        // The separator dot shows only when the source text is non-empty.
        if (!TextUtils.isEmpty(couponEntity.comefrom)) {
            holder.tvPoint.setVisibility(View.VISIBLE);
        } else {
            holder.tvPoint.setVisibility(View.INVISIBLE);
        }
        //优惠券规则
        holder.tvCouponRules.setText(couponEntity.rules);

        //过期时间
        holder.tvCouponEndtime.setText("有效期:" + StringUtils.dateToStrNoHour(couponEntity.endtime));

        //Coupon状态 1:未使用, 2：已使用 3：已过期
        int status = couponEntity.couponstatus;
        // customize picks between the plain and the custom set of background drawables.
        boolean customized = couponEntity.customize;
        if (!customized) {
            setCouponBg(customized, holder, status);
        } else {
            // The custom background is set first; setCouponBg then replaces it to match the
            // status.
            holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_bg_custom);
            //设置背景为custom
            setCouponBg(customized, holder, status);
        }

    }

    /**
     * 设置优惠券的背景
     *
     * @param customized 是否为custom
     * @param holder 优惠券对应的holder
     * @param status 优惠券的状态
     */
    private void setCouponBg(boolean customized, CouponAdapter.CouponViewHolder holder, int status) {
        // Status 1 shows the normal background and hides the used/expired mark; 2 and 3 show the
        // expired background with the "used" or "expired" image. Any other status leaves the
        // background and mark as they were.
        if (!customized) {
            //1:未使用, 2：已使用 3：已过期
            if (status == 1) {
                holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_bg);
                holder.ivUsedExpired.setVisibility(View.INVISIBLE);
            }
            if (status == 2) {
                holder.ivUsedExpired.setImageResource(R.drawable.img_coupon_used);
                holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg);
                holder.ivUsedExpired.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                holder.ivUsedExpired.setImageResource(R.drawable.img_coupon_expired);
                holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg);
                holder.ivUsedExpired.setVisibility(View.VISIBLE);
            }
        } else {
            //1:未使用, 2：已使用 3：已过期
            if (status == 1) {
                holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_bg_custom);
                holder.ivUsedExpired.setVisibility(View.INVISIBLE);
            }
            if (status == 2) {
                holder.ivUsedExpired.setImageResource(R.drawable.img_coupon_used);
                holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg_custom);
                holder.ivUsedExpired.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                holder.ivUsedExpired.setImageResource(R.drawable.img_coupon_expired);
                holder.rlCouponBg.setBackgroundResource(R.drawable.img_coupon_expired_bg_custom);
                holder.ivUsedExpired.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * fullScroll(FOCUS_DOWN) can move focus to the bottom-most view, so focus is given back to the
     * code input afterwards. Both steps run 10 ms later on the handler rather than straight away.
     */
    protected void scrollToBottom() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                etExchangeCode.requestFocus();
            }
        }, 10);
    }



}
