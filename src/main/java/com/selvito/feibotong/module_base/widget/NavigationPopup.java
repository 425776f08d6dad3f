/*
 * PopupWindow that lets the user pick between two navigation options, stored as 1 or 2 in
 * selected. Confirming passes that value to OnSelecNaviListener and closes the popup. initView
 * inflates the layout and binds the fields with ButterKnife before initData and initEvent use
 * them. Showing the popup hides the keyboard and dims the activity from 1.0 to 0.5, and dismissing
 * it brightens the activity back to 1.0.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

/**
 * 导航 PopupWindow
 */
public class NavigationPopup extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.cancel_btn)
    TextView mCancelBtn;
    @Bind(R.id.sure_btn)
    TextView mSureBtn;
    @Bind(R.id.navi_baidu_tv)
    TextView mNaviBaiduTv;
    @Bind(R.id.navi_gaode_tv)
    TextView mNaviGaodeTv;
    private View rootView;
    private OnSelecNaviListener onSelectNaviListener;

    /**
     * 1 means the mNaviBaiduTv option and 2 means the mNaviGaodeTv option. The default is 1, so
     * that option starts highlighted.
     */
    private int selected = 1;

    private Activity context;

    public interface OnSelecNaviListener {
        void onSelectedNaviType(int naviType);
    }

    public void setOnSelecNaviListener(OnSelecNaviListener listener) {
        onSelectNaviListener = listener;
    }

    public NavigationPopup(Activity context) {
        super();
        this.context = context;
        initView();
    }

    private void initView() {

        rootView = LayoutInflater.from(context).inflate(R.layout.popup_navi, null);

        // The @Bind fields are null until this call, so it must come before any use of them.
        ButterKnife.bind(this, rootView);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);

        initData();
        initEvent();
    }

    private void initData() {
        highlightSelectedNavApp();
    }

    /**
     * Colours the chosen option black and the other one with the tip colour. Any value other than
     * 1 or 2 leaves the colours unchanged.
     */
    private void highlightSelectedNavApp() {
        if (selected == 1) {
            mNaviBaiduTv.setTextColor(UIUtils.getColor(R.color.new_text_black));
            mNaviGaodeTv.setTextColor(UIUtils.getColor(R.color.new_com_tip));

        } else if (selected == 2) {
            mNaviBaiduTv.setTextColor(UIUtils.getColor(R.color.new_com_tip));
            mNaviGaodeTv.setTextColor(UIUtils.getColor(R.color.new_text_black));
        }
    }

    private void initEvent() {

        mNaviBaiduTv.setOnClickListener(this);
        mNaviGaodeTv.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);

        //pop消失时屏幕变亮
        setOnDismissListener(() -> {
            BusinessUtils.dimBackground(context, 0.5f, 1.0f);
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The keyboard is hidden and the background dimmed before the popup appears, and the
        // dismiss listener undoes the dimming.
        BusinessUtils.hideInputMethod(context);
        //pop弹出时屏幕变暗
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);

        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.sure_btn:
                // With no listener set, the confirm button does nothing and the popup stays open.
                if (onSelectNaviListener != null) {
                    onSelectNaviListener.onSelectedNaviType(selected);
                    dismiss();
                }
                break;
            case R.id.navi_baidu_tv:
                selected = 1;
                highlightSelectedNavApp();
                break;
            case R.id.navi_gaode_tv:
                selected = 2;
                highlightSelectedNavApp();
                break;
        }
    }

}
