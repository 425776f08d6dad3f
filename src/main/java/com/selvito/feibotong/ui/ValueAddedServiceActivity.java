/*
 * Lets the user choose add-on services (a car wash and refuelling) and type a remark, then sends
 * the choice back to the booking screen. initView inflates the layout and binds its views;
 * initDate reads a PrepareResponse and a ValueAddedInfoBean from the Intent, fills in the fees and
 * tips, and draws the bean. Every click handler edits that one shared bean, and refreshData
 * redraws the screen from it. Confirm and back both post the bean under "updateValueAdded" through
 * EventBus and close the screen. initDate writes to bound views, so it must run after initView.
 */
package com.selvito.feibotong.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.EventBusBean;
import com.selvito.feibotong.bean.PrepareResponse;
import com.selvito.feibotong.bean.ValueAddedInfoBean;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.widget.ValueAddedPopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ValueAddedServiceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_airport)
    TextView tvAirport;
    @Bind(R.id.tv_wash_car_fee)
    TextView tvWashCarFee;
    @Bind(R.id.cb_wash)
    CheckBox cbWash;
    @Bind(R.id.ll_wash_car)
    LinearLayout llWashCar;
    @Bind(R.id.tv_refuel)
    TextView tvRefuel;
    @Bind(R.id.ll_refuel)
    LinearLayout llRefuel;
    @Bind(R.id.tv_confirm)
    Button tvReserveParking;
    @Bind(R.id.ll_refuel_tips_container)
    LinearLayout llRefuelTipsContainer;
    @Bind(R.id.tv_refuel_info)
    TextView tvRefuelInfo;
    @Bind(R.id.rl_refuel_container)
    RelativeLayout rlRefuelContainer;
    @Bind(R.id.iv_clear_refuel)
    ImageView ivClearRefuel;
    @Bind(R.id.tv_refuel_hint)
    TextView tvRefuelHint;
    @Bind(R.id.et_extra_info)
    EditText etUserRemark;

    /**
     * Kept as the anchor that the refuel popup is shown against.
     */
    View rootView;
    private PrepareResponse prepareResponse;
    /**
     * Whole-number fees copied from the prepare response; they are shown with a "元" suffix.
     */
    private int oilServiceFee;
    private int washServiceFee;
    /**
     * Static, so the value read by the most recently opened instance is shared by every instance.
     * It is -1 when the Intent lacks the extra.
     */
    private static int terminalCityPos;
    private boolean washChecked;
    private String refuelFee;
    private String refuelInfo;
    private String dieselLabel;
    private String gasolineLabel;
    private List<String> refuelSelectList;
    /**
     * Static like terminalCityPos; it is handed to each refuel popup.
     */
    private static PrepareResponse.ServiceorderEntity.OilconfigEntity oilconfig;
    private static List list;
    /**
     * The single state object that every handler edits and that backToParkOrder posts. It can
     * arrive as null, in which case refreshData creates an empty one.
     */
    private ValueAddedInfoBean valueAddedInfoBean;
    private String refuelType;


    @Override
    protected View initView() {
        // The layout is inflated with no parent; it is attached as the screen content by returning
        // it from initView.
        rootView = View.inflate(this, R.layout.fragment_value_added_service,null);
        ButterKnife.bind(this, rootView);
        tvRightOperation.setBackground(null);
        setSwipeBackEnable(false);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(UIUtils.getString(R.string.need_other_service));
        Intent intent = getIntent();
        // The prepareInfo extra must be present: the next lines read its serviceorder directly, so
        // a missing extra throws a NullPointerException.
        prepareResponse = (PrepareResponse) intent.getSerializableExtra("prepareInfo");
        terminalCityPos = intent.getIntExtra("terminalCityPos", -1);
        oilconfig = prepareResponse.serviceorder.oilconfig;
        oilServiceFee = prepareResponse.serviceorder.oilservicefee;
        washServiceFee = prepareResponse.serviceorder.washservicefee;
        // For example, a washServiceFee of 20 is shown as "20元".
        tvWashCarFee.setText(washServiceFee + "元");
        List<String> tips = prepareResponse.serviceorder.serviceordertips;
        // Adds one inflated tip TextView per string, in list order. An empty list adds nothing; a
        // null list throws.
        for (int i = 0; i < tips.size(); i++) {
            String tipsStr = tips.get(i);
            TextView tvValueAddedTips = (TextView) View.inflate(this, R.layout.tv_value_added_tips, null);
            tvValueAddedTips.setText(tipsStr);
            llRefuelTipsContainer.addView(tvValueAddedTips);
        }
        refuelSelectList = new ArrayList<>();
        // Read after the tips are built; refreshData copes with a missing bean by creating a new
        // one.
        valueAddedInfoBean = (ValueAddedInfoBean) intent.getSerializableExtra("valueAddedInfoBean");
        refreshData();
    }

    @Override
    protected void initEvent() {
        llWashCar.setOnClickListener(this);
        llRefuel.setOnClickListener(this);
        ivClearRefuel.setOnClickListener(this);
        tvReserveParking.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and confirm share one path, so both save the remark and post the result.
            case R.id.iv_back:
                backToParkOrder();
                break;
            // 保存数据并返回预约泊车界面
            case R.id.tv_confirm:
                backToParkOrder();
                break;
            case R.id.ll_wash_car:
                // The whole row is the click target. The current box state decides the flip: a
                // checked box becomes unchecked and the bean is set false, and the reverse when
                // unchecked.
                washChecked = cbWash.isChecked();
                if (washChecked) {
                    valueAddedInfoBean.washChecked = false;
                    cbWash.setChecked(false);
                } else {
                    cbWash.setChecked(true);
                    valueAddedInfoBean.washChecked = true;
                }
                break;
            case R.id.ll_refuel:
                // The keyboard is hidden first so that it does not cover the popup that rises from
                // the bottom.
                BusinessUtils.hideInputMethod(this);
                // Dims the window from 1.0 to 0.5; the dismiss listener below reverses it from 0.5
                // to 1.0, so any dismissal restores the brightness.
                BusinessUtils.dimBackground(ValueAddedServiceActivity.this, 1.0f, 0.5f);
                // A new popup is built on each click from the static oil config, the city position
                // and the current bean.
                final ValueAddedPopup valueAddedPopup = new ValueAddedPopup(this, oilconfig,terminalCityPos, valueAddedInfoBean);
                valueAddedPopup.setAnimationStyle(R.style.popwin_anim_style);
                valueAddedPopup.showAtLocation(rootView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                valueAddedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        BusinessUtils.dimBackground(ValueAddedServiceActivity.this, 0.5f, 1.0f);
                    }
                });
                //点击取消，隐藏popwindow
                TextView tvCancel = (TextView) valueAddedPopup.getContentView().findViewById(R.id.tv_cancel);
                // Cancel only dismisses, so the bean keeps its earlier oil choice.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        valueAddedPopup.dismiss();
                    }
                });

                TextView tvEnsure = (TextView) valueAddedPopup.getContentView().findViewById(R.id.tv_ensure);
                tvEnsure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        valueAddedPopup.dismiss();
                        // Copies the popup's oil type, amount and label into the bean. The typed
                        // remark is stored as well, because refreshData overwrites the remark
                        // field from the bean.
                        valueAddedInfoBean.oiltype = valueAddedPopup.getOilType();
                        valueAddedInfoBean.money = valueAddedPopup.getMoney();
                        valueAddedInfoBean.oillabel = valueAddedPopup.getOilLabel();
                        valueAddedInfoBean.serviceremark = etUserRemark.getText().toString();
                        refreshData();
                    }
                });
                break;
            case R.id.iv_clear_refuel:
                // The remark is saved before refreshData for the same reason: without it, text
                // typed since the last refresh would be replaced.
                valueAddedInfoBean.clearOil();
                valueAddedInfoBean.serviceremark = etUserRemark.getText().toString();
                refreshData();
                break;
        }
    }

    private void backToParkOrder() {
        // The remark is trimmed and copied from the field here, so text typed in is lost if
        // the screen closes another way.
        valueAddedInfoBean.serviceremark = etUserRemark.getText().toString().trim();
        // The result goes out as an event keyed "updateValueAdded" and carries the bean itself; it
        // is posted before the screen finishes.
        EventBusBean valueAddedInfo = new EventBusBean<>("updateValueAdded", valueAddedInfoBean);
        EventBus.getDefault().post(valueAddedInfo);
        UIUtils.finishActivityWithAnim();
    }


    /**
     * Redraws the checkbox, refuel section and remark from the bean, creating an empty bean first
     * if none exists.
     */
    public void refreshData() {
        if (valueAddedInfoBean == null) {
            valueAddedInfoBean = new ValueAddedInfoBean();
        }
        // This only ever checks the box. A false flag leaves the box as it is, and the wash row's
        // handler is what unchecks it.
        if (valueAddedInfoBean.washChecked) {
            cbWash.setChecked(true);
        }
        String oilInfoStr = valueAddedInfoBean.getOilInfoStr();
        // With oil info, the container is shown with the service fee hint; for example, an
        // oilServiceFee of 10 gives "服务费10元". Without it, the default hint returns, the info is
        // cleared and the container is removed from layout with GONE.
        if (!TextUtils.isEmpty(oilInfoStr)) {
            rlRefuelContainer.setVisibility(View.VISIBLE);
            tvRefuelInfo.setText(oilInfoStr);
            tvRefuelHint.setText("服务费"+oilServiceFee+"元");
        } else {
            tvRefuelHint.setText(UIUtils.getString(R.string.refuel_hint));
            tvRefuelInfo.setText("");
            rlRefuelContainer.setVisibility(View.GONE);
        }
        // Writes the stored remark back into the field on every refresh; callers store the
        // typed text in the bean first.
        etUserRemark.setText(valueAddedInfoBean.serviceremark);
    }
}
