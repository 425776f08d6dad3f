/*
 * Shows an image loaded from a URL in a small, fixed-size popup, either at a location or as a
 * dropdown under an anchor. The constructor builds and binds the content, then starts the Glide
 * load into the bound ImageView, so binding must come first. Each show method sets its own
 * animation style before calling super.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;

/**
 * 租车车辆图片弹窗
 */

public class RentCarImgPopup extends PopupWindow {


    @Bind(R.id.car_iv)
    ImageView mCarIv;
    private Activity context;
    private String imgUrl;


    public RentCarImgPopup(Activity context, String imgUrl) {
        this.context = context;
        this.imgUrl = imgUrl;
        initView();
        initData();
        initEvent();

    }

    /**
     * The popup is fixed at 138dp each way, converted to pixels. The content is measured against
     * that size through Hutil before it is bound and set.
     */
    private void initView() {
        setWidth(ConvertUtils.dp2px(138));
        setHeight(ConvertUtils.dp2px(138));
        View view = View.inflate(context, R.layout.popup_rent_carimg, null);
        view.measure(Hutil.makeDropDownMeasureSpec(getWidth()), Hutil.makeDropDownMeasureSpec(getHeight()));
        ButterKnife.bind(this, view);
        setContentView(view);
        //能够获取焦点
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));// 设置可退出
        setFocusable(true);// 设置可获取焦点
    }

    private void initData() {
        // 车辆图片
        Glide.with(context).load(imgUrl).into(mCarIv);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //弹窗隐藏软键盘
        BusinessUtils.hideInputMethod(context);
        setAnimationStyle(R.style.popwin_anim_style); // 设置加载动画
        //在指定位置显示窗口
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Uses a different animation style from showAtLocation and does not hide the keyboard.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setAnimationStyle(R.style.MiddleTopPopAnim);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void initEvent() {
    }


}
