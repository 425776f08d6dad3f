/*
 * Bottom popup for picking a fuel type and a fuel grade, seeded from a config object and a
 * previous selection. The constructor inflates and binds the layout, restores state from
 * oilSelect, then wires listeners. The two radio groups drive the oilType and oilLabel fields, and
 * the grade buttons are rebuilt from oilConfig whenever the type changes. Highlighting is done by
 * switchChecked restyling buttons, not by their checked state. On confirm the chosen values are
 * written back into oilSelect and passed to the listener.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class CarOilTypePop extends PopupWindow {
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
    private View rootView;
    private OnConfirmListener onConfirmListener;
    private Activity context;
    private JSONObject oilConfig;
    private JSONObject oilSelect;
    private String oilType, oilLabel, oilMoney;

    /**
     * Order matters: initView must bind the views before initData styles them, and listeners are
     * attached last, after the initial state is set.
     */
    public CarOilTypePop(Activity context, JSONObject oilConfig, JSONObject oilSelect) {
        this.context = context;
        this.oilConfig = oilConfig;
        this.oilSelect = oilSelect;
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.car_oiltype_popup, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus focusable lets the window take focus so back presses and
        // outside touches can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setFocusable(true);

        // Undoes the 1.0 to 0.5 dim applied in showAtLocation, however the popup is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BusinessUtils.dimBackground(context, 0.5f, 1.0f);
            }
        });
    }

    /**
     * oilLabel is read before selecting a type so initOilLabel can highlight the matching grade.
     * The type comparison ignores case; any other type value falls back to the gasoline branch.
     * With no prior "oiltype", the money defaults to "100".
     */
    private void initData() {
        if (oilSelect.containsKey("oiltype")) {
            oilType = oilSelect.getString("oiltype");
            oilLabel = oilSelect.getString("oillabel");
            if (oilType.equalsIgnoreCase("\u67f4\u6cb9")) {
                selectDieselLabel();
            } else {
                selectGasoline();
            }
            oilMoney=oilSelect.getString("money");
        }else {
            selectGasoline();
            oilMoney="100";
        }
    }

    private void initEvent() {
        type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the label makes initOilLabel treat this as a fresh choice and default
                // to the first grade of the new type.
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
                // The label is taken from the checked button's visible text, which initOilLabel
                // set from the config array.
                oilLabel=getRadioButtonText(group);
                selectOilLabel(group);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The popup is dismissed before the callback runs. oilInfo is the same object as
        // oilSelect, so the caller's original object is modified in place and also receives the
        // fixed servicetype 10 and servicestatus -1.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmListener != null) {
                    JSONObject oilInfo=oilSelect;
                    oilInfo.put("servicetype",10);
                    oilInfo.put("oiltype",oilType);
                    oilInfo.put("oillabel",oilLabel);
                    oilInfo.put("money",oilMoney);
                    oilInfo.put("servicestatus",-1);
                    onConfirmListener.onConfirm(oilInfo);
                }
            }
        });
    }

    private String getRadioButtonText(RadioGroup group) {
        RadioButton rb = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        return (String) rb.getText();
    }

    //选中柴油
    private void selectDieselLabel() {
        oilType = "\u67f4\u6cb9";
        switchChecked(type2_rb, true);
        switchChecked(type1_rb, false);
        initOilLabel();
    }

    //选中汽油
    private void selectGasoline() {
        oilType = "\u6c7d\u6cb9";
        switchChecked(type1_rb, true);
        switchChecked(type2_rb, false);
        initOilLabel();
    }

    /**
     * Resets all three grade buttons to unhighlighted and hidden, then shows one per config entry
     * for the current type. Entries beyond the third are ignored. Example: two entries and an
     * empty oilLabel highlight button 1, set oilLabel to entry 0, show button 2 unhighlighted and
     * keep button 3 hidden. If oilLabel is set but matches no entry, nothing is highlighted and
     * oilLabel keeps its value.
     */
    private void initOilLabel() {
        switchChecked(label1_rb, false);
        switchChecked(label2_rb, false);
        switchChecked(label3_rb, false);

        label1_rb.setVisibility(View.GONE);
        label2_rb.setVisibility(View.GONE);
        label3_rb.setVisibility(View.GONE);

        boolean hasLabel=!TextUtils.isEmpty(oilLabel);//判断是否传入了油品标号
        JSONArray stringArray = oilConfig.getJSONArray("\u6c7d\u6cb9");
        //默认选中汽油
        if (oilType.equalsIgnoreCase("\u67f4\u6cb9")) {
            stringArray = oilConfig.getJSONArray("\u67f4\u6cb9");
        }
        //初始化油品标号列表
        if (stringArray.size() > 0) {
            label1_rb.setText(stringArray.getString(0));
            label1_rb.setVisibility(View.VISIBLE);
            //选中传进来的数据
            if(hasLabel){
                if(label1_rb.getText().equals(oilLabel)){
                    switchChecked(label1_rb,true);
                }
            }else{
                //或者默认选中第一项
                oilLabel=stringArray.getString(0);
                switchChecked(label1_rb,true);
            }
        }

        if (stringArray.size() > 1) {
            label2_rb.setText(stringArray.getString(1));
            label2_rb.setVisibility(View.VISIBLE);
            if (hasLabel&&label2_rb.getText().equals(oilLabel)) {
                switchChecked(label2_rb, true);
            }
        }

        if (stringArray.size() > 2) {
            label3_rb.setText(stringArray.getString(2));
            label3_rb.setVisibility(View.VISIBLE);
            if (hasLabel&&label3_rb.getText().equals(oilLabel)) {
                switchChecked(label3_rb, true);
            }
        }

    }

    private void selectOilLabel(RadioGroup group) {
        switchChecked(label1_rb, false);
        switchChecked(label2_rb, false);
        switchChecked(label3_rb, false);
        RadioButton selecRb = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        switchChecked(selecRb, true);
    }

    /**
     * Changes only colors and background, not the RadioButton's checked state.
     */
    private void switchChecked(RadioButton button, boolean isChecked) {
        if (isChecked) {
            button.setTextColor(UIUtils.getColor(R.color.white));
            button.setBackgroundResource(R.drawable.rb_fuel_shape_p);
        } else {
            button.setTextColor(UIUtils.getColor(R.color.new_com_accent));
            button.setBackgroundResource(R.drawable.rb_fuel_shape_n);
        }
    }

    /**
     * Hides the soft keyboard and dims the host activity before showing. The dismiss listener
     * restores the brightness.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);  //设置动画
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(JSONObject oilInfo);
    }
}
