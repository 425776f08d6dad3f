/*
 * Shows and edits the extra car-wash and refuelling services of one order. The section is chosen
 * by the showType extra. initDate reads the order's extras and hides the section that does not
 * match. It then requests the service config by serialnumber. The reply is parsed into recordBean,
 * and showWashInfo and showOilInfo fill the sections from recordBean and infoArray. infoArray is
 * the shared selection list, and its entries are keyed by servicetype: 1 for wash, 10 for oil. The
 * popups replace those entries, the clear icons remove them, and confirm reads them back. Confirm
 * then either posts them back through EventBus when orderStatus is negative, or sends only the
 * entries not yet booked to the server.
 */
package com.selvito.feibotong.order_module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.bean.event.SelThirdServiceEvent;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.OilPopup;
import com.selvito.feibotong.module_base.widget.WashPopup;
import com.selvito.feibotong.order_module.daibo.DbHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every click listener set in initEvent points here, and onClick dispatches by view id.
 */
public class MoreServiceActivity4 extends BaseActivityNew implements View.OnClickListener {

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
    ViewGroup oil_layout;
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
    @Bind(R.id.oiltips_view)
    LinearLayout oiltips_view;
    @Bind(R.id.oilstatus_view)
    RelativeLayout oilstatus_view;
    @Bind(R.id.oilstatus_iv)
    ImageView oilstatus_iv;
    @Bind(R.id.confirm_btn)
    Button confirm_btn;
    @Bind(R.id.cheap_tv)
    TextView mCheapTv;
    /**
     * Null until the config response has been parsed. onSelWashType returns early while it is
     * null.
     */
    ThirdServiceEntity4 recordBean;
    public String serialnumber;
    public String cityName;
    /**
     * Selected services as JSON objects with servicetype, a type-specific payload and an optional
     * servicestatus. It stays null when the caller passed no infoArray, and the selection handlers
     * create it on first use.
     */
    public JSONArray infoArray;


    /**
     * A negative value means the order has not been placed yet. Bundle.getInt returns 0 for a
     * missing key, so a missing extra counts as placed.
     */
    public int orderStatus;
    public int terminalId;
    /**
     * Either "SHOW_WASH" or "SHOW_OIL". Any other value leaves both sections visible at first.
     * After the response, showWashInfo and showOilInfo then hide both.
     */
    public String showType;
    private String TAG = MoreServiceActivity4.class.getSimpleName();
    /**
     * Kept as the anchor for both popups. initTheView makes it visible once data has arrived.
     */
    View rootView;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_more_service4, null);
        ButterKnife.bind(this, rootView);

        tvRightOperation.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.com_server_call);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. Without them the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRightOperation.setCompoundDrawables(drawable, null, null, null);
        tvRightOperation.setText(R.string.resgen_label_service);

        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_value_added_service);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            serialnumber = extras.getString("serialnumber");
            orderStatus = extras.getInt("orderStatus");
            terminalId = extras.getInt("terminalId");
            showType = extras.getString("showType");
            cityName = extras.getString("cityName");
            String infoStr = extras.getString("infoArray");
            // infoArray is parsed only from a non-empty string. Otherwise it keeps its null
            // default, which later methods read as "nothing selected".
            if (!TextUtils.isEmpty(infoStr))
                infoArray = JSONArray.parseArray(infoStr);
        }
        // The wrong section is hidden before the network call, so it never flashes while the reply
        // is pending.
        showByType();
        getMoreServiceInfo();
    }

    /**
     * 根据传入的showType的值，显示不同的界面
     */
    private void showByType() {
        if ("SHOW_WASH".equals(showType)) {
            addoil_layout.setVisibility(View.GONE);
            tvTitle.setText("洗车");
        } else if ("SHOW_OIL".equals(showType)) {
            addwash_layout.setVisibility(View.GONE);
            tvTitle.setText("加油");
        }

    }

    private void getMoreServiceInfo() {
        showLoadingDialog();
        // The parsing happens in onResponse, not onSuccess. A null body shows a message. Any other
        // exception is only logged, and the sections are then never filled in.
        fbtApi.getThirdService4(null, null, serialnumber).enqueue(new MyHttpCallback<JSONObject>(mContext, null, loadingDialog) {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    // The dialog is closed first, so it also goes away when the body turns out to
                    // be null.
                    dissmissLoadingDialog();
                    JSONObject body = response.body();
                    if (body == null) {
                        Toast.makeText(MoreServiceActivity4.this, "获取服务信息失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Maps the JSON fields onto ThirdServiceEntity4. Only after this can
                    // initTheView and the popups read washconfig, oilconfig, the tips and the
                    // fees.
                    recordBean = body.toJavaObject(ThirdServiceEntity4.class);
                    initTheView();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
            }
        });
    }

    private void showWashInfo() {
        // The section shows only in wash mode and only when the config has at least one wash
        // option. Otherwise the else branch hides it.
        if ("SHOW_WASH".equals(showType) && recordBean.washconfig != null && recordBean.washconfig.size() > 0) {
            addwash_layout.setVisibility(View.VISIBLE);

            // -1 means no servicetype-1 entry reported a status. The booked and completed markers
            // then stay hidden, and the row stays editable.
            int washstatus = -1;
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject jsonObject = infoArray.getJSONObject(i);
                    // Example: an entry {servicetype:1, washtype:"A", price:30, servicestatus:0}
                    // shows "A" and "洗车费30元". It then shows the booked icon and hides the clear
                    // icon. With servicestatus 1 the completed icon appears instead.
                    if (jsonObject.getIntValue("servicetype") == 1) {
                        if (jsonObject.containsKey("washtype")){
                            wash_tv.setText(jsonObject.getString("washtype"));
                            washfee_tv.setText("洗车费" + jsonObject.getString("price") + "元");
                        }
                        // The fee row is shown for every type-1 entry, even one without washtype.
                        // In that case the row keeps its layout text.
                        washfeeRl.setVisibility(View.VISIBLE);

                        if (jsonObject.containsKey("servicestatus"))
                            washstatus = jsonObject.getIntValue("servicestatus");
                    }
                }

                // Any status of 0 or more locks the row by hiding its clear icon. If several
                // type-1 entries exist, the last one's status wins.
                if (washstatus >= 0) {
                    info_tv.setVisibility(View.VISIBLE);
                    washfee_clear_iv.setVisibility(View.GONE);
                    washstatus_view.setVisibility(View.VISIBLE);
                    if (washstatus > 0)
                        washstatus_iv.setImageResource(R.drawable.status_completed);
                    else
                        washstatus_iv.setImageResource(R.drawable.status_booked);
                }
            }
            addTipsChild(recordBean.washingtips, washtips_view);// 洗车温馨提示
        } else {
            addwash_layout.setVisibility(View.GONE);
        }
    }

    private void showOilInfo() {
        // Oil mode also needs both oilconfig and its oilgas list. Otherwise the whole oil section
        // is hidden.
        if ("SHOW_OIL".equals(showType) && recordBean.oilconfig != null && recordBean.oilconfig.oilgas != null) {
            int oilstatus = -1;
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject item = infoArray.getJSONObject(i);
                    if (item.getIntValue("servicetype") == 10) {
                        // Example: oiltype "A", oillabel "B" and money "200" give "A B 200元". When
                        // money is the literal "加满", the 元 suffix is left off.
                        StringBuilder builder = new StringBuilder();
                        builder.append(item.getString("oiltype")).append(" ");
                        builder.append(item.getString("oillabel")).append(" ");
                        String money = item.getString("money");
                        builder.append(money);
                        if (!"加满".equals(money)) {
                            builder.append("元");
                        }
                        oil_tv.setText(builder.toString().trim());

                        // The fee comes from the config's oilservicefee, not from the entry, so
                        // every oil selection shows the same service fee.
                        oilfee_tv.setText("服务费(" + recordBean.oilservicefee + ")元");
                        oilfee_view.setVisibility(View.VISIBLE);

                        if (item.containsKey("servicestatus"))
                            oilstatus = item.getIntValue("servicestatus");
                    }
                }


                if (oilstatus >= 0) {
                    info_tv.setVisibility(View.VISIBLE);
                    oilfee_clear_iv.setVisibility(View.GONE);
                    oilstatus_view.setVisibility(View.VISIBLE);
                    // Once the oil service is booked or completed, the remark can no longer be
                    // edited. The remark is only sent at confirm time.
                    remark_et.setEnabled(false);

                    if (oilstatus > 0)
                        oilstatus_iv.setImageResource(R.drawable.status_completed);
                    else
                        oilstatus_iv.setImageResource(R.drawable.status_booked);
                }
            }

            // The discount line appears only when the config carries non-empty oildiscounts text.
            if (!TextUtils.isEmpty(recordBean.oildiscounts)) {
                mCheapTv.setVisibility(View.VISIBLE);
                mCheapTv.setText(recordBean.oildiscounts);
            } else {
                mCheapTv.setVisibility(View.GONE);
            }

            addTipsChild(recordBean.oiltips, oiltips_view);// 加油 温馨提示
        } else {
            addoil_layout.setVisibility(View.GONE);
        }
    }

    private void initTheView() {
        // Both helpers always run. Each one either fills its own section or hides it, depending on
        // showType and the config.
        rootView.setVisibility(View.VISIBLE);
        showWashInfo();
        showOilInfo();


    }


    /**
     * 添加说明的子item
     */
    private void addTipsChild(List<String> tips, LinearLayout tipsview) {
        if (tips == null || tips.size() == 0)
            return;
        for (int i = 0; i < tips.size(); i++) {
            TextView tv = new TextView(this);
            tv.setText(tips.get(i));
            tv.setTextSize(12);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = UIUtils.dip2px(4);
            tipsview.addView(tv, lp);
        }
    }

    @Override
    protected void initEvent() {
        // The right-hand title action is routed through onClick as well, where it triggers the
        // service call.
        wash_layout.setOnClickListener(this);
        oil_layout.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
        washfee_clear_iv.setOnClickListener(this);
        oilfee_clear_iv.setOnClickListener(this);
        tvRightOperation.setOnClickListener(this);
    }


    /**
     * 点击选择洗车类型
     */
    private void onSelWashType() {
        // Nothing happens until the config has loaded with at least one wash option.
        if (recordBean == null || recordBean.washconfig == null || recordBean.washconfig.size() == 0) return;
        // Passed to WashPopup as the current wash type. It is empty when there is no type-1 entry,
        // and "标准洗车" when an entry exists without washtype.
        String nowXiche = "";
        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject jsonObject = infoArray.getJSONObject(i);
                if (jsonObject.getIntValue("servicetype") == 1) {
                    if (jsonObject.containsKey("washtype"))
                        nowXiche = jsonObject.getString("washtype");
                    else
                        nowXiche = "标准洗车";
                }
            }
        }
        WashPopup popup = new WashPopup(this, recordBean.washconfig, nowXiche);
        popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setOnSelectWashTypeListener(new WashPopup.OnSelectWashTypeListener() {
            @Override
            public void onSelectedWashType(ThirdServiceEntity4.WashconfigEntity selectedWash) {
                wash_tv.setText(selectedWash.washtype);
                washfee_tv.setText("洗车费(" + selectedWash.price + ")元");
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
                JSONObject object = new JSONObject();
                object.put("servicetype", 1);
                object.put("washtype", selectedWash.washtype);
                object.put("price", selectedWash.price);
                // -1 marks the wash as not yet booked, so onClickSubmit keeps it when sending to
                // the server.
                object.put("servicestatus", -1);

                infoArray.add(object);

            }
        });
    }

    /**
     * 点击选择加油类型
     */
    private void onSelOilType() {
        try {
            // Holds the last servicetype-10 entry, or an empty object when there is none, so
            // OilPopup always receives a non-null value.
            JSONObject lastInfo = new JSONObject();
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject item = infoArray.getJSONObject(i);
                    if (item.getIntValue("servicetype") == 10)
                        lastInfo = item;
                }
            }
            // If recordBean is still null because the config has not arrived, this line throws.
            // The catch below logs the exception, and no popup is shown.
            OilPopup popup = new OilPopup(this, recordBean.oilconfig, lastInfo);

            popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            MoreServiceActivity4 activity = this;
            // The selected object is stored as it is, replacing any earlier type-10 entry. Unlike
            // showOilInfo, the label text is not trimmed here.
            popup.setOnConfirmListener(selected -> {
                StringBuilder builder = new StringBuilder();
                builder.append(selected.getString("oiltype") + " " + selected.getString("oillabel") + " " + selected.getString("money"));
                if (!"加满".equals(selected.getString("money"))) {
                    builder.append("元");
                }
                activity.oil_tv.setText(builder.toString());
                activity.oilfee_tv.setText("服务费(" + activity.recordBean.oilservicefee + ")元");
                activity.oilfee_view.setVisibility(View.VISIBLE);

                if (activity.infoArray != null) {
                    for (int i = 0; i < activity.infoArray.size(); i++) {
                        JSONObject item = activity.infoArray.getJSONObject(i);
                        if (item.getIntValue("servicetype") == 10)
                            activity.infoArray.remove(item);
                    }
                } else {
                    activity.infoArray = new JSONArray();
                }
                activity.infoArray.add(selected);
            });
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }



    /**
     * 点击提交
     */
    private void onClickSubmit() {
        // Copies the remark into each oil entry and moves that entry to the end of the array. Only
        // the oil service carries the remark.
        if (infoArray != null) {
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject item = infoArray.getJSONObject(i);
                if (item.getIntValue("servicetype") == 10) {
                    item.put("userremark", remark_et.getText().toString().trim());
                    infoArray.remove(item);
                    infoArray.add(item);
                }
            }
        }

        if (orderStatus < 0) { // 未下单：把所选服务传回上一页
            EventBus.getDefault().post(new SelThirdServiceEvent(infoArray));
            UIUtils.finishActivityWithAnim();
        }else{ // 已下单：只提交尚未预约的服务
            if (infoArray == null){
                UIUtils.finishActivityWithAnim();
            }else{
                // Drops every entry whose servicestatus is 0 or more, meaning already booked or
                // completed. Example: [{1, status 0}, {10, status -1}] leaves only the oil entry
                // to send. This filter changes infoArray itself.
                Iterator<Object> iterator = infoArray.iterator();
                while (iterator.hasNext()){
                    JSONObject item = (JSONObject) iterator.next();
                    int servicestatus = -1;
                    if (item.containsKey("servicestatus"))
                        servicestatus = item.getIntValue("servicestatus");
                    if (servicestatus >= 0)
                        iterator.remove();
                }
                // When nothing new is left, the page closes without a request.
                if (infoArray.size() <= 0)
                    UIUtils.finishActivityWithAnim();
                else
                    submitInfo();
            }

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wash_layout:
                onSelWashType();
                break;
            case R.id.oil_layout:
                onSelOilType();
                break;
            case R.id.confirm_btn:
                onClickSubmit();
                break;
            case R.id.washfee_clear_iv:
                // Clearing the wash row empties its text, hides the fee, and removes type-1
                // entries. When the array is null, it is created empty instead.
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
            case R.id.oilfee_clear_iv:
                // The oil row is cleared the same way, using servicetype 10. The remark field is
                // left untouched.
                oil_tv.setText("");
                oilfee_view.setVisibility(View.GONE);
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject item = infoArray.getJSONObject(i);
                        if (item.getIntValue("servicetype") == 10)
                            infoArray.remove(item);
                    }
                } else {
                    infoArray = new JSONArray();
                }
                break;
            case R.id.tv_right_operation:
                // Falls through into default, which only breaks.
                DbHelper.callServer();
            default:
                break;
        }
    }


    /**
     * 提交增值服务增加的类型
     */
    private void submitInfo() {
        // Sends the order serialnumber together with the filtered infoArray serialized as a JSON
        // string under serviceorders.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("serialnumber", serialnumber);
        paramsMap.put("serviceorders", infoArray.toString());
        Call<BaseEntity> call = fbtApi.serviceOrder(paramsMap);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                try {
                    BaseEntity body = response.body();
                    // Only code 0 is handled here. It shows a toast, closes the page, and then
                    // posts RefreshDaiboOrderEvent so that listeners reload the order.
                    if (body.code == 0) {
                        DialogUtils.showOkToast(MoreServiceActivity4.this,"提交成功");
                        UIUtils.finishActivityWithAnim();
                        EventBus.getDefault().post(new RefreshDaiboOrderEvent(""));
                    }
                } catch (Exception e) {
                    LogUtils.e("----ParkSelServiceActivity-----" + e.getMessage());
                }

            }
        });
    }
}
