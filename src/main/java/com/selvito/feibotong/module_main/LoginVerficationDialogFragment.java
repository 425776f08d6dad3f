/*
 * Image-code dialog opened for a phone number before an SMS code may be sent. On creation it reads
 * the number from its arguments, builds a fixed-size dialog, binds the views and loads an image
 * code. Tapping the image or the hint text loads a new one, and submit sends the typed code. An
 * accepted code posts StartCountDownEvent, which LoginActivity uses to start its resend timer, and
 * closes the dialog. A rejected code shows the server's message and loads a fresh image.
 */
package com.selvito.feibotong.module_main;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.StartCountDownEvent;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class LoginVerficationDialogFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.login_verification_vague_tv)
    TextView mVagueTv;
    @Bind(R.id.login_verification_code_iv)
    ImageView mCodeIv;
    @Bind(R.id.login_verification_submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.login_verification_edit)
    EditText mCodeEdit;
    private String phoneNum;
    /**
     * Fetched from FbtApiManager in onCreateDialog; it must be set before onRefreshCode runs.
     */
    FbtApi fbtApi;


    /**
     * The number goes into the arguments Bundle, which Android keeps when it recreates the
     * fragment, rather than into a field.
     */
    public static LoginVerficationDialogFragment newInstance(String phoneNum) {
        LoginVerficationDialogFragment dialogFragment = new LoginVerficationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here, so any other use of phoneNum depends on onCreateDialog having run.
        phoneNum = getArguments().getString("phoneNum");
        fbtApi = FbtApiManager.getInstance().getFbtApi();
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View v = View.inflate(getActivity(), R.layout.dialog_login_verification_code4, null);
        ButterKnife.bind(this, v);
        dialog.setContentView(v);
        final Window window = dialog.getWindow();
        // 300 by 290 dp, converted to pixels with dip2px, sets a fixed window size for every
        // screen density.
        int width = UIUtils.dip2px(300);
        int height = UIUtils.dip2px(290);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
        window.setContentView(v);
        window.setWindowAnimations(R.style.prompt_dialog_anim); // 添加动画
        // Must run after ButterKnife.bind, because onRefreshCode reads mCodeEdit and mCodeIv.
        initData();
        initEvent(dialog);
        return dialog;
    }

    private void initData() {
        onRefreshCode();
    }

    private void initEvent(Dialog dialog) {
        mCodeIv.setOnClickListener(this);
        mVagueTv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, and requests still in flight check for that before touching
        // them.
        ButterKnife.unbind(this);
    }
    /**
     * 刷新验证码
     */
    private void onRefreshCode() {
        // Views are unbound once the dialog is gone (onDestroyView): nothing to refresh.
        if (mCodeEdit == null) {
            return;
        }
        // The old input is cleared so text typed for the previous image is not submitted against
        // the new one.
        mCodeEdit.setText("");
        Call<BaseEntity> call = fbtApi.getImgCode(phoneNum, 75, 30);
        call.enqueue(new MyHttpCallback<BaseEntity>(getActivity(), null, null) {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                // The reply can arrive after the dialog is gone, when the views are already null.
                if (mCodeIv == null) {
                    return;
                }
                BaseEntity baseEntity = response.body();
                // The image arrives as a string in the message field, and Hutil.Str2Bitmap turns
                // it into a bitmap. A null result shows a toast and leaves the old image in place.
                Bitmap bitmap = Hutil.Str2Bitmap(baseEntity.message);
                if (bitmap != null) {
                    mCodeIv.setImageBitmap(bitmap);
                } else {
                    DialogUtils.showInfoToast(getActivity(), "图形验证码获取失败");
                }
            }

            @Override
            public void onError(String errorDescription) {
                super.onError(errorDescription);
            }
        });
    }

    private void onSubmitCode() {
        // Not trimmed, unlike the fields in LoginActivity, so the code is sent exactly as typed.
        String s = mCodeEdit.getText().toString();
        if (TextUtils.isEmpty(s)) {
            DialogUtils.showInfoToast(getActivity(), "请输入验证码");
            return;
        }
        // The mode is always "text", even when the dialog was opened from the voice request.
        Call<BaseEntity> call = fbtApi.checkImgCode(phoneNum, s, "text");
        call.enqueue(new MyHttpCallback<BaseEntity>(getActivity(), null, null){
            @Override
            public void onSuccess(Response<BaseEntity> response) {

            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // onResponse is overridden without calling super. A null body does nothing and
                // keeps the dialog open.
                BaseEntity baseEntity = response.body();
                if (baseEntity == null)
                    return;
                if (baseEntity.code == 0){
                    EventBus.getDefault().post(new StartCountDownEvent(""));
                    // dismissAllowingStateLoss does not throw if the activity state has already
                    // been saved.
                    LoginVerficationDialogFragment.this.dismissAllowingStateLoss();
                } else {
                    String message = baseEntity.message;
                    DialogUtils.showInfoToast(getActivity(),message);
                    // A rejected code gets a new image, and onRefreshCode also clears the input.
                    onRefreshCode();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the hint text and the image fall through to the same refresh.
            case R.id.login_verification_vague_tv:
            case R.id.login_verification_code_iv:
                onRefreshCode();
                break;

            case R.id.login_verification_submit_btn:
                // 提交验证码
                onSubmitCode();
                break;
        }
    }
}
