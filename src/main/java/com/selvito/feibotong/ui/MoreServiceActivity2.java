/*
 * Lets the user pick wash and oil services for an order, then either returns the picks or uploads
 * them. initDate fetches the service configuration for terminalId. Only on success is the record
 * stored and initTheView run, which fills both sections from infoArray, the shared list keyed by
 * servicetype 1 (wash) and 10 (oil). The click handlers open popups anchored to rootView and
 * replace the matching entry in infoArray. On confirm, a negative orderStatus hands the list to
 * onConfirmListener; otherwise the entries without a servicestatus of 0 or more are posted
 * together with serialnumber.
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

public class MoreServiceActivity2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.info_tv)
    TextView info_tv;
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

    /**
     * Holds the service configuration from the last successful fetch and stays null until then.
     * This is why the wash and oil click handlers ignore taps before it arrives.
     */
    ThirdServiceResp.RecordBean recordBean;

    /**
     * Selected services as JSON objects. An optional servicestatus of 0 marks an entry as booked
     * and a value above 0 as completed; an entry without it is read as -1. The array may start
     * null, and the click handlers create it on demand.
     */
    public JSONArray infoArray;
    public String cityName;
    /**
     * These public fields are read by the fetch, the view setup and the confirm path. If never
     * assigned they keep Java defaults, e.g. terminalId 0 in the request and a null cityName as
     * the oil config key.
     */
    public int terminalId;
    public String serialnumber;
    public int orderStatus;//订单状态（负值表示未预约）
    /**
     * Invoked only on confirm when orderStatus is negative. If it is null, confirm simply closes
     * the screen.
     */
    public OnConfirmListener onConfirmListener;

    View rootView;
    @Override
    protected View initView() {
        // The root view is kept because both popups anchor themselves to it at the bottom of the
        // window.
        rootView=View.inflate(this,R.layout.activity_more_service,null);
        ButterKnife.bind(this, rootView);
        tvRightOperation.setBackground(null);
        setSwipeBackEnable(false);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_value_added_service);
        // The sections are filled only in the request's success callback, so until then the screen
        // shows the layout's default visibility.
        getMoreServiceInfo();
    }

    private void getMoreServiceInfo(){
        Call<ThirdServiceResp> call=fbtApi.getThirdService(terminalId);
        call.enqueue(new MyHttpCallback<ThirdServiceResp>(this,null,loadingDialog) {
            @Override
            public void onSuccess(Response<ThirdServiceResp> response) {
                // The record must be stored before initTheView runs, since that method reads its
                // tip lists and oil service fee.
                recordBean=response.body().record;
                initTheView();
            }
        });
    }

    private void initTheView() {
        // The info line appears only for an existing order (orderStatus 0 or above) that already
        // has at least one selected service.
        if (infoArray!=null&&infoArray.size()>0&&orderStatus>=0) info_tv.setVisibility(View.VISIBLE);
        if (infoArray!=null) {
            int washStatus=-1;

            // If several type-1 entries exist, the last one's texts win. washStatus changes only
            // on entries that carry servicestatus, so it stays -1 when none do and the status
            // badge stays hidden.
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject object = infoArray.getJSONObject(i);
                int servicetype=object.getIntValue("servicetype");

                if (servicetype==1){
                    if (object.containsKey("washtype")) {
                        wash_tv.setText(object.getString("washtype"));
                        washfee_tv.setText("洗车费"+object.getString("price")+"元");
                    }else{
                        // A wash entry without washtype is shown as the standard wash with a fixed
                        // fee.
                        wash_tv.setText("标准洗车");
                        washfee_tv.setText("洗车费30元");
                    }
                    washfee_view.setVisibility(View.VISIBLE);
                    if (object.containsKey("servicestatus")) washStatus = object.getIntValue("servicestatus");
                }

            }
            if (washStatus >= 0) {
                washstatus_view.setVisibility(View.VISIBLE);
                washstatus_iv.setBackground(null);
                // Status 0 shows the booked badge and any positive status shows the completed
                // badge. setBackground(null) drops whatever background the layout gave the image.
                if (washStatus > 0) {
                    washstatus_iv.setImageResource(R.drawable.status_completed);
                } else {
                    washstatus_iv.setImageResource(R.drawable.status_booked);
                }
            }
        }
        // Wash tips are appended whether or not infoArray is null, because they come from the
        // fetched record rather than from the selections.
        addTipsChild(recordBean.washingtips,washtips_view);

        // && binds tighter than ||, so the oil section shows for any orderStatus below 10, and at
        // 10 or above only when infoArray already holds an oil entry. For example, orderStatus 12
        // with only a wash entry hides the section.
        if (orderStatus<10||orderStatus>=10&&isHasOil()){
            addoil_layout.setVisibility(View.VISIBLE);
            if (infoArray!=null){
                int oilStatus=-1;
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject object = infoArray.getJSONObject(i);
                    int servicetype=object.getIntValue("servicetype");
                    // The oil text is built from the entry's oiltype, oillabel and money, while
                    // the service fee always comes from the record.
                    if (servicetype==10){
                        oil_tv.setText(object.getString("oiltype")+" "+object.getString("oillabel")+" "+object.getString("money")+"元");
                        oilfee_tv.setText("服务费("+recordBean.oilservicefee+")元");
                        oilfee_view.setVisibility(View.VISIBLE);
                        // oilStatus carries over between loop passes and changes only when the
                        // current entry has servicestatus.
                        if (object.containsKey("servicestatus"))
                            oilStatus=object.getIntValue("servicestatus");

                        // A booked or completed oil entry shows its remark read-only, with 无 when
                        // the remark is blank. Otherwise the editable field is shown, prefilled
                        // with any earlier remark, and confirm later writes its text back into the
                        // entry.
                        if (oilStatus>=0){
                            remark_et.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(object.getString("userremark")))
                                remark_tv.setText(object.getString("userremark"));
                            else
                                remark_tv.setText("无");
                            remark_tv.setVisibility(View.VISIBLE);
                        }else{
                            remark_tv.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(object.getString("userremark")))
                                remark_et.setText(object.getString("userremark"));
                            remark_et.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (oilStatus>=0){
                    oilstatus_view.setVisibility(View.VISIBLE);
                    oilstatus_iv.setBackground(null);
                    if (oilStatus>0){
                        oilstatus_iv.setImageResource(R.drawable.status_completed);
                    }else{
                        oilstatus_iv.setImageResource(R.drawable.status_booked);
                    }
                }
            }
            addTipsChild(recordBean.oiltips,oiltips_view);
        }else {
            addoil_layout.setVisibility(View.GONE);

        }

    }

    /**
     * Scans the whole array and reports whether any entry has servicetype 10. A null array counts
     * as having no oil entry.
     */
    private boolean isHasOil(){
        boolean is=false;
        if (infoArray!=null){
            for (int i = 0; i < infoArray.size(); i++) {
                JSONObject object = infoArray.getJSONObject(i);
                int servicetype=object.getIntValue("servicetype");
                if (servicetype==10){
                    is=true;
                }
            }
        }

        return is;
    }

    /**
     * Adds one 12sp TextView per tip, full width with a 4dp top margin, after whatever the
     * container already holds; earlier children are not removed. A null or empty list adds
     * nothing.
     */
    private void addTipsChild(List<String> tips,LinearLayout tipsContainer){
        if (tips==null||tips.size()==0) return;
        for (int i = 0; i < tips.size(); i++) {
            TextView tv=new TextView(this);
            String tip=tips.get(i);
            tv.setText(tip);
            tv.setTextSize(12);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin= UIUtils.dip2px(4);
            tipsContainer.addView(tv,params);
        }
    }

    @Override
    protected void initEvent() {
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
                // Without the fetched record there is no wash config to offer, so the tap is
                // ignored.
                if (recordBean==null) break;
                // Holds the current choice handed to the popup. It is the last type-1 entry's
                // washtype, 标准洗车 when that entry has none, or empty when there is no wash entry.
                String washtype="";
                if (infoArray!=null){
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype=object.getIntValue("servicetype");
                        if (servicetype==1){
                            if (object.containsKey("washtype"))
                                washtype=object.getString("washtype");
                            else
                                washtype="标准洗车";
                        }
                    }
                }
                WashPopup washPopup=new WashPopup(this,recordBean.washconfig,washtype);
                washPopup.showAtLocation(rootView, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
                washPopup.setOnSelectWashTypeListener(new WashPopup.OnSelectWashTypeListener() {
                    @Override
                    public void onSelectedWashType(ThirdServiceResp.RecordBean.WashconfigBean item) {
                        wash_tv.setText(item.washtype);
                        washfee_tv.setText("洗车费("+item.price+")元");
                        washfee_view.setVisibility(View.VISIBLE);
                        // The chosen wash replaces the old one: type-1 objects found by the scan
                        // are removed and a new object with servicetype, washtype and price is
                        // appended. The new object has no servicestatus, so confirm treats it as
                        // not yet booked and submits it.
                        if (infoArray!=null){
                            for (int i = 0; i < infoArray.size(); i++) {
                                JSONObject object = infoArray.getJSONObject(i);
                                int servicetype=object.getIntValue("servicetype");
                                if (servicetype==1){
                                    infoArray.remove(object);
                                }
                            }
                        }else {
                            infoArray=new JSONArray();
                        }
                        JSONObject wash=new JSONObject();
                        wash.put("servicetype",1);
                        wash.put("washtype",item.washtype);
                        wash.put("price",item.price);
                        infoArray.add(wash);
                    }
                });
                break;
            // Clearing removes the wash entry and hides its fee row. A null array is replaced by
            // an empty one, so a later confirm with orderStatus 0 or above finds nothing to submit
            // and just closes, and a negative one passes an empty array instead of null.
            case R.id.washfee_clear_iv:
                wash_tv.setText("");
                washfee_view.setVisibility(View.GONE);
                if (infoArray!=null){
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype=object.getIntValue("servicetype");
                        if (servicetype==1){
                            infoArray.remove(object);
                        }
                    }
                }else {
                    infoArray=new JSONArray();
                }
                break;
            case R.id.oil_layout:
                if (recordBean==null) break;
                // select starts as an empty object and becomes the last oil entry, if any, so the
                // popup can show the current choice.
                JSONObject select=new JSONObject();
                if (infoArray!=null){
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype=object.getIntValue("servicetype");
                        if (servicetype==10){
                            select=object;
                        }
                    }
                }
                // Oil options are looked up per city, using cityName as the key into the record's
                // oilconfig.
                JSONObject oilconfig=recordBean.oilconfig.getJSONObject(cityName);
                OilPopup oilPopup=new OilPopup(this,oilconfig,select);
                oilPopup.showAtLocation(rootView, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
                oilPopup.setOnConfirmListener(new OilPopup.OnConfirmListener() {
                    @Override
                    public void onConfirm(JSONObject item) {
                        oil_tv.setText(item.getString("oiltype")+" "+item.getString("oillabel")+" "+item.getString("money")+"元");
                        oilfee_tv.setText("服务费("+recordBean.oilservicefee+")元");
                        oilfee_view.setVisibility(View.VISIBLE);
                        // After the old type-10 objects are removed, the popup's object is stored
                        // as the new oil entry exactly as received.
                        if (infoArray!=null){
                            for (int i = 0; i < infoArray.size(); i++) {
                                JSONObject object = infoArray.getJSONObject(i);
                                int servicetype=object.getIntValue("servicetype");

                                if (servicetype==10){
                                    infoArray.remove(object);
                                }
                            }
                        }else {
                            infoArray=new JSONArray();
                        }
                        infoArray.add(item);
                    }
                });
                break;
            // Mirrors the wash clear path for the servicetype 10 entry, including creating an
            // empty array when none exists.
            case R.id.oilfee_clear_iv:
                oil_tv.setText("");
                oilfee_view.setVisibility(View.GONE);
                if (infoArray!=null){
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype=object.getIntValue("servicetype");
                        if (servicetype==10){
                            infoArray.remove(object);
                        }
                    }
                }else {
                    infoArray=new JSONArray();
                }
                break;
            case R.id.confirm_btn:
                // A still-editable remark is trimmed and copied into the oil entry as userremark,
                // and the entry is moved to the end of the array. A read-only remark leaves the
                // stored value untouched.
                if (infoArray!=null){
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object = infoArray.getJSONObject(i);
                        int servicetype=object.getIntValue("servicetype");
                        if (servicetype==10){
                            if (remark_et.getVisibility() == View.VISIBLE) {
                                object.put("userremark",remark_et.getText().toString().trim());
                            }
                            infoArray.remove(object);
                            infoArray.add(object);
                        }
                    }
                }
                // For an order not yet booked nothing is sent: the listener receives the array,
                // which may be null, and the screen closes.
                if (orderStatus<0){
                    if (onConfirmListener!=null) onConfirmListener.onSelectedMoreService(infoArray);
                    UIUtils.finishActivityWithAnim();
                }else {
                    if (infoArray==null){
                        UIUtils.finishActivityWithAnim();
                        break;
                    }
                    // Entries with servicestatus 0 or above already exist on the order, so only
                    // the rest are uploaded. For example, [wash with status 0, oil without status]
                    // leaves [oil].
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject object=infoArray.getJSONObject(i);
                        int servicestatus=-1;
                        if (object.containsKey("servicestatus"))
                            servicestatus=object.getIntValue("servicestatus");
                        if (servicestatus>=0){
                            infoArray.remove(object);
                            // the next element moved into index i
                            i--;
                        }
                    }

                    // If every entry was already booked or completed, the screen closes without
                    // making a request.
                    if (infoArray.size()<=0){
                        UIUtils.finishActivityWithAnim();
                        break;
                    }

                    submitInfo();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Posts serialnumber and the remaining entries, serialised as one JSON string under
     * serviceorders. Only response code 0 shows the toast, closes the screen and calls
     * getRunningOrder(0) on the application. Other codes get no handling in this callback, and
     * exceptions raised here, such as from a missing body, are logged.
     */
    private void submitInfo(){
        HashMap<String,String> map=new HashMap<>();
        map.put("serialnumber",serialnumber);
        map.put("serviceorders",infoArray.toString());
        Call<BaseEntity> updateThirdServiceCall=fbtApi.serviceOrder(map);
        updateThirdServiceCall.enqueue(new MyHttpCallback<BaseEntity>(this,null,loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                try {
                    if (response.body().code==0){
                        DialogUtils.showOkToast(MoreServiceActivity2.this,"提交成功");
                        UIUtils.finishActivityWithAnim();
                        BaseApplication.getApplication().getRunningOrder(0);
                    }
                } catch (Exception e) {
                    LogUtils.e("----MoreServiceActivity-----"+e.getMessage());
                }
            }
        });
    }

    /**
     * Receives the selected services for an order that is not yet booked; confirm calls it only
     * when orderStatus is negative.
     */
    public interface OnConfirmListener{
        public void onSelectedMoreService(JSONArray items);
    }
}
