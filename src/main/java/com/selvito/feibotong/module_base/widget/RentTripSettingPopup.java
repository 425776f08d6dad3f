/*
 * Shows a full-width bottom popup for setting a daily price between a minimum and a maximum, and
 * keeps a seek bar, a text field and an estimated-income label in step. The constructor stores its
 * arguments, then inflates and binds the layout, fills in the starting values, and attaches
 * listeners last, so those starting values cause no recalculation. Dragging the seek bar writes
 * the price into the text field, and any text change recomputes income from the start and end
 * times. Confirming checks the price, sends it with the car id, and on success closes the popup
 * and posts an update event.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RentUpdateCarEvent;
import com.selvito.feibotong.bean.resp.rent.RentAddCarResp;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.xw.repo.BubbleSeekBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 出租车行程调价dialog
 */

public class RentTripSettingPopup extends PopupWindow {
    private Activity context;
    private int minPrice;
    private int maxPrice;
    private int dayPrice;
    /**
     * This benefit is shown as the starting income, and only until the price text first changes;
     * after that calcuIncome overwrites the label.
     */
    private int benefit;

    @Bind(R.id.price_tip)
    TextView mPriceTip;
    @Bind(R.id.price_edit)
    AppCompatEditText mPriceEdit;
    @Bind(R.id.edit_tip)
    TextView mEditTip;
    @Bind(R.id.income_tip)
    TextView mIncomeTip;
    @Bind(R.id.income_tv)
    TextView mIncomeTv;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.price_seekbar)
    BubbleSeekBar mPriceSeekbar;
    @Bind(R.id.def_price_tv)
    TextView mDefPriceTv;
    @Bind(R.id.def_price_layout)
    LinearLayout mDefPriceLayout;
    @Bind(R.id.divider2)
    View mDivider2;
    @Bind(R.id.guideline)
    Guideline mGuideline;
    @Bind(R.id.cancel_tv)
    TextView mCancelTv;
    @Bind(R.id.sure_tv)
    TextView mSureTv;
    private String carid;
    private String startTime;
    private String endTime;

    private int dayGuidePrice;

    public RentTripSettingPopup(Activity context, String carid, int minPrice, int maxPrice, int dayPrice,int dayGuidePrice,int benefit,String startTime, String endTime) {
        this.context=context;
        this.maxPrice=maxPrice;
        this.minPrice=minPrice;
        this.dayPrice=dayPrice;
        this.dayGuidePrice = dayGuidePrice;
        this.benefit=benefit;
        this.carid = carid;
        this.startTime = startTime;
        this.endTime = endTime;

        // The order matters. initView binds the views that the other two steps use, and initEvent
        // runs last, so the setText and setProgress calls in initData happen before any listener
        // exists.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Passes 0.5 then 1, the reverse of the 1 then 0.5 used in showAtLocation, so the dimming
        // is undone however the popup is closed.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context,0.5f,1f));

        mPriceSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                String price = String.valueOf(progress);
                mPriceEdit.setText(price);
                // Puts the cursor at the end, so further typing goes after the number that the
                // seek bar wrote.
                mPriceEdit.setSelection(price.length());
                calcuIncome();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        mPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calcuIncome();
            }
        });
    }

    /**
     * Recomputes the estimated income from the typed price and the trip span. If the text is empty
     * or not a number, parseInt throws, the message is logged, and the label keeps its old value.
     */
    private void calcuIncome() {
        // These locals shadow the dayPrice and benefit fields, so the constructor's values are
        // never changed here.
        int dayPrice = 0;
        long benefit;
        try {
            dayPrice = Integer.parseInt(mPriceEdit.getText().toString().trim());
            // A unit of 3,600,000 ms makes the span come back as a long count of hours.
            long hours = TimeUtils.getTimeSpan(HTimeUtil.strTodate_YearMonthDayHM(startTime),HTimeUtil.strTodate_YearMonthDayHM(endTime),3600000);
            long day = hours/24;
            // Splits the span into full days and leftover hours; for example, 58 hours gives day 2
            // and h 10.
            long h = hours - (day*24);
            // 8 hours or more of a started day count as a full day
            if (h >= 8) {
                // With h 10 and a price of 100, the income is (2 + 1) * 100 = 300.
                benefit = (day + 1) * dayPrice;
            } else {
                // Fewer than 8 leftover hours are billed as a share of 8. For example, 53 hours at
                // 100 gives round((2 + 5 / 8.0) * 100) = round(262.5) = 263.
                benefit = Math.round((day + h / 8.0d) * dayPrice);
            }
            mIncomeTv.setText("¥" + benefit);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    private void initView() {
        // Because the parent is null, the root's layout params are not applied; the width and
        // height set below decide the popup's size.
        View mRootView = View.inflate(context, R.layout.popup_rent_car_setting, null);
        ButterKnife.bind(this, mRootView);
        setContentView(mRootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(UIUtils.getColor(R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        setFocusable(true);
    }


    private void initData() {
        mPriceEdit.setText(""+ dayPrice);
        mPriceEdit.setSelection(String.valueOf(dayPrice).length());
        mIncomeTv.setText("¥"+ benefit);

        // The seek bar range comes from the constructor's minimum and maximum, and it is built
        // before setProgress so that the starting price is placed within it.
        mPriceSeekbar.getConfigBuilder().min(minPrice).max(maxPrice).build();

        //最大值和最小值
        mPriceSeekbar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @NonNull
            @Override
            public SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array) {
                // Replaces the seek bar's own section labels with just two: the minimum at index 0
                // and the maximum at index 1.
                array.clear();
                array.put(0, "¥"+ minPrice);
                array.put(1, "¥"+ maxPrice);
                return array;
            }
        });

        mPriceSeekbar.setProgress(dayPrice);
    }
    /**
     * Places the guide-price marker over the seek bar at the guide price's share of the range.
     * Both views must already be laid out, because getWidth returns 0 before layout. Example: min
     * 100, max 300 and guide 200 give scale 0.5; a 600 px bar gives width 300; an 80 px marker
     * then gets leftMargin 300 - 40 - 5 = 255.
     */
    public void buildDefaultPriceView() {
        LogUtils.e("TAG","buildDefaultPriceView方法调用了");
        mDefPriceTv.setText("¥"+ dayGuidePrice);
        float scale = (float) (dayGuidePrice - minPrice)/(maxPrice-minPrice);
        float width = mPriceSeekbar.getWidth()*scale;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mDefPriceLayout.getLayoutParams();
        params.leftMargin = (int) (width - mDefPriceLayout.getWidth()/2 - 5f);
        mDefPriceLayout.setLayoutParams(params) ;

        mDefPriceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Hides the soft keyboard and dims the window behind before the animation style is set and
        // the popup is shown; the dismiss listener undoes the dimming.
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context,1f,0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        // Called from the click listeners attached in bind. Only these two ids are handled, and
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                onClickSure();
                break;
        }
    }

    private void onClickSure() {
        // Empty or non-numeric text is caught here and leaves dayPrice at 0, which then takes the
        // same path as an entered 0.
        int dayPrice = 0;
        String dayPriceStr = mPriceEdit.getText().toString().trim();
        try {
            dayPrice = Integer.parseInt(dayPriceStr);
        } catch (Exception e) {

        }
        if (dayPrice == 0) {
            ZMToast.info(context, "请选择价格");
            return;
        }
        // Both bounds are inclusive: with min 100 and max 300, the values 100 and 300 pass, while
        // 99 or 301 show the range message.
        if (dayPrice > maxPrice || dayPrice < minPrice) {
            ZMToast.info(context, "请输入最低价至最高价之间的价格");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The trimmed text is sent, not the parsed int.
        params.put("dayPrice", dayPriceStr);


        // One edit request carries a fixed version string, the car id and the price map. enqueue
        // sends it in the background and reports the result through the callback below.
        Call<RentAddCarResp> call = FbtApiManager.getInstance().getFbtApi().rent_owner_eidtcar("v1.0.0", carid, params);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中");
        progressDialog.show();
        // The progress dialog is dismissed once any response or failure arrives.
        call.enqueue(new MyHttpCallback3<RentAddCarResp>(context, null, null) {
            @Override
            public void onResponse(Call<RentAddCarResp> call, Response<RentAddCarResp> response) {
                progressDialog.dismiss();
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<RentAddCarResp> call, Throwable t) {
                progressDialog.dismiss();
                super.onFailure(call, t);
            }

            @Override
            public void onSuccess(Response<RentAddCarResp> response) {
                // Dismisses the progress dialog, closes this popup and posts a RentUpdateCarEvent
                // with an empty string to the default EventBus.
                progressDialog.dismiss();
                RentTripSettingPopup.this.dismiss();
                EventBus.getDefault().post(new RentUpdateCarEvent(""));
            }
        });

    }


}
