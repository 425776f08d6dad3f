/*
 * Popup that lets the user pick a fuel type, a grade within that type and an amount, then hands
 * the choices back as JSON. The constructor stores the grade config and the previous selection,
 * inflates and binds the layout, then has initData restore the earlier choices before initEvent
 * attaches the listeners. The choices live in oilType, oilLabel and oilMoney: the radio-group
 * listeners update them, and the confirm button writes them into the caller's selection object and
 * passes it on. The chosen look is drawn by switchChecked alone, so restoring only repaints
 * buttons and does not check them in their RadioGroup.
 */
package com.selvito.feibotong.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class OilPopup extends PopupWindow {

    /**
     * The host activity: used to inflate the layout, dim and restore its background, and hide its
     * keyboard.
     */
    private Activity context;
    private OnConfirmListener onConfirmListener;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_ensure)
    TextView tvEnsure;
    @Bind(R.id.type_rg)
    RadioGroup type_rg;
    @Bind(R.id.type1_rb)
    RadioButton type1_rb;
    @Bind(R.id.type2_rb)
    RadioButton type2_rb;
    @Bind(R.id.label_rg)
    RadioGroup label_rg;
    @Bind(R.id.label1_rb)
    RadioButton label1_rb;
    @Bind(R.id.label2_rb)
    RadioButton label2_rb;
    @Bind(R.id.label3_rb)
    RadioButton label3_rb;
    @Bind(R.id.fee_rg)
    RadioGroup fee_rg;
    @Bind(R.id.fee1_rb)
    RadioButton fee1_rb;
    @Bind(R.id.fee2_rb)
    RadioButton fee2_rb;
    @Bind(R.id.fee3_rb)
    RadioButton fee3_rb;


    private View rootView;

    /**
     * After initData this only ever holds "汽油" or "柴油", because selectGasoline and
     * selectDieselLabel overwrite whatever value was read.
     */
    private String oilType;
    /**
     * Chosen grade text; when it is empty or null, initOilLabel picks the first grade of the
     * current type.
     */
    private String oilLabel;
    /**
     * Maps each fuel type name to a JSON array of grade names, read by initOilLabel under "汽油" or
     * "柴油".
     */
    private JSONObject oilConfig;
    /**
     * The caller's previous selection; confirm writes into this same object rather than into a new
     * one.
     */
    private JSONObject oilSelect;
    /**
     * Amount with its last character stripped from the button text, for example "200".
     */
    private String oilMoney;

    /**
     * oilconfig and select must be non-null, since initData and initOilLabel read both at once.
     */
    public OilPopup(Activity context, JSONObject oilconfig, JSONObject select) {

        this.context = context;
        this.oilConfig = oilconfig;
        this.oilSelect = select;
        initView();
    }

    private void initView() {

        rootView = LayoutInflater.from(context).inflate(
                R.layout.oil_popup, null);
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

        // initData must follow binding because it paints the bound buttons.
        initData();
        initEvent();
    }

    private void initData() {

        // A selection holding "oiltype" is treated as complete, so "oillabel" and "money" are read
        // too; without it the popup defaults to 汽油, its first grade and "100".
        if (oilSelect.containsKey("oiltype")) {
            oilType = oilSelect.getString("oiltype");
            // Set before the type is chosen so initOilLabel marks the stored grade instead of
            // picking the first one.
            oilLabel = oilSelect.getString("oillabel");
            // Any type other than 柴油, compared ignoring case, falls back to 汽油.
            if (oilType.equalsIgnoreCase("柴油"))
                selectDieselLabel();
            else
                selectGasoline();

            oilMoney = oilSelect.getString("money");
        } else {
            selectGasoline();
            oilMoney = "100";
        }

        // Only "100", "200" and "300" mark a fee button; other amounts leave all three unmarked
        // while oilMoney keeps the value.
        setFeeRbByMoney(oilMoney);
    }

    private void initEvent() {

        type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing type empties the grade, so initOilLabel, reached through the select
                // methods, takes the new type's first grade.
                label_rg.clearCheck();
                oilLabel = "";
                switch (checkedId) {
                    case R.id.type1_rb:
                        selectGasoline();
                        break;
                    case R.id.type2_rb:
                        selectDieselLabel();
                        break;
                }
            }
        });

        label_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck in the type listener arrives here with -1; returning keeps oilLabel
                // as set there and avoids looking up a button that is not there.
                if (checkedId == -1)
                    return;
                // Takes the grade from the checked button's text, which initOilLabel wrote from
                // the config.
                oilLabel = getRadioButtonText(group);
                selectOilLabel(group);
            }

        });

        fee_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String moneyStr = getRadioButtonText(group);
                // Keeps all but the last character, so the text "200" followed by one more
                // character yields "200", matching the values setFeeRbByMoney recognises.
                oilMoney = moneyStr.substring(0, moneyStr.length() - 1);
                selectMoney(group);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes before reporting; the fields keep their values after dismiss, so the
                // result is unaffected.
                dismiss();
                if (onConfirmListener != null) {
                    JSONObject select = oilSelect;
                    // Tags the result with service type 10 and overwrites the four keys in the
                    // caller's own object, which is then passed back.
                    select.put("servicetype", 10);
                    select.put("oiltype", oilType);
                    select.put("oillabel", oilLabel);
                    select.put("money", oilMoney);
                    onConfirmListener.onConfirm(select);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Passes the dim values in the reverse order of showAtLocation, on every kind of
                // dismiss.
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
    }

    // 获取选中的radiobutton 的文字
    private String getRadioButtonText(RadioGroup group) {
        int checkedId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        return (String) rb.getText();
    }
    /**
     * Sets the type, repaints both type buttons and rebuilds the grade buttons; oilLabel must
     * already hold the grade to keep, or be empty to take the first.
     */
    private void selectDieselLabel() {
        oilType = "柴油";
        switchChecked(type2_rb, true);
        switchChecked(type1_rb, false);
        initOilLabel();
    }
    private void selectGasoline() {
        oilType = "汽油";
        switchChecked(type1_rb, true);
        switchChecked(type2_rb, false);
        initOilLabel();
    }

    /**
     * Hides all three grade buttons, then shows one per configured grade, up to three; any further
     * grades in the array are not shown.
     */
    private void initOilLabel() {
        switchChecked(label1_rb, false);
        switchChecked(label2_rb, false);
        switchChecked(label3_rb, false);

        label1_rb.setVisibility(View.GONE);
        label2_rb.setVisibility(View.GONE);
        label3_rb.setVisibility(View.GONE);

        // True when a grade was carried over from the caller or a previous step, which switches
        // the code below from picking the first grade to matching that stored grade.
        boolean hasLabelRecord = false;
        if (!TextUtils.isEmpty(oilLabel)) {
            hasLabelRecord = true;
        }

        // Starts from the 汽油 list and switches to 柴油 only for that type, so both keys are expected
        // in oilConfig.
        JSONArray labels = oilConfig.getJSONArray("汽油");
        if (oilType.equalsIgnoreCase("柴油")) {
            labels = oilConfig.getJSONArray("柴油");
        }

        if (labels.size() > 0) {
            label1_rb.setText(labels.getString(0));
            label1_rb.setVisibility(View.VISIBLE);

            // With a stored grade, only a button whose text equals it is marked; if none match,
            // nothing is marked and oilLabel keeps the stored text.
            if (hasLabelRecord) {
                if (label1_rb.getText().equals(oilLabel))
                    switchChecked(label1_rb, true);
            } else {
                // With no stored grade the first one becomes the choice: a list ["A", "B"] gives
                // oilLabel "A" and marks label1_rb.
                oilLabel = labels.getString(0);
                switchChecked(label1_rb, true);
            }
        }
        if (labels.size() > 1) {
            label2_rb.setText(labels.getString(1));
            label2_rb.setVisibility(View.VISIBLE);

            if (hasLabelRecord) {
                if (label2_rb.getText().equals(oilLabel))
                    switchChecked(label2_rb, true);
            }
        }
        if (labels.size() > 2) {
            label3_rb.setText(labels.getString(2));
            label3_rb.setVisibility(View.VISIBLE);
            if (hasLabelRecord) {
                if (label3_rb.getText().equals(oilLabel))
                    switchChecked(label3_rb, true);
            }
        }
    }


    /**
     * 根据选中的radiobutton改变样式
     */
    private void selectOilLabel(RadioGroup group) {

        // Repaints all three grade buttons as unchecked, then repaints only the one the group
        // reports as checked.
        switchChecked(label1_rb, false);
        switchChecked(label2_rb, false);
        switchChecked(label3_rb, false);

        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) group.findViewById(checkedRadioButtonId);
        switchChecked(rb, true);
    }

    private void selectMoney(RadioGroup group) {

        switchChecked(fee1_rb, false);
        switchChecked(fee2_rb, false);
        switchChecked(fee3_rb, false);

        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) group.findViewById(checkedRadioButtonId);
        switchChecked(rb, true);
    }

    private void setFeeRbByMoney(String money) {
        switchChecked(fee1_rb, false);
        switchChecked(fee2_rb, false);
        switchChecked(fee3_rb, false);

        if ("100".equals(money)) {
            switchChecked(fee1_rb, true);
        } else if ("200".equals(money)) {
            switchChecked(fee2_rb, true);
        } else if ("300".equals(money)) {
            switchChecked(fee3_rb, true);
        }
    }

    /**
     * Styling only: checked means white text with rb_fuel_shape_p, unchecked means home_orange
     * text with rb_fuel_shape_n; the button's own checked state is left alone.
     */
    private void switchChecked(RadioButton rb, boolean isChecked) {
        if (isChecked) {
            rb.setTextColor(UIUtils.getColor(R.color.white));
            rb.setBackgroundResource(R.drawable.rb_fuel_shape_p);
        } else {
            rb.setTextColor(UIUtils.getColor(R.color.home_orange));
            rb.setBackgroundResource(R.drawable.rb_fuel_shape_n);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Hides the keyboard and dims the activity before showing; the dismiss listener set in
        // initEvent undoes the dim.
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(JSONObject oilSelect);
    }

}
