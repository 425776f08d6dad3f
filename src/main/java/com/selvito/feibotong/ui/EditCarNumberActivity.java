/*
 * Lets the user edit a car plate number and returns it to the calling screen. initView reads the
 * incoming plate from the "carNumber" extra. initDate then splits that plate into the province
 * label and the text field, so it depends on initView having run first. The province label opens a
 * picker whose choice is written back into the label. The confirm button checks the length against
 * the new-energy checkbox and returns label plus input with RESULT_OK.
 */
package com.selvito.feibotong.ui;

import android.app.Activity;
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
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.ClearEditText;
import com.selvito.feibotong.module_base.widget.ProvinceThumbPicker;

import java.util.Arrays;
import java.util.List;

public class EditCarNumberActivity extends BaseActivity {
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.et_carnumner)
    ClearEditText mEtCarnumner;
    @Bind(R.id.new_cb)
    AppCompatCheckBox mNewCb;

    /**
     * Plate passed in by the caller; it stays null when the extra is absent.
     */
    private String mCarNumber;


    @Override
    protected View initView() {
        tvTitle.setText("车牌号");
        View mRootView = View.inflate(this, R.layout.activity_edit_carnumber, null);
        // The @Bind fields are null until this call, so it must come before any use of them.
        ButterKnife.bind(this, mRootView);

        if (getIntent() != null) {
            mCarNumber = getIntent().getStringExtra("carNumber");
        }

        return mRootView;
    }


    @Override
    protected void initEvent() {
        // A TransformationMethod only changes how the text is shown, so the text read in onBtnSure
        // keeps whatever case was typed.
        mEtCarnumner.setTransformationMethod(new BusinessUtils.AllCapTransformationMethod());
    }

    @Override
    protected void initDate() {
        // Plates of zero or one character are ignored, and the label and field keep their layout
        // defaults.
        if (!TextUtils.isEmpty(mCarNumber) && mCarNumber.length() > 1) {
            String head = mCarNumber.substring(0, 1);
            String[] provinces = getResources().getStringArray(R.array.province_array);
            List<String> provinceList = Arrays.asList(provinces);
            // For example, an 8-character plate whose first character is in province_array puts
            // that character in the label and the other 7 in the field.
            if (provinceList.contains(head)) {
                mTvProvince.setText(head);
                mEtCarnumner.setText(mCarNumber.substring(1, mCarNumber.length()));
            } else {
                // When the first character isn't a listed province, the whole plate goes into the
                // field and the label is left unchanged.
                mEtCarnumner.setText(mCarNumber.substring(0, mCarNumber.length()));
            }
        }
    }


    /**
     * Both the province label and the confirm button share this handler, which picks the action
     * from the clicked view's id.
     */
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

    private void onSelProvince() {
        // The picker calls accept with the chosen province string.
        ProvinceThumbPicker thumbPicker = new ProvinceThumbPicker(this, this::accept);
        // The picker can be dismissed with back or an outside tap, and the label then stays as it
        // was.
        thumbPicker.setCancelable(true);
        thumbPicker.setCanceledOnTouchOutside(true);
        thumbPicker.show();
    }

    private void accept(String province) {
        mTvProvince.setText(province);
    }

    private void onBtnSure() {
        // trim removes only the leading and trailing whitespace; spaces inside the plate count
        // toward the length.
        String carNumber = mEtCarnumner.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            ZMToast.info(this, "请输入车牌号");
            return;
        } else {
            // The province is not part of this count: checked means 7 characters plus the province
            // for 8 in total, and unchecked means 6 plus the province for 7.
            if (mNewCb.isChecked()) {
                if (carNumber.length() != 7) {
                    ZMToast.info(this, "请输入8位新能源车牌");
                    return;
                }
            } else {
                if (carNumber.length() != 6) {
                    ZMToast.info(this, "请输入7位车牌号码");
                    return;
                }
            }
        }

        Bundle bundle = new Bundle();
        // The result is the label's current text joined to the input, under the same key that
        // initView reads.
        bundle.putString("carNumber", mTvProvince.getText() + carNumber);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);

        UIUtils.finishActivityWithAnim();
    }
}
