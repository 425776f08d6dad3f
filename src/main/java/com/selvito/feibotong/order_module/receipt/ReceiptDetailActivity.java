/*
 * Shows one invoice's details. initDate reads the "invoiceId" extra and calls getLastOrderData,
 * which fetches the record. On success the record is stored in mInvoiceDetail and setDetailInfo
 * fills the bound views. The invoice type chooses between a layout with address and contact lines
 * and an email layout that hides the address block. Tapping the orders row opens
 * ReceiptHistoryOrdersActivity using the invoiceid of the stored record.
 */
package com.selvito.feibotong.order_module.receipt;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.InvoiceDetailResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.Hutil;

import retrofit2.Response;

public class ReceiptDetailActivity extends BaseActivityNew {
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.address_detail_tv)
    TextView mAddressDetailTv;
    @Bind(R.id.address_detail_ll)
    LinearLayout mAddressDetailLl;
    @Bind(R.id.userinfo_divicer)
    View mUserinfoDivicer;
    @Bind(R.id.userinfo_tv)
    TextView mUserinfoTv;
    @Bind(R.id.userinfo_ll)
    LinearLayout mUserinfoLl;
    @Bind(R.id.rise_tv)
    TextView mRiseTv;
    @Bind(R.id.tax_num_tv)
    TextView mTaxNumTv;
    @Bind(R.id.invoice_tv)
    TextView mInvoiceTv;
    @Bind(R.id.realfee_tv)
    TextView mRealfeeTv;
    @Bind(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.orders_tv)
    TextView mOrdersTv;
    @Bind(R.id.orders_ll)
    LinearLayout mOrdersLl;

    @Bind(R.id.address_tip)
    TextView mAddressTip;
    @Bind(R.id.userinfo_tip)
    TextView mUserinfoTip;

    private View rootView;

    /**
     * Taken from the launching intent and passed unchanged to getInvoiceDetail. It is null if the
     * extra is absent.
     */
    private String mInvoiceId;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_fapiao_detail, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void initEvent() {
        mOrdersLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceiptDetailActivity.this, ReceiptHistoryOrdersActivity.class);
                // The lowercase key "invoiceid" matches what ReceiptHistoryOrdersActivity reads in
                // its initDate.
                intent.putExtra("invoiceid", mInvoiceDetail.invoiceid + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("发票详情");
        mInvoiceId = getIntent().getStringExtra("invoiceId");
        getLastOrderData();
    }

    /**
     * Set only after a successful fetch with a non-null record. Both setDetailInfo and the orders
     * click read it.
     */
    private InvoiceDetailResp.InvoiceDetailEntity mInvoiceDetail;

    private void getLastOrderData() {
        showLoadingDialog();
        // Null is passed for the refresh view because this screen binds no pull-to-refresh view.
        fbtApi.getInvoiceDetail(mInvoiceId).enqueue(new MyHttpCallback<InvoiceDetailResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<InvoiceDetailResp> response) {
                if (response.body() != null && response.body().record != null) {
                    mInvoiceDetail = response.body().record;
                    setDetailInfo();
                }
            }
        });
    }

    private void setDetailInfo() {
        rootView.setVisibility(View.VISIBLE);

        // Status 10 gets one label; every other value gets the other label.
        if (mInvoiceDetail.status == 10) {
            mStatusTv.setText("已开票");
        } else {
            mStatusTv.setText("待开票");
        }

        // Only invoicetype "1" uses the address layout. Calling equals on the literal also sends a
        // null type to the email branch.
        if ("1".equals(mInvoiceDetail.invoicetype)) {
            mAddressDetailLl.setVisibility(View.VISIBLE);
            // Joins the non-empty parts with single spaces. For example, province "A", empty city,
            // area "C" and address "D" give "A C D".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(mInvoiceDetail.province)) {
                stringBuilder.append(mInvoiceDetail.province).append(" ");
            }
            if (!TextUtils.isEmpty(mInvoiceDetail.city)) {
                stringBuilder.append(mInvoiceDetail.city).append(" ");
            }
            if (!TextUtils.isEmpty(mInvoiceDetail.area)) {
                stringBuilder.append(mInvoiceDetail.area).append(" ");
            }
            if (!TextUtils.isEmpty(mInvoiceDetail.address)) {
                stringBuilder.append(mInvoiceDetail.address);
            }
            mAddressDetailTv.setText(stringBuilder.toString());


            StringBuilder stringBuilder2 = new StringBuilder();
            if (!TextUtils.isEmpty(mInvoiceDetail.username)) {
                stringBuilder2.append(mInvoiceDetail.username).append(" ");
            }
            if (!TextUtils.isEmpty(mInvoiceDetail.userphone)) {
                stringBuilder2.append(mInvoiceDetail.userphone);
            }

            mUserinfoTv.setText(stringBuilder2.toString());
        } else {
            mAddressDetailLl.setVisibility(View.GONE);
            // The email branch reuses the same user-info row: its label and value switch to email,
            // and the divider is hidden.
            mUserinfoTip.setText("电子邮件");
            mUserinfoTv.setText(mInvoiceDetail.email);
            mUserinfoDivicer.setVisibility(View.GONE);
        }

        mRiseTv.setText(mInvoiceDetail.rise);
        mTaxNumTv.setText(mInvoiceDetail.idnumber);
        mInvoiceTv.setText(mInvoiceDetail.invoice);
        // If the fee is empty, the text view keeps its layout text. Otherwise the fee is parsed as
        // a double, passed to Hutil.formatDouble with 2, and given a unit suffix.
        if (!TextUtils.isEmpty(mInvoiceDetail.realfee)) {
            mRealfeeTv.setText(Hutil.formatDouble(Double.parseDouble(mInvoiceDetail.realfee), 2) + "元");

        }
        mCreateTimeTv.setText(mInvoiceDetail.createtime);

        // A non-empty list adds the order count to the text; for example, three ids put 3 in it. A
        // null or empty list shows the shorter invoice-only text.
        if (mInvoiceDetail.orderids != null && mInvoiceDetail.orderids.size() > 0) {
            mOrdersTv.setText("1张发票，含" + mInvoiceDetail.orderids.size() + "个订单");
        } else {
            mOrdersTv.setText("1张发票");
        }
    }
}
