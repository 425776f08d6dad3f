/*
 * Lets the user pick add-on services for an order, a car wash (servicetype 1) and fuelling
 * (servicetype 10), then hands the picks back or submits them. Input arrives through static fields
 * set before the screen opens, chiefly infoArray, the chosen services as JSON objects, and
 * orderStatus. On start it fetches the terminal's service config into recordBean and only then
 * fills the views from infoArray. The popups opened from the two rows replace the matching entry
 * in infoArray, and the clear icons drop it. Confirm passes infoArray to the static
 * onConfirmListener when orderStatus is below zero; otherwise it submits the entries not yet
 * processed.
 */
package com.selvito.feibotong.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.resp.ThirdServiceResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.widget.OilPopup;
import com.selvito.feibotong.widget.WashPopup;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click listener: initEvent registers it for five views and onClick dispatches on
 * the view id.
 */
public class MoreServiceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.info_tv)
    TextView info_tv;

    //洗车服务
    @Bind(R.id.wash_layout)
    LinearLayout wash_layout;
    @Bind(R.id.wash_tv)
    TextView wash_tv;
    @Bind(R.id.washfee_view)
    View washfee_view;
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

    //加油服务
    @Bind(R.id.addoil_layout)
    FrameLayout addoil_layout;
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

    View rootView;
    /**
     * Service config from getThirdService. It stays null until that response arrives, so the
     * handlers for the two rows check it before opening a popup, and initTheView runs only from
     * the success callback.
     */
    ThirdServiceResp.RecordBean recordBean;

    /**
     * cityName, serialnumber and terminalId are read here but never assigned. cityName keys
     * recordBean.oilconfig, serialnumber goes into the submit request and terminalId into the
     * config fetch. Being static, values from an earlier launch stay until reassigned.
     */
    public static String cityName;
    public static String serialnumber;
    public static int terminalId;
    /**
     * Below zero, confirm hands the picks back through onConfirmListener. At zero or more, info_tv
     * can appear and confirm submits to the server. At 10 or more, the fuel section is hidden
     * unless a fuel entry exists.
     */
    public static int orderStatus;
    /**
     * Shared, mutable list of chosen services, each a JSONObject with servicetype and, once
     * processed, servicestatus (0 shows the booked image, above 0 the completed one). It may be
     * null. Click handlers edit it in place, and the same instance goes to the listener or the
     * request.
     */
    public static JSONArray infoArray;

    @Override
    protected View initView() {
        // Binding against rootView fills the @Bind fields; rootView is also the anchor both popups
        // are shown at.
        rootView = View.inflate(this, R.layout.activity_more_service, null);
        ButterKnife.bind(this, rootView);
        tvRightOperation.setBackground(null);
        setSwipeBackEnable(false);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_value_added_service);
        // The fetch is asynchronous, so the views keep their layout defaults until it succeeds.
        getMoreServiceInfo();
    }


    private void getMoreServiceInfo() {

        Call<ThirdServiceResp> call = fbtApi.getThirdService(terminalId);
        call.enqueue(new MyHttpCallback<ThirdServiceResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ThirdServiceResp> response) {
                // recordBean must be set before initTheView, which reads its tips and fuel service
                // fee.
                recordBean = response.body().record;
                initTheView();
            }
        });
    }

    private void initTheView() {
        // In the wash section the last servicetype-1 entry wins for both text and status. An entry
        // without washtype falls back to fixed default text and fee.
        if (infoArray != null) {
            // e.g. two entries with orderStatus 0 show info_tv. An empty array or orderStatus -1
            // leaves it at its layout visibility.
            if (infoArray.size() > 0 && orderStatus >= 0) {
                info_tv.setVisibility(View.VISIBLE);
            }
            // -1 means no wash entry reported a status, and the status views are left untouched.
            int washStatus = -1;
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject item = infoArray.getJSONObject(i);
                int servicetype = item.getIntValue("servicetype");
                if (servicetype == 1) {
                    if (item.containsKey("washtype")) {
                        wash_tv.setText(item.getString("washtype"));
                        washfee_tv.setText("洗车费" + item.getString("price") + "元");
                    } else {
                        wash_tv.setText("标准洗车");
                        washfee_tv.setText("洗车费30元");
                    }
                    washfee_view.setVisibility(View.VISIBLE);
                    if (item.containsKey("servicestatus")) {
                        washStatus = item.getIntValue("servicestatus");
                    }
                }
            }
            if (washStatus >= 0) {
                washstatus_view.setVisibility(View.VISIBLE);
                washstatus_iv.setBackground(null);
                // e.g. servicestatus 2 shows the completed image and 0 the booked one.
                if (washStatus > 0) {
                    washstatus_iv.setImageResource(R.drawable.status_completed);
                } else {
                    washstatus_iv.setImageResource(R.drawable.status_booked);
                }
            }
        }
        // Runs even when infoArray is null; addTipsChild ignores a null or empty list.
        addTipsChild(recordBean.washingtips, washtips_view);
        boolean hasOil = false;
        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                int servicetype = infoArray.getJSONObject(i).getIntValue("servicetype");
                if (servicetype == 10) {
                    hasOil = true;
                }
            }
        }
        // This reduces to orderStatus >= 10 with no fuel entry. e.g. orderStatus 12 and no
        // servicetype-10 entry hides fuel. orderStatus 12 with a fuel entry shows it, and so does
        // any orderStatus below 10.
        if (orderStatus >= 10 && (orderStatus < 10 || !hasOil)) {
            addoil_layout.setVisibility(View.GONE);
        } else {
            addoil_layout.setVisibility(View.VISIBLE);
            if (infoArray != null) {
                // oilStatus is declared outside the loop and never reset, so once one entry has a
                // status, later fuel entries without one are also shown read-only.
                int oilStatus = -1;
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject item = infoArray.getJSONObject(i);
                    int servicetype = item.getIntValue("servicetype");
                    if (servicetype == 10) {
                        oil_tv.setText(item.getString("oiltype") + " " + item.getString("oillabel") + " " + item.getString("money") + "元");
                        oilfee_tv.setText("服务费(" + recordBean.oilservicefee + ")元");
                        oilfee_view.setVisibility(View.VISIBLE);
                        if (item.containsKey("servicestatus")) {
                            oilStatus = item.getIntValue("servicestatus");
                        }
                        // A processed entry shows its remark as fixed text, with a fixed
                        // placeholder when the remark is empty. An unprocessed entry keeps the
                        // remark editable and prefilled, and confirm copies that field back.
                        if (oilStatus >= 0) {
                            remark_et.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(item.getString("userremark"))) {
                                remark_tv.setText(item.getString("userremark"));
                            } else {
                                remark_tv.setText("无");
                            }
                            remark_tv.setVisibility(View.VISIBLE);
                        } else {
                            remark_tv.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(item.getString("userremark"))) {
                                remark_et.setText(item.getString("userremark"));
                            }
                            remark_et.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (oilStatus >= 0) {
                    oilstatus_view.setVisibility(View.VISIBLE);
                    oilstatus_iv.setBackground(null);
                    if (oilStatus > 0) {
                        oilstatus_iv.setImageResource(R.drawable.status_completed);
                    } else {
                        oilstatus_iv.setImageResource(R.drawable.status_booked);
                    }
                }
            }
            // Fuel tips are added only when the fuel section is shown.
            addTipsChild(recordBean.oiltips, oiltips_view);
        }
    }

    /**
     * Appends one 12sp, full-width TextView per tip with a 4dp top gap. It never clears the
     * container, so each call adds another copy; initTheView calls it once for each successful
     * fetch.
     */
    private void addTipsChild(List<String> tips, LinearLayout tipsContainer) {
        if (tips == null || tips.size() == 0) {
            return;
        }
        for (int i = 0; i < tips.size(); i++) {
            TextView tv = new TextView(this);
            String tip = tips.get(i);
            tv.setText(tip);
            tv.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtils.dip2px(4);
            tipsContainer.addView(tv, params);
        }
    }

    @Override
    protected void initEvent() {
        // Any other view id falls through the switch in onClick without effect.
        wash_layout.setOnClickListener(this);
        oil_layout.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
        washfee_clear_iv.setOnClickListener(this);
        oilfee_clear_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wash_layout:
                // Current wash type to preselect in the popup. It is empty when there is no wash
                // entry and the fixed default when the entry lacks washtype.
                String washtype = "";
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject item = infoArray.getJSONObject(i);
                        int servicetype = item.getIntValue("servicetype");
                        if (servicetype == 1) {
                            if (item.containsKey("washtype")) {
                                washtype = item.getString("washtype");
                            } else {
                                washtype = "标准洗车";
                            }
                        }
                    }
                }
                // A tap before the service response has filled recordBean does nothing.
                if (recordBean == null) {
                    break;
                }
                // recordBean.washconfig supplies the choices, and the popup reports a pick through
                // the listener set right after it is shown.
                WashPopup washPopup = new WashPopup(this, recordBean.washconfig, washtype);
                washPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                washPopup.setOnSelectWashTypeListener(new WashPopup.OnSelectWashTypeListener() {
                    @Override
                    public void onSelectedWashType(ThirdServiceResp.RecordBean.WashconfigBean item) {
                        wash_tv.setText(item.washtype);
                        washfee_tv.setText("洗车费(" + item.price + ")元");
                        washfee_view.setVisibility(View.VISIBLE);
                        if (infoArray != null) {
                            for (int i = 0; i < infoArray.size(); i++) {
                                JSONObject object = infoArray.getJSONObject(i);
                                int servicetype = object.getIntValue("servicetype");
                                if (servicetype == 1) {
                                    infoArray.remove(object);
                                }
                            }
                        } else {
                            // Creating the array here keeps the add below and the value handed out
                            // on confirm non-null.
                            infoArray = new JSONArray();
                        }
                        JSONObject wash = new JSONObject();
                        wash.put("servicetype", 1);
                        wash.put("washtype", item.washtype);
                        wash.put("price", item.price);
                        infoArray.add(wash);
                    }
                });
                break;
            case R.id.washfee_clear_iv:
                wash_tv.setText("");
                washfee_view.setVisibility(View.GONE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype = object.getIntValue("servicetype");
                        if (servicetype == 1) {
                            infoArray.remove(object);
                        }
                    }
                } else {
                    // Clearing also turns a null infoArray into an empty one, so confirm then
                    // passes an empty array rather than null to the listener.
                    infoArray = new JSONArray();
                }
                break;
            case R.id.oil_layout:
                // An empty object tells the popup there is no current fuel pick; otherwise the
                // last servicetype-10 entry is passed.
                JSONObject select = new JSONObject();
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject item = infoArray.getJSONObject(i);
                        int servicetype = item.getIntValue("servicetype");
                        if (servicetype == 10) {
                            select = item;
                        }
                    }
                }
                if (recordBean == null) {
                    break;
                }
                // Fuel options are kept per city, and cityName selects this city's object from
                // recordBean.oilconfig.
                JSONObject oilconfig = recordBean.oilconfig.getJSONObject(cityName);
                OilPopup oilPopup = new OilPopup(this, oilconfig, select);
                oilPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                oilPopup.setOnConfirmListener(new OilPopup.OnConfirmListener() {
                    @Override
                    public void onConfirm(JSONObject item) {
                        oil_tv.setText(item.getString("oiltype") + " " + item.getString("oillabel") + " " + item.getString("money") + "元");
                        oilfee_tv.setText("服务费(" + recordBean.oilservicefee + ")元");
                        oilfee_view.setVisibility(View.VISIBLE);
                        if (infoArray != null) {
                            for (int i = 0; i < infoArray.size(); i++) {
                                JSONObject object = infoArray.getJSONObject(i);
                                int servicetype = object.getIntValue("servicetype");
                                if (servicetype == 10) {
                                    infoArray.remove(object);
                                }
                            }
                        } else {
                            infoArray = new JSONArray();
                        }
                        infoArray.add(item);
                    }
                });
                break;
            case R.id.oilfee_clear_iv:
                oil_tv.setText("");
                oilfee_view.setVisibility(View.GONE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype = object.getIntValue("servicetype");
                        if (servicetype == 10) {
                            infoArray.remove(object);
                        }
                    }
                } else {
                    infoArray = new JSONArray();
                }
                break;
            case R.id.confirm_btn:
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject item = infoArray.getJSONObject(i);
                        int servicetype = item.getIntValue("servicetype");
                        if (servicetype == 10) {
                            //加油服务备注
                            JSONObject oil = item;
                            // The trimmed remark is written into the fuel entry on confirm when the
                            // edit field is shown, including an empty string. The entry is then
                            // moved to the end of the array.
                            if (remark_et.getVisibility() == View.VISIBLE) {
                                oil.put("userremark", remark_et.getText().toString().trim());
                            }
                            infoArray.remove(item);
                            infoArray.add(oil);
                        }
                    }
                }

                //如果未提交订单  调用回调
                if (orderStatus < 0) {
                    // infoArray can still be null here if nothing was ever picked or cleared. With
                    // no listener set, the picks go nowhere and the screen just closes.
                    if (onConfirmListener != null) {
                        onConfirmListener.onSelectedMoreService(infoArray);
                    }
                    UIUtils.finishActivityWithAnim();
                } else { //增值服务已提交  调用提交服务
                    // Entries that already carry servicestatus 0 or more are dropped before
                    // submitting, and i-- re-reads the index the next entry moved into. e.g. [wash
                    // with status 1, fuel without status]: wash is removed at i=0, i returns to 0,
                    // fuel is kept, and one entry is sent.
                    if (infoArray != null) {
                        for (int i = 0; i < infoArray.size(); i++) {
                            JSONObject item = infoArray.getJSONObject(i);
                            int servicestatus = -1;
                            if (item.containsKey("servicestatus")) {
                                servicestatus = item.getIntValue("servicestatus");
                            }
                            if (servicestatus >= 0) {
                                infoArray.remove(item);
                                i--;
                            }
                        }
                        // When nothing new is left, no request is made and the screen closes.
                        if (infoArray.size() <= 0) {
                            UIUtils.finishActivityWithAnim();
                        } else {
                            submitInfo();
                        }
                    } else {
                        UIUtils.finishActivityWithAnim();
                    }
                }
                break;
        }
    }


    /**
     * Static, so it outlives the activity; the caller sets it, and confirm reads it only when
     * orderStatus is below zero.
     */
    public static OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onSelectedMoreService(JSONArray serviceArray);
    }


    /**
     * Sends serialnumber and the whole filtered infoArray as a JSON string. On code 0 it shows a
     * toast, closes the screen and reloads the running order with argument 0. Any other code
     * leaves the screen open, and an exception while reading the body is only logged.
     */
    private void submitInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("serialnumber", serialnumber);
        map.put("serviceorders", infoArray.toString());
        Call<BaseEntity> updateThirdServiceCall = fbtApi.serviceOrder(map);
        updateThirdServiceCall.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                try {
                    if (response.body().code == 0) {
                        DialogUtils.showOkToast(MoreServiceActivity.this, "提交成功");
                        UIUtils.finishActivityWithAnim();
                        //刷新委托单
                        BaseApplication.getApplication().getRunningOrder(0);
                    }
                } catch (Exception e) {
                    LogUtils.e("----MoreServiceActivity-----" + e.getMessage());
                }

            }
        });
    }
}
