/*
 * Shows a popup where the user picks one of two reasons, numbered 1 and 2, then confirms or
 * cancels. The constructor inflates the layout, binds the views and colors the preselected reason.
 * Tapping a reason's text or its row changes selected and recolors both texts. Showing the popup
 * dims the activity from 1 to 0.5 and any dismissal brightens it back. The confirm button passes
 * selected to the listener registered through setOnSelectReasonListener.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class GetCarNowPopup extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private View rootView;
    private OnSelectReasonListener onSelectReasonListener;

    @Bind(R.id.cancel_btn) TextView mCancelBtn;
    @Bind(R.id.sure_btn) TextView mSureBtn;

    @Bind(R.id.reason_canceled_tv) TextView mReasonCanceledTv;
    @Bind(R.id.reason_other_tv) TextView mReasonOtherTv;

    @Bind(R.id.reason_canceled_rl) RelativeLayout mReasonCanceledRl;
    @Bind(R.id.reason_other_rl) RelativeLayout mReasonOtherRl;

    /**
     * Current reason, 1 or 2; any other value leaves both texts in their layout colors.
     */
    private int selected = 1; // 1,2

    public interface OnSelectReasonListener {
        void onSelectedReason(int type); // 1,2
    }

    /**
     * type sets the initial selection. context is assigned before initView because inflation and
     * the dimming both use it.
     */
    public GetCarNowPopup(Activity context, int type) {
        this.context = context;
        this.selected = type;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_getcar, null);
        // Binding has to come before initData and initEvent, which both use the bound fields.
        ButterKnife.bind(this, rootView);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        // Focusable lets the popup take focus and key input while it is shown.
        setFocusable(true);

        initData();
        initEvent();
    }

    private void initData() {
        highlightSelectedReason();
    }

    /**
     * The chosen reason gets the black text color and the other one gets the tip color.
     */
    private void highlightSelectedReason() {
        if (selected == 1) {
            mReasonCanceledTv.setTextColor(UIUtils.getColor(R.color.new_text_black));
            mReasonOtherTv.setTextColor(UIUtils.getColor(R.color.new_com_tip));
        } else if (selected == 2) {
            mReasonCanceledTv.setTextColor(UIUtils.getColor(R.color.new_com_tip));
            mReasonOtherTv.setTextColor(UIUtils.getColor(R.color.new_text_black));
        }
    }

    private void initEvent() {
        mReasonCanceledTv.setOnClickListener(this);
        mReasonOtherTv.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
        mReasonCanceledRl.setOnClickListener(this);
        mReasonOtherRl.setOnClickListener(this);
        // Restores full brightness on every dismissal, whether by cancel, confirm or any other
        // route.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Hides the keyboard and dims the background before showing, and sets the animation style
        // so it applies to this show.
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;

            // The text and its surrounding row both select the same reason.
            case R.id.reason_canceled_rl:
            case R.id.reason_canceled_tv:
                selected = 1;
                highlightSelectedReason();
                break;

            case R.id.reason_other_rl:
            case R.id.reason_other_tv:
                selected = 2;
                highlightSelectedReason();
                break;

            case R.id.sure_btn:
                // With no listener set, confirm neither reports the choice nor dismisses the
                // popup.
                if (onSelectReasonListener != null) {
                    onSelectReasonListener.onSelectedReason(selected);
                    dismiss();
                }
                break;
        }

    }

    public void setOnSelectReasonListener(OnSelectReasonListener onSelectReasonListener) {
        this.onSelectReasonListener = onSelectReasonListener;
    }
}
