/*
 * Shows the member-centre screen. initView inflates the layout and binds six views, initDate only
 * sets the title, and initEvent registers no listeners.
 */
package com.selvito.feibotong.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;

/**
 * 会员中心页面
 */
public class VipCenterActivity extends BaseActivity {

    @Bind(R.id.iv_my_vip_level)
    ImageView ivMyVipLevel;
    @Bind(R.id.iv_home_shadow)
    ImageView ivHomeShadow;
    @Bind(R.id.iv_super_vip)
    ImageView ivSuperVip;
    @Bind(R.id.et_level_up_super_vip)
    EditText etLevelUpSuperVip;
    @Bind(R.id.btn_levelup)
    TextView btnLevelup;
    @Bind(R.id.ll_super_vip)
    LinearLayout llSuperVip;

    @Override
    protected View initView() {
        // Inflated with no parent; it becomes the screen content when initView returns it.
        View rootView = View.inflate(this,R.layout.activity_vip_center,null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("会员中心");
    }

    /**
     * Left empty, so nothing on this screen responds to clicks.
     */
    @Override
    protected void initEvent() {

    }
}
