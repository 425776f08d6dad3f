/*
 * Shows a full-width popup where the user picks a fuel type, a fuel grade and an amount, then
 * hands the choice back as a JSONObject. The constructor inflates and binds the layout and
 * restores any earlier choice from oilSelect. Only after that does it attach the radio listeners,
 * so the restoring steps trigger none of them. The current choice lives in oilType, oilLabel and
 * oilMoney. Listeners update these and redraw button backgrounds through switchChecked, and the
 * confirm click packs them under the same keys initData reads. Showing the popup dims the
 * activity, and dismissing it undoes that.
 */
package com.selvito.feibotong.module_base.widget;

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

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;

import java.util.List;

/**
 * 自定义的加油服务弹出框
 */

public class OilPopup extends PopupWindow {

    private View rootView;
    private Activity context;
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
    /**
     * Optional; when it is unset, confirm only dismisses the popup.
     */
    private OnConfirmListener onConfirmListener;
    /**
     * Supplies the grade list for each fuel type; initOilLabel dereferences it, so it must not be
     * null.
     */
    private ThirdServiceEntity4.OilConfigEntity oilConfig;
    /**
     * Earlier choice to restore, or null; it is only used when it contains "oiltype".
     */
    private JSONObject oilSelect;
    /**
     * Current selection, read by the confirm click. oilMoney holds either "加满" or the amount
     * button text with its last character removed.
     */
    private String oilType;
    private String oilLabel;
    private String oilMoney;

    public OilPopup(Activity context, ThirdServiceEntity4.OilConfigEntity oilConfig, JSONObject oilSelect) {
        this.context = context;
        this.oilConfig = oilConfig;
        this.oilSelect = oilSelect;
        initView();
    }


    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.oil_popup, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(-460552));// 设置可退出
        setFocusable(true);// 设置可获取焦点
        // Data is restored before events are attached, so the radio changes made here run none of
        // the listeners below.
        initData();
        initEvent();
    }


    private void initData() {

        // With a saved choice, init=true keeps the saved grade so initOilLabel can highlight it;
        // any type other than "柴油" falls back to gasoline. Without one, gasoline and "加满" are the
        // defaults.
        if (oilSelect != null && oilSelect.containsKey("oiltype")) {
            oilType = oilSelect.getString("oiltype");
            oilLabel = oilSelect.getString("oillabel");
            if (oilType.equalsIgnoreCase("柴油")) {
                selectDieselLabel(true);
            } else {
                selectGasoline(true);
            }
            oilMoney = oilSelect.getString("money");
        } else {
            selectGasoline(true);
            oilMoney = "加满";
        }
        // Highlights the amount button matching oilMoney; any amount other than "加满", "200" or
        // "300" leaves all three plain.
        setFeeRbByMoney(oilMoney);
    }


    private void initEvent() {

        // Changing the type passes init=false, which clears the grade so initOilLabel picks the
        // first grade of the new list.
        type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.type1_rb:
                        selectGasoline(false);
                        break;
                    case R.id.type2_rb:
                        selectDieselLabel(false);
                        break;
                    default:
                        break;
                }

            }
        });

        // Records the checked grade's text before redrawing the three grade backgrounds.
        label_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                oilLabel = getRadioButtonText(group);
                selectOilLabel(group);
            }
        });

        fee_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Drops the last character of the button text, so a text of "200" plus one unit
                // character becomes "200", the form setFeeRbByMoney compares against; "加满" is
                // stored whole.
                String text = getRadioButtonText(group);
                if (!"加满".equals(text)) {
                    oilMoney = text.substring(0, text.length() - 1);
                    selectMoney(group);
                } else {
                    oilMoney = text;
                    selectMoney(group);
                }
            }
        });
        /*
         *设置取消监听
         */
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        /*
         *设置确定监听
         */
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs. The keys match those initData
                // reads, so passing this object back as oilSelect reopens the popup on the same
                // choice. servicetype and servicestatus are fixed values.
                dismiss();
                if (onConfirmListener != null) {
                    JSONObject data = new JSONObject();
                    data.put("servicetype", 10);
                    data.put("oiltype", oilType);
                    data.put("oillabel", oilLabel);
                    data.put("money", oilMoney);
                    data.put("servicestatus", -1);
                    onConfirmListener.onConfirm(data);
                }
            }
        });

        // Reverses the dimming from showAtLocation by going from 0.5f back to 1f.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
    }

    /**
     * Requires a checked button in the group, and that button's text must be a String for the
     * cast.
     */
    private String getRadioButtonText(RadioGroup group) {
        RadioButton checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        return (String) checked.getText();
    }

    /**
     * Sets the type to "柴油" and highlights its button. When init is false, the grade is cleared
     * and initOilLabel falls back to the first diesel grade. When init is true, a restored grade
     * is kept.
     */
    private void selectDieselLabel(boolean init) {
        oilType = "柴油";
        if (!init) {
            oilLabel = null;
        }
        switchChecked(type2_rb, true);
        switchChecked(type1_rb, false);
        initOilLabel();
    }

    /**
     * Gasoline counterpart of selectDieselLabel, with the same init rule for the grade.
     */
    private void selectGasoline(boolean init) {
        oilType = "汽油";
        if (!init) {
            oilLabel = null;
        }
        switchChecked(type1_rb, true);
        switchChecked(type2_rb, false);
        initOilLabel();
    }

    /**
     * Rebuilds the grade buttons from the current type's list. All three are reset and hidden,
     * then up to three entries are shown in order, and further entries are ignored. With no grade
     * set, the first entry becomes the grade and is highlighted; otherwise only the button whose
     * text equals the grade is highlighted. For example, dieselGas [A, B] with grade B shows A
     * plain and B highlighted, and hides the third button. A null or empty list leaves all three
     * hidden and the grade unchanged.
     */
    private void initOilLabel() {
        LogUtils.e("TAG", "initOilLabel调用了,oilLabel==" + oilLabel);
        switchChecked(label1_rb, false);
        switchChecked(label2_rb, false);
        switchChecked(label3_rb, false);
        label1_rb.setVisibility(View.GONE);
        label2_rb.setVisibility(View.GONE);
        label3_rb.setVisibility(View.GONE);
        //默认选用第一个选项
        boolean existed = !TextUtils.isEmpty(oilLabel);
        List<String> oilgas = oilConfig.oilgas;
        if (oilType.equalsIgnoreCase("柴油")) {
            oilgas = oilConfig.dieselGas;
        }
        if (oilgas != null && oilgas.size() > 0) {
            label1_rb.setText(oilgas.get(0));
            label1_rb.setVisibility(View.VISIBLE);
            if (existed) {
                if (label1_rb.getText().equals(oilLabel)) {
                    switchChecked(label1_rb, true);
                }
            } else {
                oilLabel = oilgas.get(0);
                switchChecked(label1_rb, true);
            }
        }
        if (oilgas != null && oilgas.size() > 1) {
            label2_rb.setText(oilgas.get(1));
            label2_rb.setVisibility(View.VISIBLE);
            if (existed && label2_rb.getText().equals(oilLabel)) {
                switchChecked(label2_rb, true);
            }
        }
        if (oilgas != null && oilgas.size() > 2) {
            label3_rb.setText(oilgas.get(2));
            label3_rb.setVisibility(View.VISIBLE);
            if (existed && label3_rb.getText().equals(oilLabel)) {
                switchChecked(label3_rb, true);
            }
        }
        LogUtils.e("TAG", "initOilLabel调用了完成,oilLabel==" + oilLabel);
    }

    /**
     * Removes the highlight from all three grade buttons, then highlights the one the group
     * reports as checked.
     */
    private void selectOilLabel(RadioGroup group) {
        switchChecked(label1_rb, false);
        switchChecked(label2_rb, false);
        switchChecked(label3_rb, false);
        switchChecked((RadioButton) group.findViewById(group.getCheckedRadioButtonId()), true);
        LogUtils.e("TAG", "selectOilLabel调用了完成,oilLabel==" + oilLabel);
    }

    /**
     * Same steps as selectOilLabel, applied to the amount buttons.
     */
    private void selectMoney(RadioGroup group) {
        switchChecked(fee1_rb, false);
        switchChecked(fee2_rb, false);
        switchChecked(fee3_rb, false);
        switchChecked((RadioButton) group.findViewById(group.getCheckedRadioButtonId()), true);
    }

    private void setFeeRbByMoney(String money) {
        switchChecked(fee1_rb, false);
        switchChecked(fee2_rb, false);
        switchChecked(fee3_rb, false);
        if ("加满".equals(money)) {
            switchChecked(fee1_rb, true);
            return;
        }
        if ("200".equals(money)) {
            switchChecked(fee2_rb, true);
            return;
        }
        if ("300".equals(money)) {
            switchChecked(fee3_rb, true);
            return;
        }
    }

    /**
     * Only the false case changes the checked state: it unchecks the button and sets the plain
     * background. The true case only sets the highlighted background and leaves checking to the
     * RadioGroup.
     */
    private void switchChecked(RadioButton button, boolean checked) {
        if (checked) {
            button.setBackgroundResource(R.drawable.rb_fuel_shape_p);
        } else {
            button.setChecked(checked);
            button.setBackgroundResource(R.drawable.rb_fuel_shape_n);
        }
    }

    /**
     * Dims the activity from 1.0f to 0.5f, which the dismiss listener undoes. The animation style
     * is set before super.showAtLocation because PopupWindow applies a new style only on the next
     * show.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //弹窗隐藏软键盘
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style); // 设置加载动画
        //在指定位置显示窗口
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置确认选择时的监听
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * 确认选择时的回调接口
     */
    public interface OnConfirmListener {
        void onConfirm(JSONObject setting);
    }

}
