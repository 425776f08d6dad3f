/*
 * Lets the user add wash and oil services to an order, then either returns the choice to the
 * previous screen or submits it. Intent extras supply the order data and an existing service list,
 * which becomes infoArray. After a service-config request succeeds, initTheView draws the current
 * entries, checkWashOrder may disable washing, and showByType may hide one section. Clicks are
 * ignored until that request succeeds; after that, the wash and oil popups and the clear icons
 * edit infoArray in place, replacing entries by servicetype. Confirm either posts the list as an
 * event, or strips already-booked entries and sends the rest to the server.
 */
package com.selvito.feibotong.order_module;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.SelThirdServiceEvent;
import com.selvito.feibotong.bean.resp.CheckWashOrderResp;
import com.selvito.feibotong.bean.resp.ThirdServiceResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.widget.OilPopup;
import com.selvito.feibotong.widget.WashPopup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MoreServiceActivityNew extends BaseActivityNew implements View.OnClickListener {


    @Bind(R.id.info_tv)
    TextView info_tv;
    @Bind(R.id.wash_layout)
    LinearLayout wash_layout;
    @Bind(R.id.wash_tv)
    TextView wash_tv;
    @Bind(R.id.washfee_rl)
    View washfeeRl;
    @Bind(R.id.washfee_tv)
    TextView washfee_tv;
    @Bind(R.id.washfee_clear_iv)
    ImageView washfee_clear_iv;
    @Bind(R.id.washtips_view)
    LinearLayout washtips_view;
    @Bind(R.id.washstatus_view)
    View washstatus_view;
    @Bind(R.id.washstatus_iv)
    ImageView washstatus_iv;
    @Bind(R.id.addoil_layout)
    ConstraintLayout addoil_layout;
    @Bind(R.id.addwash_layout)
    ConstraintLayout addwash_layout;
    @Bind(R.id.oil_layout)
    LinearLayout oil_layout;
    @Bind(R.id.oil_tv)
    TextView oil_tv;
    @Bind(R.id.oilfee_view)
    RelativeLayout oilfee_view;
    @Bind(R.id.oilfee_tv)
    TextView oilfee_tv;
    @Bind(R.id.oilfee_clear_iv)
    ImageView oilfee_clear_iv;
    @Bind(R.id.remark_et)
    EditText remark_et;
    @Bind(R.id.remark_tv)
    TextView remark_tv;
    @Bind(R.id.oiltips_view)
    LinearLayout oiltips_view;
    @Bind(R.id.oilstatus_view)
    RelativeLayout oilstatus_view;
    @Bind(R.id.oilstatus_iv)
    ImageView oilstatus_iv;
    @Bind(R.id.confirm_btn)
    Button confirm_btn;

    /**
     * Service configuration from getThirdService, null until that request succeeds. checkWashOrder
     * may replace its washconfig.
     */
    ThirdServiceResp.RecordBean recordBean;
    public String serialnumber;
    public String showType;
    /**
     * Read from the extras and 0 when absent. A value below 0 makes confirm hand the list back by
     * event instead of submitting. At 10 or above, the oil section is shown only when the order
     * already has an oil entry.
     */
    public int orderStatus;
    public int terminalId;
    public String cityName;
    /**
     * Formatted by StringUtils.dateTimeToStrWithYear for the wash availability query. When it is
     * 0, initDate shows a toast, but the query still runs.
     */
    public long bookingTime;
    /**
     * Working list of service entries shared by every handler. Each entry is a JSONObject with
     * servicetype 1 for wash or 10 for oil, and an optional servicestatus: absent or -1 means not
     * yet booked, 0 draws the booked icon, and above 0 the completed icon. It stays null when no
     * list was passed, until a selection or clear action creates it.
     */
    public JSONArray infoArray;
    private String TAG = MoreServiceActivityNew.class.getSimpleName();
    View rootView;
    /**
     * Set only in getThirdService's success callback; onClick checks it so handlers never run
     * while recordBean is still null.
     */
    private boolean loadSucess;

    @Override
    protected View initView() {
        // rootView also serves as the anchor for both popups.
        rootView = View.inflate(this, R.layout.activity_more_service_new, null);
        ButterKnife.bind(this, rootView);
        // Clears the background of the base activity's right-hand title view.
        tvRightOperation.setBackground(null);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_value_added_service);

        // Extras are optional. With no bundle, every order field keeps its default (terminalId 0
        // included), and the request below still runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serialnumber = bundle.getString("serialnumber");
            orderStatus = bundle.getInt("orderStatus");
            terminalId = bundle.getInt("terminalId");
            bookingTime = bundle.getLong("bookingTime");
            showType = bundle.getString("showType");
            if (bookingTime == 0) {
                DialogUtils.showInfoToast(this, "预约时间为空");
            }
            cityName = bundle.getString("cityName");

            // The existing service list arrives as a JSON string. An empty or missing string
            // leaves infoArray null, which later methods treat as no services.
            String string = bundle.getString("infoArray");
            if (!TextUtils.isEmpty(string)) {
                infoArray = JSONArray.parseArray(string);
            }
        }
        getMoreServiceInfo();
    }

    private void getMoreServiceInfo() {
        loadingDialog.show();
        fbtApi.getThirdService(terminalId).enqueue(new MyHttpCallback<ThirdServiceResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ThirdServiceResp> response) {
                // The three calls run in this order for a reason. initTheView reads recordBean's
                // tips and fee. checkWashOrder later overwrites recordBean.washconfig, so
                // recordBean must already be set. showByType runs last so it can hide the oil
                // section that initTheView may just have made visible.
                loadSucess = true;
                recordBean = response.body().record;
                initTheView();
                checkWashOrder();
                showByType();

            }
        });
    }

    /**
     * 查询可预约的洗车类型,没有可选类型且订单未添加洗车时禁用洗车
     */
    private void checkWashOrder() {
        // terminalId is sent as a string together with the formatted booking time. The reply
        // arrives asynchronously, after initTheView and showByType have run.
        fbtApi.checkWashOrder(terminalId + "", StringUtils.dateTimeToStrWithYear(bookingTime)).enqueue(new MyHttpCallback<CheckWashOrderResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<CheckWashOrderResp> response) {
                // A null records list leaves the washconfig from getThirdService in place. A
                // non-null list replaces it, so an empty list both disables washing here and makes
                // onSelWashType return without a popup.
                if (response.body().records != null) {
                    recordBean.washconfig = response.body().records;
                    if ((recordBean.washconfig == null || recordBean.washconfig.size() == 0)) {
                        //查询订单是否已添加洗车，没有洗车就禁用
                        if (!isHasWash()) {
                            // Reached only when no wash type is offered and the order has no wash
                            // entry: the section is disabled, the status overlay is shown without
                            // an icon, and a hint replaces the text.
                            wash_layout.setEnabled(false);
                            washstatus_view.setVisibility(View.VISIBLE);
                            washstatus_iv.setVisibility(View.GONE);
                            wash_tv.setHint("暂不提供洗车服务");
                        }
                    }
                }

            }
        });
    }

    private void initTheView() {
        // The root is made visible only once configuration has loaded.
        rootView.setVisibility(View.VISIBLE);
        if (infoArray != null) {
            // The info line appears only for an existing order (orderStatus 0 or above) that
            // already has entries.
            if (infoArray.size() > 0 && orderStatus >= 0) {
                info_tv.setVisibility(View.VISIBLE);
            }

            // washStatus stays -1 unless a wash entry carries servicestatus; with several wash
            // entries, the last one read wins. Example: servicestatus 2 gives the completed icon,
            // 0 the booked icon, and a missing key shows no status view.
            int washStatus = -1;
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject jsonObject = infoArray.getJSONObject(i);
                // 洗车1  加油10
                if (jsonObject.getIntValue("servicetype") == 1) {
                    // An entry without washtype gets a fixed default type and fee text instead of
                    // its own values.
                    if (jsonObject.containsKey("washtype")) {
                        wash_tv.setText(jsonObject.getString("washtype"));
                        washfee_tv.setText("洗车费" + jsonObject.getString("price") + "元");
                    } else {
                        wash_tv.setText("标准洗车");
                        washfee_tv.setText("洗车费30元");
                    }
                    washfeeRl.setVisibility(View.VISIBLE);
                    if (jsonObject.containsKey("servicestatus")) {
                        washStatus = jsonObject.getIntValue("servicestatus");
                    }
                }
            }
            if (washStatus >= 0) {
                washstatus_view.setVisibility(View.VISIBLE);
                if (washStatus > 0) {
                    washstatus_iv.setImageResource(R.drawable.status_completed);
                } else {
                    washstatus_iv.setImageResource(R.drawable.status_booked);
                }
            }
        }


        // Tips are appended without clearing the container, so each call adds another set of rows.
        addTipsChild(recordBean.washingtips, washtips_view);

        // 状态小于10或订单已有加油时显示加油
        if (orderStatus < 10 || (orderStatus >= 10 && isHasOil())) {
            // Example: orderStatus 5 always shows oil; orderStatus 12 shows it only when isHasOil
            // finds a servicetype 10 entry; otherwise the else branch hides the whole section.
            addoil_layout.setVisibility(View.VISIBLE);
            if (infoArray != null) {
                // oilStatus decides whether the remark can be edited. A booked or completed oil
                // entry (status 0 or above) shows its stored remark read-only, with fallback text
                // when empty. An unbooked entry shows the edit field prefilled with any saved
                // remark, which onClickSubmit later copies back.
                int oilStatus = -1;
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject jsonObject = infoArray.getJSONObject(i);
                    if (jsonObject.getIntValue("servicetype") == 10) {
                        oil_tv.setText(jsonObject.getString("oiltype") + " " + jsonObject.getString("oillabel") + " " +
                                jsonObject.getString("money") + "元");
                        // The service fee text comes from recordBean, not from the entry.
                        oilfee_tv.setText("服务费(" + recordBean.oilservicefee + ")元");
                        oilfee_view.setVisibility(View.VISIBLE);
                        if (jsonObject.containsKey("servicestatus")) {
                            oilStatus = jsonObject.getIntValue("servicestatus");
                        }
                        if (oilStatus >= 0) {
                            remark_et.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(jsonObject.getString("userremark"))) {
                                remark_tv.setText(jsonObject.getString("userremark"));
                            } else {
                                remark_tv.setText("无");
                            }
                            remark_tv.setVisibility(View.VISIBLE);
                        } else {
                            remark_tv.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(jsonObject.getString("userremark"))) {
                                remark_et.setText(jsonObject.getString("userremark"));
                            }
                            remark_et.setVisibility(View.VISIBLE);
                        }
                    }

                }
                if (oilStatus >= 0) {
                    oilstatus_view.setVisibility(View.VISIBLE);
                    if (oilStatus > 0) {
                        oilstatus_iv.setImageResource(R.drawable.status_completed);
                    } else {
                        oilstatus_iv.setImageResource(R.drawable.status_booked);
                    }
                }
            }

            addTipsChild(recordBean.oiltips, oiltips_view);
        } else {
            addoil_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 仅添加洗车或加油，隐藏另一个
     */
    private void showByType() {
        // SHOW_WASH hides the oil section and SHOW_OIL hides the wash section. Any other showType,
        // null included, leaves both sections as initTheView set them.
        if ("SHOW_WASH".equals(showType)) {
            addoil_layout.setVisibility(View.GONE);
        } else if ("SHOW_OIL".equals(showType)) {
            addwash_layout.setVisibility(View.GONE);
        }
    }

    /**
     * @return 是否已存在加油
     */
    private boolean isHasOil() {
        // Scans the whole list and returns true if any entry has servicetype 10; a null list gives
        // false.
        boolean isHas = false;
        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject jsonObject = infoArray.getJSONObject(i);
                if (jsonObject.getIntValue("servicetype") == 10) {
                    isHas = true;
                }
            }
        }
        return isHas;
    }

    /**
     * Same scan as isHasOil, for servicetype 1.
     */
    private boolean isHasWash() {
        boolean isHas = false;
        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject jsonObject = infoArray.getJSONObject(i);
                if (jsonObject.getIntValue("servicetype") == 1) {
                    isHas = true;
                }
            }
        }
        return isHas;
    }


    private void addTipsChild(List<String> tipArray, LinearLayout contentView) {
        // A null or empty tip list adds nothing.
        if (tipArray == null || tipArray.size() == 0) {
            return;
        }
        for (int i = 0; i < tipArray.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(tipArray.get(i));
            // Each tip becomes a 12sp TextView spanning the container's width, spaced by a 4dp top
            // margin converted with UIUtils.dip2px.
            textView.setTextSize(12);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = UIUtils.dip2px(4);
            contentView.addView(textView, param);
        }
    }

    @Override
    protected void initEvent() {
        // All five views route to onClick, which ignores them until loading succeeds.
        wash_layout.setOnClickListener(this);
        oil_layout.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
        washfee_clear_iv.setOnClickListener(this);
        oilfee_clear_iv.setOnClickListener(this);
    }

    /**
     * 洗车按钮点击事件
     */
    private void onSelWashType() {
        // With no offered wash type, the click does nothing, which matches the disabled state set
        // by checkWashOrder.
        if (recordBean.washconfig == null || recordBean.washconfig.size() == 0) {
            return;
        }
        // The popup's preselection is the current wash entry's type, the fixed default type when
        // that entry lacks one, or an empty string when the order has no wash entry.
        String defaultWash = "";
        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject jsonObject = infoArray.getJSONObject(i);
                if (jsonObject.getIntValue("servicetype") == 1) {
                    if (jsonObject.containsKey("washtype"))
                        defaultWash = jsonObject.getString("washtype");
                    else
                        defaultWash = "标准洗车";
                }
            }
        }

        WashPopup popup = new WashPopup(this, recordBean.washconfig, defaultWash);
        popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popup.setOnSelectWashTypeListener(new WashPopup.OnSelectWashTypeListener() {
            @Override
            public void onSelectedWashType(ThirdServiceResp.RecordBean.WashconfigBean washconfigBean) {
                // Selecting a type replaces any wash entry in infoArray with a new one, creating
                // the list if it was null. Other entries, such as oil, are left untouched.
                wash_tv.setText(washconfigBean.washtype);
                washfee_tv.setText("洗车费(" + washconfigBean.price + ")元");
                washfeeRl.setVisibility(View.VISIBLE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject jsonObject = infoArray.getJSONObject(i);
                        if (jsonObject.getIntValue("servicetype") == 1) {
                            infoArray.remove(jsonObject);
                        }
                    }
                } else {
                    infoArray = new JSONArray();
                }
                JSONObject jsonObject = new JSONObject();
                // 洗车1  加油10
                jsonObject.put("servicetype", 1);
                jsonObject.put("washtype", washconfigBean.washtype);
                jsonObject.put("price", washconfigBean.price);
                // 新选的服务尚未预约
                jsonObject.put("servicestatus", -1);

                infoArray.add(jsonObject);
            }
        });
    }

    /**
     * 添加油的按钮事件
     */
    private void onSelOilType() {
        try {
            // defaultOil starts empty so the popup gets an object even when the order has no oil
            // entry; otherwise it is the last oil entry found.
            JSONObject defaultOil = new JSONObject();
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject jsonObject = infoArray.getJSONObject(i);
                    if (jsonObject.getIntValue("servicetype") == 10) {
                        defaultOil = jsonObject;
                    }
                }
            }
            // Oil options are looked up by the city name from the extras. Any exception while
            // looking them up or building the popup is caught below and only logged, so no popup
            // appears.
            JSONObject oilConfig = recordBean.oilconfig.getJSONObject(cityName);
            OilPopup popup = new OilPopup(this, oilConfig, defaultOil);
            popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popup.setOnConfirmListener(new OilPopup.OnConfirmListener() {
                @Override
                public void onConfirm(JSONObject oilObject) {
                    // The confirmed object is stored as it is. This code sets no servicestatus on
                    // it, so onClickSubmit reads it as -1 and keeps it for submission.
                    oil_tv.setText(oilObject.getString("oiltype") + " " + oilObject.getString("oillabel") + " " +
                            oilObject.getString("money") + "元");

                    oilfee_tv.setText("服务费(" + recordBean.oilservicefee + ")元");
                    oilfee_view.setVisibility(View.VISIBLE);
                    if (infoArray != null) {
                        for (int i = 0; i < infoArray.size(); i++) {
                            JSONObject jsonObject = infoArray.getJSONObject(i);
                            if (jsonObject.getIntValue("servicetype") == 10) {
                                infoArray.remove(jsonObject);
                            }
                        }
                    } else {
                        infoArray = new JSONArray();
                    }

                    infoArray.add(oilObject);
                }
            });

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    /**
     * 订单状态小于0时把所选服务通过事件回传给上个界面,
     * 否则删除已预约的服务后提交剩余服务
     */
    private void onClickSubmit() {
        if (infoArray != null) {

            // The oil entry takes the typed remark when the edit field is shown, and is moved to
            // the end of the list. Because it
            // is moved to the end, the loop reaches it again at the last index and repeats the
            // move.
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject jsonObject = infoArray.getJSONObject(i);
                // 洗车1  加油10
                if (jsonObject.getIntValue("servicetype") == 10) {
                    // The typed remark is copied only while the edit field is visible, that is,
                    // for an unbooked oil entry; a booked entry keeps its stored remark.
                    if (remark_et.getVisibility() == View.VISIBLE) {
                        jsonObject.put("userremark", remark_et.getText().toString().trim());
                    }
                    infoArray.remove(jsonObject);
                    infoArray.add(jsonObject);
                }
            }
        }
        // orderStatus below 0 hands the whole list back by event, including booked entries or a
        // null list, and nothing is sent to the server here.
        if (orderStatus < 0) {
            EventBus.getDefault().post(new SelThirdServiceEvent(infoArray));
            UIUtils.finishActivityWithAnim();
        } else {
            if (infoArray == null) {
                UIUtils.finishActivityWithAnim();
            } else {
                //删除已预约的服务
                Iterator<Object> iterator = infoArray.iterator();
                // The iterator's remove drops entries with servicestatus 0 or above while walking
                // the list. Example: [wash with servicestatus 1, oil without servicestatus] leaves
                // only the oil entry, which is then submitted.
                JSONObject jsonObject;
                int servicestatus;
                while (iterator.hasNext()) {
                    jsonObject = (JSONObject) iterator.next();
                    servicestatus = -1;
                    if (jsonObject.containsKey("servicestatus")) {
                        servicestatus = jsonObject.getIntValue("servicestatus");
                    }
                    if (servicestatus >= 0) {
                        iterator.remove();
                    }
                }
                // 如果剩余服务为空则退出,否则提交
                if (infoArray.size() <= 0) {
                    UIUtils.finishActivityWithAnim();
                } else {
                    submitInfo();
                }
            }
        }
    }

    public interface OnConfirmListener {
        void onSelectedMoreService(JSONArray jsonArray);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until getThirdService has succeeded, since the handlers read
        // recordBean.
        if (!loadSucess) {
            return;
        }
        switch (view.getId()) {
            case R.id.wash_layout:
                onSelWashType();
                break;
            case R.id.washfee_clear_iv:
                // Clearing wash blanks its text, hides the fee row and removes wash entries. A
                // null list becomes an empty one, which for orderStatus 0 or above later makes
                // onClickSubmit finish without submitting.
                wash_tv.setText("");
                washfeeRl.setVisibility(View.GONE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject jsonObject = infoArray.getJSONObject(i);
                        if (jsonObject.getIntValue("servicetype") == 1) {
                            infoArray.remove(jsonObject);
                        }
                    }
                } else {
                    infoArray = new JSONArray();
                }
                break;
            case R.id.oil_layout:
                onSelOilType();
                break;
            case R.id.oilfee_clear_iv:
                // Same clearing as for wash, applied to oil entries and the oil fee row.
                oil_tv.setText("");
                oilfee_view.setVisibility(View.GONE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject jsonObject = infoArray.getJSONObject(i);
                        if (jsonObject.getIntValue("servicetype") == 10) {
                            infoArray.remove(jsonObject);
                        }
                    }
                } else {
                    infoArray = new JSONArray();
                }
                break;
            case R.id.confirm_btn:
                onClickSubmit();
                break;
        }

    }

    private void submitInfo() {
        // The server receives the order's serialnumber and the remaining entries serialized as one
        // JSON string under serviceorders.
        HashMap<String, String> map = new HashMap<>();
        map.put("serialnumber", serialnumber);
        map.put("serviceorders", infoArray.toString());
        Call<BaseEntity> call = fbtApi.serviceOrder(map);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                try {
                    // Only code 0 shows the success toast, closes the screen and posts a refresh
                    // event. Any exception in this block, such as a missing body, is caught and
                    // logged.
                    if (response.body().code == 0) {
                        DialogUtils.showOkToast(MoreServiceActivityNew.this, "提交成功");
                        UIUtils.finishActivityWithAnim();
                        EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
                    }
                } catch (Exception e) {
                    LogUtils.e("----MoreServiceActivity-----" + e.getMessage());
                }
            }
        });
    }
}
