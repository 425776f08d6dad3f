/*
 * Screen for entering a licence plate and returning it to the caller. initView reads the incoming
 * plate from the carNumber extra, and initDate splits it into a province character and the rest.
 * The province label opens a picker. The confirm button checks the length of the typed part and
 * returns province plus number under the same carNumber key with RESULT_OK. The new-energy
 * checkbox decides which length is required.
 */
package com.selvito.feibotong.module_userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.ClearEditText;
import com.selvito.feibotong.module_base.widget.ProvinceThumbPicker;

import java.util.Arrays;

//编辑车号,7位车牌号输入
public class EditCarNumberActivity extends BaseActivityNew {
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.et_carnumner)
    ClearEditText mEtCarnumner;
    @Bind(R.id.new_cb)
    AppCompatCheckBox mNewCb;
    /**
     * Plate handed in by the caller; only initDate reads it, so the prefill appears only if
     * initView has run first.
     */
    private String mCarNumber;

    @Override
    protected View initView() {
        tvTitle.setText("车牌号");
        View rootView = View.inflate(this, R.layout.activity_edit_carnumber, null);
        ButterKnife.bind(this, rootView);
        if (getIntent() != null) {
            mCarNumber = getIntent().getStringExtra("carNumber");

        }
        return rootView;
    }

    /**
     * The all-caps transformation changes only how the input is drawn; getText in onBtnSure still
     * returns the characters as typed.
     */
    @Override
    protected void initEvent() {
        //为EditText设置全部大写字符的TransformationMethod
        mEtCarnumner.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());
    }

    @Override
    protected void initDate() {
        // A value of length 0 or 1 leaves both views at their layout defaults. For a 7-character
        // value whose first character is in province_array, that character goes to the label and
        // the other 6 go to the input; otherwise the whole value goes to the input and the label
        // keeps its default.
        if (!TextUtils.isEmpty(mCarNumber) && mCarNumber.length() > 1) {
            String provinceAbbr = mCarNumber.substring(0, 1);
            String[] provinceList = getResources().getStringArray(R.array.province_array);
            if (Arrays.asList(provinceList).contains(provinceAbbr)) {
                mTvProvince.setText(provinceAbbr);
                mEtCarnumner.setText(mCarNumber.substring(1, mCarNumber.length()));
            } else {
                mEtCarnumner.setText(mCarNumber.substring(0, mCarNumber.length()));
            }
        }
    }

    private void onSelProvince() {
        // The picker callback writes the chosen province straight into the label, and onBtnSure
        // later puts that label text in front of the result.
        ProvinceThumbPicker dialog = new ProvinceThumbPicker(this, province -> mTvProvince.setText(province));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //完成，返回车号
    private void onBtnSure() {
        String carNumber = mEtCarnumner.getText().toString().trim();
        LogUtils.e("去空格前 carNumber=" + carNumber + "length==" + carNumber.length());
        // The regex removes every whitespace character, not just the ends: "AB 12 34" becomes
        // "AB1234", length 6.
        String s = carNumber.replaceAll("\\s*", "");
        LogUtils.e("去空格后 carNumber=" + s + "length==" + s.length());

        if (TextUtils.isEmpty(s)) {
            ZMToast.info(this, "请输入车牌号");
            return;
        }
        // Lengths exclude the province character: a new-energy plate needs 7 typed characters (8
        // in total) and a regular plate needs 6 (7 in total).
        if (mNewCb.isChecked()) {
            if (s.length() != 7) {
                ZMToast.info(this, "请输入8位新能源车牌");
                return;
            }
        } else {
            if (s.length() != 6) {
                ZMToast.info(this, "请输入7位车牌号码");
                return;
            }
        }


        Bundle bundle = new Bundle();
        // The label text is joined as it is, so the result is whatever the label shows followed by
        // the cleaned number.
        bundle.putString("carNumber", mTvProvince.getText() + s);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        UIUtils.finishActivityWithAnim();

    }

    @OnClick({R.id.tv_province, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                onSelProvince();
                break;
            case R.id.btn_sure:
                onBtnSure();
                break;
        }
    }
}
