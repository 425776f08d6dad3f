/*
 * Shows a dialog that cannot be closed by back press or outside touch and collects a
 * four-character verification code sent to the phone number given to getInstance. Each change to
 * the EditText is copied into four single-character TextViews, and when exactly four characters
 * are present the code goes to the host through WithDrawCodeCallBack. The resend label asks the
 * server for a new code and, on success, starts a 60-second countdown that keeps it disabled.
 * onCodeError stops the countdown, re-enables resending and clears the input, and the host
 * activity must implement the callback or onAttach throws.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity3;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class InputCodeDialog extends DialogFragment {

    private EditText mCodeEdit;
    private TextView mCode1;
    private TextView mCode2;
    private TextView mCode3;
    private TextView mCode4;
    private TextView mSendTip;
    private TextView mReSendTv;
    private String phone;
    private WithDrawCodeCallBack mListener;

    /**
     * Stores the phone in the fragment arguments, which the platform keeps across re-creation, so
     * onCreate can read it back into the phone field.
     */
    public static InputCodeDialog getInstance(String phone) {

        InputCodeDialog fragment = new InputCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initView must run before addListener, because the listeners attach to views that
        // initView looks up in this dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.inputcode_dialog);
        dialog.setContentView(R.layout.dialog_login_input_code);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        initView(dialog);
        addListener();

        // onAttach normally sets mListener already. This cast is a fallback for the case where it
        // is still null.
        if (mListener == null) {
            mListener = (WithDrawCodeCallBack) getActivity();
        }

        return dialog;
    }

    private void initView(Dialog dialog) {
        mSendTip = dialog.findViewById(R.id.code_send_tip);
        mReSendTv = dialog.findViewById(R.id.code_resend_tv);
        mCodeEdit = dialog.findViewById(R.id.code_edit);
        mCode1 = dialog.findViewById(R.id.code_1);
        mCode2 = dialog.findViewById(R.id.code_2);
        mCode3 = dialog.findViewById(R.id.code_3);
        mCode4 = dialog.findViewById(R.id.code_4);

        String tip = "需要校验您的身份信息，请输入发送至手机号为" + phone + "的验证码";
        // The prefix before the phone number is 21 characters long, so the highlight covers
        // indexes 21 to 21 + phone.length(). For example, an 11-digit phone highlights characters
        // 21 to 32. A null phone throws here.
        CharSequence spannableString = StringUtils.getHighLightText(tip.trim(),
                getResources().getColor(R.color.new_text_black), 21, 21 + phone.length());
        mSendTip.setText(spannableString);
        KeyboardUtils.showSoftInput(mCodeEdit);
    }


    private void addListener() {

        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit redraws all four boxes from the current text.
                onTextChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mReSendTv.setOnClickListener(view -> getCode());

    }

    @Override
    public void onResume() {
        super.onResume();
        // After 300 ms, once the dialog is on screen, toggles the soft keyboard. The null check
        // covers a view that was never looked up.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mCodeEdit != null) {
                    InputMethodManager imm = (InputMethodManager) mCodeEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 300);
    }

    /**
     * Counts down 60 s in 1 s steps. onTick shows the whole seconds left using integer division,
     * so 45000 ms gives "45S后重新获取".
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            if (mReSendTv != null) {
                mReSendTv.setText(l / 1000 + "S后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (mReSendTv != null) {
                mReSendTv.setEnabled(true);
                mReSendTv.setText("重新获取");
            }
        }
    };

    /**
     * The loading dialog is handed to the callback. Only a successful response starts the
     * countdown and disables the resend label. The null check matters because onDestroyView sets
     * timer to null.
     */
    public void getCode() {
        Call<BaseEntity3> call = FbtApiManager.getInstance().getFbtApi().wallet_authCode("v1.0.0");
        Dialog dia = DialogUtils.createLoadingDialog(getActivity(), false);
        call.enqueue(new MyHttpCallback3<BaseEntity3>(getActivity(), null, dia) {
            @Override
            public void onSuccess(Response<BaseEntity3> response) {
                if (timer != null) {
                    timer.start();
                    mReSendTv.setEnabled(false);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks that would write to views that are gone. Setting timer to null
        // makes getCode's success handler and onCodeError skip it afterwards.
        timer.cancel();
        timer = null;

    }

    /**
     * Uses the trimmed text, so leading and trailing spaces do not count. Lengths 0 to 4 fill the
     * boxes left to right and blank the rest: "12" gives box1 "1", box2 "2" and two empty boxes. A
     * length above 4 matches no branch, so the boxes keep their previous contents.
     */
    private void onTextChange() {
        String code = mCodeEdit.getText().toString().trim();
        char[] chars = code.toCharArray();
        if (chars.length == 0) {
            mCode1.setText("");
            mCode2.setText("");
            mCode3.setText("");
            mCode4.setText("");
        } else if (chars.length == 1) {
            mCode1.setText(chars[0] + "");
            mCode2.setText("");
            mCode3.setText("");
            mCode4.setText("");
        } else if (chars.length == 2) {
            mCode1.setText(chars[0] + "");
            mCode2.setText(chars[1] + "");
            mCode3.setText("");
            mCode4.setText("");
        } else if (chars.length == 3) {
            mCode1.setText(chars[0] + "");
            mCode2.setText(chars[1] + "");
            mCode3.setText(chars[2] + "");
            mCode4.setText("");
        } else if (chars.length == 4) {
            mCode1.setText(chars[0] + "");
            mCode2.setText(chars[1] + "");
            mCode3.setText(chars[2] + "");
            mCode4.setText(chars[3] + "");
            // This runs on every change that leaves exactly four characters, so replacing one
            // character of a full code reports the code again.
            mListener.onGetCode(code);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WithDrawCodeCallBack) {
            mListener = (WithDrawCodeCallBack) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRefreshUserInfo");
        }
    }

    /**
     * Clearing the EditText also fires onTextChange with an empty string. The countdown is
     * cancelled so the resend label stays enabled.
     */
    public void onCodeError() {
        if (timer != null) {
            timer.cancel();
        }
        mReSendTv.setEnabled(true);
        mReSendTv.setText("重新获取");
        mCodeEdit.setText("");
        mCode1.setText("");
        mCode2.setText("");
        mCode3.setText("");
        mCode4.setText("");
    }


    /**
     * Receives the four-character code as soon as it is complete.
     */
    public interface WithDrawCodeCallBack {
        void onGetCode(String s);
    }
}
