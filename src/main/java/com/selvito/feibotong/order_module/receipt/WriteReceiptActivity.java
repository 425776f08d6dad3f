/*
 * Screen where the user fills in an invoice request for the orders passed in the Intent, confirms
 * it and submits it. initDate shows the total and fetches the last invoice, and setLastInvoiceInfo
 * prefills the form from it. The e-bill and paper-bill toggles call onClickType to show either the
 * email row or the mailing rows. The region picker's three lists are parsed once from an asset
 * JSON file on a worker thread, which reports back through mHandler so the picker opens on the
 * main thread. Submitting validates in checkFileds, builds a NewInvoiceEntity, asks for
 * confirmation, and only then posts it and moves to the success screen.
 */
package com.selvito.feibotong.order_module.receipt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.JsonBean;
import com.selvito.feibotong.bean.entity.NewInvoiceEntity;
import com.selvito.feibotong.bean.event.NewInvoiceSuccEvent;
import com.selvito.feibotong.bean.resp.LastInvoiceResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Response;

public class WriteReceiptActivity extends BaseActivityNew {

    /**
     * Message ids mHandler switches on. LOAD_DATA starts the parse thread, LOAD_SUCCESS opens the
     * picker and LOAD_FAILED shows a toast.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Static, so one reference is shared by every instance of the activity; it is replaced on each
     * MSG_LOAD_DATA.
     */
    private static Thread thread;
    /**
     * The three picker lists are parallel. options2Items.get(p) holds the city names of
     * options1Items.get(p), and options3Items.get(p).get(c) holds the areas of that city. So one
     * index triple (p, c, a) always names a matching province, city and area.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Bind(R.id.kapiao_e_bill_ctv)
    CheckedTextView mKapiaoEBillCtv;
    @Bind(R.id.kapiao_paper_bill_ctv)
    CheckedTextView mKapiaoPaperBillCtv;
    @Bind(R.id.kaipiao_company_radio)
    AppCompatRadioButton mKaipiaoCompanyRadio;
    @Bind(R.id.kaipiao_personage_radio)
    AppCompatRadioButton mKaipiaoPersonageRadio;
    @Bind(R.id.kaipiao_head_group)
    RadioGroup mKaipiaoHeadGroup;
    @Bind(R.id.kaipiao_head_edit)
    EditText mKaipiaoHeadEdit;
    @Bind(R.id.kaipiao_tax_num_edit)
    EditText mKaipiaoTaxNumEdit;
    @Bind(R.id.kaipiao_content_tv)
    TextView mKaipiaoContentTv;
    @Bind(R.id.kaipiao_money_tv)
    TextView mKaipiaoMoneyTv;
    @Bind(R.id.kaipiao_moreinfo_edit)
    EditText mKaipiaoMoreinfoEdit;
    @Bind(R.id.kaipiao_name_edit)
    EditText mKaipiaoNameEdit;
    @Bind(R.id.kaipiao_tel_edit)
    EditText mKaipiaoTelEdit;
    @Bind(R.id.kaipiao_address_tv)
    TextView mKaipiaoAddressTv;
    @Bind(R.id.kaipiao_detail_address_edit)
    AppCompatEditText mKaipiaoDetailAddressEdit;
    @Bind(R.id.kaipiao_email_edit)
    EditText mKaipiaoEmailEdit;
    @Bind(R.id.kaipiao_submit_btn)
    AppCompatButton mKaipiaoSubmitBtn;
    @Bind(R.id.kaipiao_name_ll)
    LinearLayout mKaipiaoNameLll;
    @Bind(R.id.kaipiao_tel_ll)
    LinearLayout mKaipiaoTelLl;
    @Bind(R.id.kaipiao_address_rl)
    RelativeLayout mKaipiaoAddressLll;
    @Bind(R.id.kaipiao_detail_address_ll)
    LinearLayout mKaipiaoDetailAddressLl;
    @Bind(R.id.divider2)
    View mDivider2;
    @Bind(R.id.divider3)
    View mDivider3;
    @Bind(R.id.divider4)
    View mDivider4;
    @Bind(R.id.divider5)
    View mDivider5;
    @Bind(R.id.divider6)
    View mDivider6;
    @Bind(R.id.kaipiao_youfei_ll)
    LinearLayout getmKaipiaoYoufeiLl;
    @Bind(R.id.kaipiao_email_ll)
    LinearLayout getmKaipiaoEmailLl;
    /**
     * Read from the "orderids" extra. An empty or absent list ends the screen in initDate, and the
     * ids are sent with the request as a JSON array string.
     */
    private ArrayList<String> mSelOrderIds;
    /**
     * Read from the "totalFee" extra, defaulting to 0 when absent; it is shown and sent formatted
     * to two decimals.
     */
    private double mTotalFee;
    /**
     * Region parts set by the picker or copied from the last invoice, and sent exactly as held.
     * They stay null if neither has set them.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * Built in onClickSubmit and kept so that the confirm listener's doSubmit can send the same
     * object.
     */
    private NewInvoiceEntity mNewInvoiceEntity;
    private Dialog mConfirmDialog;
    private NewInvoiceEntity mLastInvoiceEntity;

    /**
     * Created by a field initializer with the no-argument constructor, so it binds to the looper
     * of the thread that builds the activity. That lets initJsonData, running on a worker thread,
     * get back to the UI thread by sending MSG_LOAD_SUCCESS.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Parsing runs off the main thread because it reads and converts the whole
                    // asset file.
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 写子线程中的操作,解析省市区数据
                            initJsonData();
                        }
                    });
                    thread.start();
                    break;
                case MSG_LOAD_SUCCESS:
                    showAddressPickerView();
                    break;
                case MSG_LOAD_FAILED:
                    DialogUtils.showInfoToast(WriteReceiptActivity.this, "解析数据失败");
                    break;
            }
        }

    };

    //解析数据
    private void initJsonData() {//解析数据

        // Reads the assets file and fills the picker lists; it runs on the worker thread from
        // MSG_LOAD_DATA and ends by posting MSG_LOAD_SUCCESS.
        String JsonData = Hutil.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Example: a province with cities A (areas x, y) and B (no areas) adds [A, B] to
        // options2Items. It also adds [[x, y], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Posted from the worker thread; the handler then opens the picker on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Maps each element of the JSON array to a JsonBean with Gson. On any exception it prints the
     * trace, posts MSG_LOAD_FAILED and returns the elements parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    @Override
    protected View initView() {
        // ButterKnife.bind must run before onClickType, because it fills the row fields that
        // onClickType changes. Passing 8 (View.GONE) starts the form with the mailing rows hidden
        // and the email row shown.
        View view = View.inflate(this, R.layout.activity_fapiao_kaipiao, null);
        ButterKnife.bind(this, view);
        onClickType(8);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("按订单开票");

        // An empty or missing list shows a toast and calls finish().
        mSelOrderIds = getIntent().getStringArrayListExtra("orderids");
        mTotalFee = getIntent().getDoubleExtra("totalFee", 0);

        if (mSelOrderIds == null || mSelOrderIds.size() == 0) {
            DialogUtils.showInfoToast(this, "没有选择订单");
            finish();
        }

        mKaipiaoMoneyTv.setText("￥" + Hutil.formatDouble(mTotalFee, 2));
        getLastOrderData();
    }

    private void getLastOrderData() {
        showLoadingDialog();
        // The loading dialog shown here goes to MyHttpCallback. A response with no body, no record
        // or an empty invoicetype returns early and leaves the form as the user sees it.
        fbtApi.getLastInVoiceInfo().enqueue(new MyHttpCallback<LastInvoiceResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<LastInvoiceResp> response) {
                if (response.body() == null || response.body().record == null || TextUtils.isEmpty(response.body().record.invoicetype)) {
                    return;
                }
                mLastInvoiceEntity = response.body().record;
                setLastInvoiceInfo();
            }

        });
    }

    private void setLastInvoiceInfo() {
        // invoicetype "0" selects the e-bill layout and anything else the paper one. This matches
        // onClickSubmit, which writes "0" for an e-bill and "1" for paper, so the form reopens in
        // the last used mode.
        if ("0".equals(mLastInvoiceEntity.invoicetype)) {
            mKapiaoEBillCtv.setChecked(true);
            mKapiaoPaperBillCtv.setChecked(false);
            onClickType(8);
        } else {
            mKapiaoEBillCtv.setChecked(false);
            mKapiaoPaperBillCtv.setChecked(true);
            onClickType(0);
        }
        // risetype "0" checks the company radio and anything else the personal one; this uses the
        // same encoding onClickSubmit writes.
        if ("0".equals(mLastInvoiceEntity.risetype)) {
            mKaipiaoCompanyRadio.setChecked(true);
        } else {
            mKaipiaoPersonageRadio.setChecked(true);
        }
        mKaipiaoHeadEdit.setText(mLastInvoiceEntity.rise);
        mKaipiaoTaxNumEdit.setText(mLastInvoiceEntity.idnumber);
        mKaipiaoNameEdit.setText(mLastInvoiceEntity.username);
        mKaipiaoTelEdit.setText(mLastInvoiceEntity.userphone);
        mKaipiaoEmailEdit.setText(mLastInvoiceEntity.email);
        mKaipiaoMoreinfoEdit.setText(mLastInvoiceEntity.remark);
        mKaipiaoDetailAddressEdit.setText(mLastInvoiceEntity.address);

        // The region is copied only when a province is present. Because mProvince, mCity and mArea
        // are filled, a submit without opening the picker still sends them, and the label joins
        // them with spaces just as the picker does.
        if (!TextUtils.isEmpty(mLastInvoiceEntity.province)) {
            mProvince = mLastInvoiceEntity.province;
            mCity = mLastInvoiceEntity.city;
            mArea = mLastInvoiceEntity.area;

            String province = mProvince;
            String city = mCity;
            String area = mArea;

            mKaipiaoAddressTv.setText(province + " " + city + " " + area);
        }


    }

    @Override
    protected void initEvent() {

    }

    /**
     * type goes straight to setVisibility: 0 (View.VISIBLE) shows the postal rows for a paper
     * bill, and 8 (View.GONE) hides them. The email row is hidden only when type is 0 and shown
     * for any other value.
     */
    private void onClickType(int type) {
        mKaipiaoNameLll.setVisibility(type);
        mKaipiaoTelLl.setVisibility(type);
        mKaipiaoAddressLll.setVisibility(type);
        mKaipiaoDetailAddressLl.setVisibility(type);
        getmKaipiaoYoufeiLl.setVisibility(type);
        mDivider2.setVisibility(type);
        mDivider3.setVisibility(type);
        mDivider4.setVisibility(type);
        mDivider5.setVisibility(type);
        mDivider6.setVisibility(type);
        if (type == 0) {
            getmKaipiaoEmailLl.setVisibility(View.GONE);
            mDivider6.setVisibility(View.GONE);
        } else {
            getmKaipiaoEmailLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 校验控件值是否为空
     */
    private boolean checkFileds() {
        String head = mKaipiaoHeadEdit.getText().toString().trim();
        if (TextUtils.isEmpty(head)) {
            DialogUtils.showInfoToast(this, "请输入发票抬头");
            return false;
        }

        String taxNum = mKaipiaoTaxNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(taxNum)) {
            DialogUtils.showInfoToast(this, "请输入纳税人识别号");
            return false;
        }

        if (mKapiaoEBillCtv.isChecked()) {
            String email = mKaipiaoEmailEdit.getText().toString();
            if (!Hutil.isEmail(email)) {
                DialogUtils.showInfoToast(this, "电子邮件地址不正确");
                return false;
            }

        } else {
            String name = mKaipiaoNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                DialogUtils.showInfoToast(this, "请输入收件人姓名");
                return false;
            }

            String tel = mKaipiaoTelEdit.getText().toString().trim();
            if (TextUtils.isEmpty(tel)) {
                DialogUtils.showInfoToast(this, "请输入联系电话");
                return false;
            }

            String address = mKaipiaoAddressTv.getText().toString();
            String detailAddress = mKaipiaoDetailAddressEdit.getText().toString().trim();
            // The region is judged by the label's text, which both the picker and
            // setLastInvoiceInfo write, not by mProvince.
            if (TextUtils.isEmpty(address)) {
                DialogUtils.showInfoToast(this, "请选择地区");
                return false;
            }
            if (TextUtils.isEmpty(detailAddress)) {
                DialogUtils.showInfoToast(this, "请输入详细地址");
                return false;
            }
        }
        return true;
    }

    /**
     * 提交
     */
    private void onClickSubmit() {
        // Nothing is built unless every field checked by checkFileds passes. Fields for both modes
        // are copied whatever the type, so an e-bill request also carries any name, phone and
        // address typed in.
        if (checkFileds()) {
            mNewInvoiceEntity = new NewInvoiceEntity();
            mNewInvoiceEntity.orderids = mSelOrderIds;
            // The paper toggle's state decides the type: checked gives "1", otherwise "0".
            if (mKapiaoPaperBillCtv.isChecked()) {
                mNewInvoiceEntity.invoicetype = "1";
            } else {
                mNewInvoiceEntity.invoicetype = "0";
            }
            // Only the personal radio gives "1"; the company radio, or no radio checked, gives
            // "0".
            if (mKaipiaoHeadGroup.getCheckedRadioButtonId() == R.id.kaipiao_personage_radio) {
                mNewInvoiceEntity.risetype = "1";
            } else {
                mNewInvoiceEntity.risetype = "0";
            }
            mNewInvoiceEntity.rise = mKaipiaoHeadEdit.getText().toString().trim();
            mNewInvoiceEntity.idnumber = mKaipiaoTaxNumEdit.getText().toString().trim();
            // The invoice content is a fixed string rather than anything the user enters.
            mNewInvoiceEntity.invoice = "泊车服务费";
            mNewInvoiceEntity.realfee = Hutil.formatDouble(mTotalFee, 2);
            mNewInvoiceEntity.remark = mKaipiaoMoreinfoEdit.getText().toString().trim();

            mNewInvoiceEntity.username = mKaipiaoNameEdit.getText().toString().trim();
            mNewInvoiceEntity.userphone = mKaipiaoTelEdit.getText().toString().trim();
            mNewInvoiceEntity.province = mProvince;
            mNewInvoiceEntity.city = mCity;
            mNewInvoiceEntity.area = mArea;
            mNewInvoiceEntity.address = mKaipiaoDetailAddressEdit.getText().toString().trim();
            mNewInvoiceEntity.email = mKaipiaoEmailEdit.getText().toString().trim();
            // The dialog is held in a field so both listeners can dismiss it. The first listener
            // only closes it, and the second closes it and then sends the request.
            mConfirmDialog = BusinessUtils.showKaipiaoConfirmationDialog(this, mNewInvoiceEntity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mConfirmDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mConfirmDialog.dismiss();
                    doSubmit();
                }
            });
            mConfirmDialog.show();
        }
    }

    /**
     * orderids is set to null before serialization, so the entity's list stays out of the map,
     * since Gson skips null fields by default. The ids are then added back as one JSON array
     * string; for example, ids a and b become ["a","b"].
     */
    private void doSubmit() {
        showLoadingDialog();
        Gson gson = new Gson();
        mNewInvoiceEntity.orderids = null;
        Map map = StringUtils.toHashMap(gson.toJson(mNewInvoiceEntity));
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        array.addAll(mSelOrderIds);
        map.put("orderids", array.toString());

        fbtApi.newInvoice(map).enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                // Subscribers to NewInvoiceSuccEvent are notified, then this screen closes and the
                // success screen opens.
                EventBus.getDefault().post(new NewInvoiceSuccEvent(""));
                finish();
                UIUtils.startActivity(new Intent(WriteReceiptActivity.this, ReceiptSuccessActivity.class));
            }
        });


    }

    /**
     * 弹出地址选择器
     */
    private void showAddressPickerView() {
        // Closes the loading dialog shown when parsing was requested, then builds the three-level
        // picker over the parallel lists.
        dissmissLoadingDialog();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = options1Items.get(options1).getPickerViewText();
                // The same index triple is read from each list, so mProvince, mCity, mArea and the
                // label stay consistent with each other.
                mCity = options2Items.get(options1).get(options2);
                mArea = options3Items.get(options1).get(options2).get(options3);

                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3);
                mKaipiaoAddressTv.setText(tx);

            }
        }).setTitleText("地址选择")
                .setDividerColor(getResources().getColor(R.color.new_com_tip))
                .setTextColorCenter(getResources().getColor(R.color.new_text_black))
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @OnClick({R.id.kaipiao_submit_btn, R.id.kapiao_e_bill_ctv, R.id.kapiao_paper_bill_ctv, R.id.kaipiao_address_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kaipiao_submit_btn:
                onClickSubmit();
                break;
            case R.id.kapiao_e_bill_ctv:
                onClickType(8);
                mKapiaoEBillCtv.setChecked(true);
                mKapiaoPaperBillCtv.setChecked(false);
                break;
            case R.id.kapiao_paper_bill_ctv:

                onClickType(0);
                mKapiaoEBillCtv.setChecked(false);
                mKapiaoPaperBillCtv.setChecked(true);
                break;
            case R.id.kaipiao_address_rl:
                // The lists are parsed only while options1Items is empty. The first tap, or any
                // tap after a parse that produced nothing, sends MSG_LOAD_DATA and shows the
                // loading dialog that showAddressPickerView later dismisses.
                if (options1Items.size() > 0) {
                    showAddressPickerView();
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    showLoadingDialog();
                }
                break;
        }
    }
}
