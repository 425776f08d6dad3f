/*
 * Bottom popup that offers two numbers to call: the parking lot's and the service line's. The
 * constructor stores both numbers and then inflates and binds the views, fills the texts and wires
 * the clicks. That order matters because initData and initEvent use the bound fields. Showing the
 * popup hides the keyboard and dims the window to half alpha, and dismissing it restores full
 * alpha. Tapping a row closes the popup and hands that row's number to the listener; no call is
 * placed here.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class CallServicePopup extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.call_park_service_rl)
    View mCallParkRl;
    @Bind(R.id.call_airport_service_rl)
    View mCallAirportRl;
    @Bind(R.id.park_phone_tv)
    TextView mParkPhoneTv;
    @Bind(R.id.server_phone_tv)
    TextView mServerPhoneTv;
    @Bind(R.id.divider)
    View mDivider;


    private Activity context;
    private AlertDialog mSureDialog;

    //停车场客服电话
    private String parkingPhone;
    //飞泊服务电话
    private String serverPhone;

    /**
     * 选择拨打电话类型的回调
     */
    private OnSelectCallTypeListener mOnSelCallTypeListener;

    /**
     * Acitivity contains的构造方法
     *
     * @param context
     */
    public CallServicePopup(Activity context, String parkingPhone, String serverPhone) {
        this.context = context;
        this.parkingPhone = parkingPhone;
        this.serverPhone = serverPhone;
        // Views must be bound in initView before initData and initEvent touch them.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mCallAirportRl.setOnClickListener(this);
        mCallParkRl.setOnClickListener(this);
        // Reverses the 1 to 0.5 dimming applied in showAtLocation, however the popup is closed.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1f));
    }


    private void initView() {
        View contentView = View.inflate(context, R.layout.popup_call_service, null);
        // The annotated fields are filled here from contentView; binding fails if the layout lacks
        // one of the ids.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
        setFocusable(true);
    }
    private void initData() {

        // A null or empty parking number hides its row and divider, leaving only the service row;
        // the parking text is still set below.
        if(TextUtils.isEmpty(parkingPhone)){
            mCallParkRl.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }else{
            mCallParkRl.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        }

        //客服电话
        mParkPhoneTv.setText("停车场电话: " + parkingPhone);
        mServerPhoneTv.setText("飞泊通客服: " + serverPhone);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_airport_service_rl://飞泊通电话
                onSelCallType(serverPhone);
                break;
            case R.id.call_park_service_rl://停车场电话
                onSelCallType(parkingPhone);
                break;
        }
    }

    /**
     * The popup is dismissed before the listener runs; with no listener set, the selected number
     * is dropped.
     */
    private void onSelCallType(String phone) {
        dismiss();
        if (mOnSelCallTypeListener != null) {
            mOnSelCallTypeListener.onSelectedCallType(phone);
        }
    }

    public void setOnSelectCallTypeListener(OnSelectCallTypeListener listener) {
        this.mOnSelCallTypeListener = listener;
    }

    /**
     * 选择拨打电话类型的回调
     */
    public interface OnSelectCallTypeListener {
        public void onSelectedCallType(String tel);
    }
}
