/*
 * Shows a full-width white popup where the user picks a fuel type (gasoline or diesel), a grade
 * for that type and a refuel amount. The current picks are kept in fields that callers read
 * through the getters and getOilLabel. The constructor stores its arguments and then runs
 * inflation and binding, initOilDialog, initData and initEvent in that order. Each select method
 * resets every button in its group to the unselected style, records the value, and then highlights
 * the button whose literal matches. Selection is therefore shown by colour and background through
 * switchChecked.
 */
package com.selvito.feibotong.widget;

import android.content.Context;
import android.graphics.Color;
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

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.PrepareResponse;
import com.selvito.feibotong.bean.ValueAddedInfoBean;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

public class ValueAddedPopup extends PopupWindow {
    private View rootView;
    @Bind(R.id.rg_fuel_type)
    RadioGroup rgFuelType;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_ensure)
    TextView tvEnsure;
    //加油
    @Bind(R.id.rb_fuel_gasoline)
    RadioButton rbFuelGasoline;
    @Bind(R.id.rb_fuel_diesel)
    RadioButton rbFuelDiesel;
    //汽油
    @Bind(R.id.rb_gasoline_92)
    RadioButton rbGasoline92;
    @Bind(R.id.rb_gasoline_95)
    RadioButton rbGasoline95;
    @Bind(R.id.rg_gasoline_type)
    RadioGroup rgGasolineType;
    //柴油
    @Bind(R.id.rb_diesel0)
    RadioButton rbDiesel0;
    @Bind(R.id.rb_diesel10)
    RadioButton rbDiesel10;
    @Bind(R.id.rb_diesel20)
    RadioButton rbDiesel20;
    @Bind(R.id.rg_diesel_type)
    RadioGroup rgDieselType;
    //加油钱数
    @Bind(R.id.rb_fuel_fee_100)
    RadioButton rbFuelFee100;
    @Bind(R.id.rb_fuel_fee_200)
    RadioButton rbFuelFee200;
    @Bind(R.id.rb_fuel_fee_300)
    RadioButton rbFuelFee300;
    @Bind(R.id.rg_fuel_fee)
    RadioGroup rgFuelFee;
    private PrepareResponse.ServiceorderEntity.OilconfigEntity oilconfig;
    /**
     * Only the values 0 to 3 change the diesel buttons in initOilDialog; any other value leaves
     * the layout's own visibility.
     */
    private int terminalCityPos;
    /**
     * These label fields hold grade strings such as "92#" or "-10#", and money holds the amount
     * without its unit, such as "200"; all of them start with defaults in initData.
     */
    private String gasolineLabel;
    private String dieselLabel;
    private String money;
    private ValueAddedInfoBean valueAddedInfoBean;
    /**
     * Either "汽油" or "柴油" after initData; it decides which label getOilLabel returns.
     */
    private String oilType;
    private Context context;

    public String getOilType() {
        return oilType;
    }

    public String getGasolineLabel() {
        return gasolineLabel;
    }

    public String getDieselLabel() {
        return dieselLabel;
    }

    public String getMoney() {
        return money;
    }

    private List<String> refuelSelectList;

    /**
     * oilconfig:加油标号配置
     * terminalCityPos:决定显示哪些柴油标号
     * oiltype:加油的类型   汽油、柴油
     * oillabel:加油的标号
     * money:加油的钱数
     */
    public ValueAddedPopup(Context context, PrepareResponse.ServiceorderEntity.OilconfigEntity oilconfig, int terminalCityPos, ValueAddedInfoBean valueAddedInfoBean) {
        // All four fields must be assigned before initView, because initOilDialog and initData
        // read them.
        this.context = context;
        this.oilconfig = oilconfig;
        this.terminalCityPos = terminalCityPos;
        this.valueAddedInfoBean = valueAddedInfoBean;
        initView();
    }

    private void initView() {
        // Inflating with a null parent ignores the layout root's size attributes, so width and
        // height are set explicitly below.
        rootView = LayoutInflater.from(context).inflate(R.layout.value_added_popup, null);
        // Binding must come before any code that touches the annotated fields; until then they are
        // null.
        ButterKnife.bind(this, rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置可获取焦点
        this.setFocusable(true);
        // Listeners are attached last, in initEvent, so the defaults applied by initData do not
        // pass through the listener callbacks.
        initOilDialog(terminalCityPos);
        initData();
        initEvent();
    }

    private void initData() {
        //初始化加油标号
        rbDiesel0.setText(oilconfig.北京.柴油.get(0));
        rbDiesel10.setText(oilconfig.北京.柴油.get(1));
        rbDiesel20.setText(oilconfig.北京.柴油.get(2));

        rbGasoline92.setText(oilconfig.北京.汽油.get(0));
        rbGasoline95.setText(oilconfig.北京.汽油.get(1));

        // Defaults apply first, and each non-empty value from valueAddedInfoBean overrides them.
        // Example: oiltype "柴油", oillabel "-10#" and an empty money give the diesel type, -10#
        // highlighted and money "100".
        dieselLabel = "0#";
        gasolineLabel = "92#";
        money = "100";
        oilType = "汽油";
        if (!TextUtils.isEmpty(valueAddedInfoBean.oiltype)) {
            oilType = valueAddedInfoBean.oiltype;
        }
        if (!TextUtils.isEmpty(valueAddedInfoBean.money)) {
            money = valueAddedInfoBean.money;
        }
        // Any oilType other than "柴油" takes the gasoline branch, and selectGasoline then rewrites
        // oilType to "汽油". The stored oillabel is applied only to the chosen type's label, and the
        // other label keeps its default.
        if ("柴油".equals(oilType)) {
            selectDieselLabel();
            //填充默认的加油标号
            if (!TextUtils.isEmpty(valueAddedInfoBean.oillabel)) {
                dieselLabel = valueAddedInfoBean.oillabel;
            }
            selectDieselLabel(dieselLabel);
        } else {
            selectGasoline();
            //填充默认的加油标号
            if (!TextUtils.isEmpty(valueAddedInfoBean.oillabel)) {
                gasolineLabel = valueAddedInfoBean.oillabel;
            }
            selectGasolineLabel(gasolineLabel);
        }
        //填充默认加油钱数
        selectMoney(money);
    }

    private void initEvent() {
        rgFuelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching the type only swaps the visible grade group and sets oilType. The
                // other type's label keeps its earlier value, so getOilLabel then returns that
                // earlier grade.
                switch (checkedId) {
                    case R.id.rb_fuel_gasoline:
                        selectGasoline();
                        break;
                    case R.id.rb_fuel_diesel:
                        selectDieselLabel();
                        break;
                    default:
                        break;
                }
            }
        });
        rgGasolineType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String radioButtonText = getRadioButtonText(rgGasolineType);
                selectGasolineLabel(radioButtonText);
            }
        });
        rgDieselType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String radionButtonText = getRadioButtonText(rgDieselType);
                selectDieselLabel(radionButtonText);
            }
        });
        rgFuelFee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The final character of the button text is dropped so that what remains can match
                // the "100", "200" or "300" literals in selectMoney. An empty text would throw
                // StringIndexOutOfBoundsException.
                String money = getRadioButtonText(group);
                money = money.substring(0, money.length() - 1);
                selectMoney(money);
            }
        });
    }

    /**
     * Used inside checked-change callbacks, where a button is normally checked. With nothing
     * checked the id is -1, the lookup returns null and getText throws. The cast to String assumes
     * the text was set as a plain String.
     */
    private String getRadioButtonText(RadioGroup group) {
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) group.findViewById(checkedRadioButtonId);
        return (String) rb.getText();
    }

    /**
     * Despite its name, this only switches the fuel type to diesel: it restyles the two type
     * buttons, shows the diesel grade group and hides the gasoline one.
     */
    private void selectDieselLabel() {
        switchChecked(rbFuelDiesel, true);
        switchChecked(rbFuelGasoline, false);
        rgGasolineType.setVisibility(View.GONE);
        rgDieselType.setVisibility(View.VISIBLE);
        oilType = "柴油";
    }

    private void selectGasoline() {
        switchChecked(rbFuelGasoline, true);
        switchChecked(rbFuelDiesel, false);
        rgGasolineType.setVisibility(View.VISIBLE);
        rgDieselType.setVisibility(View.GONE);
        oilType = "汽油";
    }

    /**
     * 要不要确定选中的Rb
     */
    public void switchChecked(RadioButton rb, boolean isChecked) {
        if (isChecked) {
            rb.setTextColor(UIUtils.getColor(R.color.white));
            rb.setBackgroundResource(R.drawable.rb_fuel_shape_p);
        } else {
            rb.setTextColor(UIUtils.getColor(R.color.home_orange));
            rb.setBackgroundResource(R.drawable.rb_fuel_shape_n);
        }
    }

    /**
     * 加油dialog先隐藏柴油的几个按钮
     */
    public void initOilDialog(int terminalCityPos) {
        LogUtils.i("terminalCityPos:" + terminalCityPos);
        if (terminalCityPos == 0 || terminalCityPos == 3) {
            rbDiesel10.setVisibility(View.INVISIBLE);
            rbDiesel20.setVisibility(View.INVISIBLE);
        } else if (terminalCityPos == 1) {
            rbDiesel20.setVisibility(View.INVISIBLE);
            rbDiesel10.setVisibility(View.VISIBLE);
        } else if (terminalCityPos == 2) {
            rbDiesel10.setVisibility(View.VISIBLE);
            rbDiesel20.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回加油标号
     */
    public String getOilLabel() {
        return "柴油".equals(oilType) ? dieselLabel : gasolineLabel;
    }

    /**
     * dialog柴油按钮
     */
    public void selectDieselLabel(String dieselLabel) {
        switchChecked(rbDiesel0, false);
        switchChecked(rbDiesel10, false);
        switchChecked(rbDiesel20, false);
        this.dieselLabel = dieselLabel;
        if ("0#".equals(dieselLabel)) {
            switchChecked(rbDiesel0, true);   //0号柴油
        } else if ("-10#".equals(dieselLabel)) {
            switchChecked(rbDiesel10, true);  //-10号柴油
        } else if ("-20#".equals(dieselLabel)) {
            switchChecked(rbDiesel20, true); //-20号柴油
        }
    }

    /**
     * dialog汽油按钮
     */
    private void selectGasolineLabel(String gasolineLabel) {
        this.switchChecked(rbGasoline92, false);
        this.switchChecked(rbGasoline95, false);
        this.gasolineLabel = gasolineLabel;
        if ("92#".equals(gasolineLabel)) {
            switchChecked(rbGasoline92, true); //汽油92
        } else if ("95#".equals(gasolineLabel)) {
            switchChecked(rbGasoline95, true); //汽油95
        }
    }

    /**
     * 加油钱数
     */
    private void selectMoney(String money) {
        // Any amount other than the three literals is still stored in money, but every fee button
        // stays unhighlighted.
        this.switchChecked(rbFuelFee100, false);
        this.switchChecked(rbFuelFee200, false);
        this.switchChecked(rbFuelFee300, false);
        this.money = money;
        if ("100".equals(money)) {
            switchChecked(rbFuelFee100, true);//加油100
        } else if ("200".equals(money)) {
            switchChecked(rbFuelFee200, true);//加油200
        } else if ("300".equals(money)) {
            switchChecked(rbFuelFee300, true);//加油300
        }
    }
}
