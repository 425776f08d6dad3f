/*
 * Shows a full-width white popup with a male row and a female row, marks the current choice by
 * showing its image and colouring its label, and reports a new choice to a listener. The
 * constructor stores the starting value, and initView then inflates, binds, configures the window,
 * paints the initial state and attaches click handlers, in that order. A row tap updates sex,
 * repaints, schedules dismissal after 200 ms and calls the listener at once, so the listener runs
 * before the popup closes.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class SexPopup extends PopupWindow implements View.OnClickListener {

    /**
     * These are the values carried in sex and passed to the listener; any other value, such as
     * SEX_UNSELECTED, shows neither choice as marked.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 0;
    private static final int SEX_UNSELECTED = -1;
    private Activity context;
    private int sex;
    private View rootView;
    @Bind(R.id.rl_sex_male)
    RelativeLayout rlSexMale;
    @Bind(R.id.iv_sex_male)
    ImageView ivSexMale;
    @Bind(R.id.tv_sex_male)
    TextView tvSexMale;
    @Bind(R.id.rl_sex_female)
    RelativeLayout rlSexFemale;
    @Bind(R.id.tv_sex_female)
    TextView tvSexFemale;
    @Bind(R.id.iv_sex_female)
    ImageView ivSexFemale;

    public SexPopup(Activity activity, int sex) {
        this.context = activity;
        this.sex = sex;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.sex_popup, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        initData();
        initEvent();
    }

    private void initData() {
        updateSexSelection(sex);
    }


    /**
     * Repaints from the given value alone: the chosen side gets a visible image and home_orange
     * text, the other side is hidden and global_black, and a value that is neither 1 nor 0 resets
     * both sides.
     */
    private void updateSexSelection(int sex) {
        if (sex == SEX_MALE) {
            ivSexMale.setVisibility(View.VISIBLE);
            tvSexMale.setTextColor(UIUtils.getColor(R.color.home_orange));
            tvSexFemale.setTextColor(UIUtils.getColor(R.color.global_black));
            ivSexFemale.setVisibility(View.INVISIBLE);
        } else if (sex == SEX_FEMALE) {
            ivSexFemale.setVisibility(View.VISIBLE);
            tvSexFemale.setTextColor(UIUtils.getColor(R.color.home_orange));
            tvSexMale.setTextColor(UIUtils.getColor(R.color.global_black));
            ivSexMale.setVisibility(View.INVISIBLE);
        } else {
            ivSexMale.setVisibility(View.INVISIBLE);
            ivSexFemale.setVisibility(View.INVISIBLE);
            tvSexMale.setTextColor(UIUtils.getColor(R.color.global_black));
            tvSexFemale.setTextColor(UIUtils.getColor(R.color.global_black));
        }
    }

    private void initEvent() {
        rlSexMale.setOnClickListener(this);
        rlSexFemale.setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusinessUtils.dimBackground(context, 0.5f, 1);
            }
        });
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        // Dims with (1, 0.5f) before showing; the dismiss listener makes the mirrored (0.5f, 1)
        // call.
        BusinessUtils.dimBackground(context, 1, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // An id other than the two rows leaves sex unchanged, so the repaint and the listener call
        // below still run with the previous value.
        switch (v.getId()) {
            case R.id.rl_sex_male:
                sex = SEX_MALE;
                break;
            case R.id.rl_sex_female:
                sex = SEX_FEMALE;
                break;
        }
        updateSexSelection(sex);
        delayDissmiss();
        if (onSelectSexListener != null) {
            onSelectSexListener.onSelectedSex(sex);
        }
    }

    public void delayDissmiss() {
        // Posting on rootView with a 200 ms delay keeps the new highlight on screen briefly before
        // the window closes.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    public interface OnSelectSexListener {
        void onSelectedSex(int sex);
    }

    private OnSelectSexListener onSelectSexListener;

    public void setOnSelectSexListener(OnSelectSexListener listener) {
        this.onSelectSexListener = listener;
    }

}
