/*
 * Popup with a male row and a female row that marks the current choice and reports a tap to a
 * listener before closing itself. The constructor stores the starting value, inflates and binds
 * the layout, paints the selection and attaches the row listeners. The sex field is shared between
 * onClick and updateSexSelection. A tap sets sex, repaints, schedules dismissal after 200 ms and
 * calls the listener at once, so the listener runs while the popup is still showing.
 */
package com.selvito.feibotong.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
     * Codes kept in sex: -1 for none, 0 for female, 1 for male; onSelectedSex receives these same
     * values.
     */
    private static final int SEX_UNSELECTED = -1;
    private static final int SEX_FEMALE = 0;
    private static final int SEX_MALE = 1;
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
    private Activity context;
    private View rootView;
    /**
     * Current code; it starts as the constructor value and changes only in onClick.
     */
    private int sex;
    private OnSelectSexListener onSelectSexListener;

    public SexPopup(Activity context, int sex) {

        this.context = context;
        this.sex = sex;
        initView();
    }

    private void initView() {

        rootView = LayoutInflater.from(context).inflate(
                R.layout.sex_popup, null);
        ButterKnife.bind(this, rootView);

        // 设置弹出窗体的View
        this.setContentView(rootView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        initData();
        initEvent();
    }

    private void initData() {

        updateSexSelection(sex);
    }

    /**
     * Any value other than 0 or 1, such as SEX_UNSELECTED, leaves both options unmarked.
     */
    private void updateSexSelection(int sex) {
        // Each branch sets all four views, so a repaint never leaves a mark from an earlier state
        // on the other option.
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
                // Undoes the dim set in showAtLocation by passing the two values in reverse order.
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Hides the keyboard and dims the activity before showing; the dismiss listener undoes the
        // dim.
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows are registered here; any other id would leave sex unchanged but still
        // repaint, dismiss and report it.
        switch (v.getId()) {
            case R.id.rl_sex_male:
                sex = SEX_MALE;
                break;
            case R.id.rl_sex_female:
                sex = SEX_FEMALE;
                break;
        }
        updateSexSelection(sex);
        // Dismissal waits 200 ms so the new mark is visible before the popup closes, while the
        // listener below is called right away.
        delayDissmiss();
        if (onSelectSexListener != null)
            onSelectSexListener.onSelectedSex(sex);
    }

    public void delayDissmiss() {
        // Posted on the root view, so dismiss runs on the view's thread after the delay rather
        // than inside the click handler.
        rootView.postDelayed(new Runnable() {

            @Override
            public void run() {
                SexPopup.this.dismiss();
            }
        }, 200);
    }

    public void setOnSelectSexListener(OnSelectSexListener onSelectSexListener) {
        this.onSelectSexListener = onSelectSexListener;
    }

    public interface OnSelectSexListener {
        void onSelectedSex(int sex);
    }

}
