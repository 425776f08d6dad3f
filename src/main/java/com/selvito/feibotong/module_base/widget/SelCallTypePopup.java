/*
 * Shows a full-width popup with two call options and turns a tap into a confirmation dialog. A tap
 * first closes the popup. If that trip was already called, it shows a toast. Otherwise it builds
 * the dialog text from whether the car is in the park and shows the dialog, but only when a
 * listener is set. Confirming passes the call type to that listener. The three flags are fixed
 * when the popup is created.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

/**
 * 发单类型选择
 */
public class SelCallTypePopup extends PopupWindow implements View.OnClickListener{
    private Activity context;
    private boolean isInpark;
    private boolean goClick;
    private boolean returnClick;

    @Bind(R.id.call_airport_rl)
    View mCallAirportRl;
    @Bind(R.id.call_park_rl)
    View mCallParkRl;
    private OnSelectCallTypeListener mOnSelCallTypeListener;
    private AlertDialog mSureDialog;

    public SelCallTypePopup(Activity context,boolean isInpark,boolean goClick,boolean returnClick) {
        this.context=context;
        this.isInpark=isInpark;
        this.goClick=goClick;
        this.returnClick=returnClick;
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // The popup itself handles clicks on both rows, and onClick tells them apart by id.
        mCallAirportRl.setOnClickListener(this);
        mCallParkRl.setOnClickListener(this);
        // Undoes the dimming from showAtLocation whenever the popup closes.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context,0.5f,1f));
    }

    private void initView() {
        View mRootView = View.inflate(context, R.layout.popup_sel_calltype, null);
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

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context,1f,0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    // call type 1: to the airport, 2: back to the parking lot
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_airport_rl:
                onSelCallType(1);
                break;
            case R.id.call_park_rl:
                onSelCallType(2);
                break;
        }
    }

    /**
     * Builds the dialog message and button labels as a JSONObject with the keys msg, cancelName
     * and sureName, which onSelCallType reads back. Type 1 picks its message by isInpark. Any
     * other type is treated as the return trip, and only a return trip with the car not in the
     * park gets different button labels.
     */
    private JSONObject getShowInfo(int siteType) {
        JSONObject result = new JSONObject();
        String msg = "";
        String cancelName = "稍后呼叫";
        String confirmName = "立即呼叫";

        if (siteType == 1) {
            if (isInpark) {
                msg = "请确认是否呼叫接驳车送至机场？";
            } else {
                msg = "请确认车已停入停车场，立即呼叫后将以呼叫当天开始计费？";
            }
        } else {
            if (isInpark) {
                msg = "请确认是否呼叫接驳车送至停车场？";
            } else {
                msg = "该停车场查询到您的爱车还未入场，无法呼叫返程接驳，如确认已入场，请点击客服按钮，联系停车场人员操作入场后方可呼叫返程接驳！";
                cancelName =  "取消";
                confirmName = "确认";
            }
        }

        result.put("msg", msg);
        result.put("cancelName", cancelName);
        result.put("sureName", confirmName);

        return result;
    }

    private void onSelCallType(final int callType) {

        // The popup closes before any check, so it is gone whether a toast or a dialog follows.
        dismiss();

        // && binds tighter than ||, so this is true when type 1 was already called (goClick) or
        // type 2 was (returnClick). For example, type 2 with returnClick true shows the toast and
        // stops.
        if (callType == 1 && goClick
                || callType == 2 && returnClick) {
            ZMToast.info(context, "您已呼叫，我们会尽快安排！");
            return;
        }

        final JSONObject showInfo = getShowInfo(callType);

        // Without a listener, nothing is shown once the popup has closed.
        if (mOnSelCallTypeListener != null) {
            // The lambdas read mSureDialog only when a button is clicked, and by then the returned
            // dialog has been stored in it.
            mSureDialog = DialogUtils.showCallCarDialog(context, showInfo.getString("msg"),
                    (view) -> mSureDialog.dismiss(),
                    (view) -> {
                        mSureDialog.dismiss();
                        // The listener is called only on confirm, after the dialog closes, and for
                        // the return trip only when the car is in the park.
                        if (callType == 1 || isInpark) {
                            mOnSelCallTypeListener.onSelectedCallType(callType);
                        }
            },showInfo.getString("cancelName"),showInfo.getString("sureName"));
        }
    }

    public void setOnSelectCallTypeListener(OnSelectCallTypeListener listener) {
        // Must be set before a row is tapped, because onSelCallType checks for a listener at that
        // moment.
        mOnSelCallTypeListener = listener;
    }

    public interface OnSelectCallTypeListener {
        void onSelectedCallType(int type);
    }
}
