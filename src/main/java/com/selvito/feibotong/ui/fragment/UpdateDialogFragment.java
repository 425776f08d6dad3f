/*
 * Shows an update prompt as a dialog, using the description, download address and version passed
 * in the fragment arguments. onCreateDialog reads the arguments, inflates and binds the layout,
 * sizes the window, fills the description and wires clicks to onClick. Choosing update swaps the
 * choice row for a progress row and starts a download with a progress listener, unless the
 * download service is already running. Ignore saves the version name, cancel saves the current
 * time in shared preferences, and cancel-download stops the download; each of these three then
 * dismisses.
 */
package com.selvito.feibotong.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

/**
 * 普通升级弹出框
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in
     * onCreateDialog. They are null again after onDestroyView.
     */
    @Bind(R.id.tv_normal_update_desc)
    TextView tvNormalUpdateDesc;
    @Bind(R.id.tv_dialog_normal_update_now)
    TextView tvDialogNormalUpdateNow;
    @Bind(R.id.tv_dialog_normal_update_ignore)
    TextView tvDialogNormalUpdateIgnore;
    @Bind(R.id.tv_dialog_normal_update_cancel)
    TextView tvDialogNormalUpdateCancel;
    @Bind(R.id.ll_oil_choice_layout)
    LinearLayout llUpdateChoiceLayout;
    @Bind(R.id.ll_update_progress_layout)
    LinearLayout llUpdateProgressLayout;
    @Bind(R.id.tv_update_progress)
    TextView tvProgress;
    @Bind(R.id.tv_dialog_normal_update_cancel_download)
    TextView tvCancelDownload;
    /**
     * Copied from the arguments each time onCreateDialog runs. They stay null if a key is absent.
     */
    private String desc;
    private String downloadUrl;
    private String versionName;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set before the dialog is shown. If they are not, getArguments
        // returns null and this line throws.
        desc = getArguments().getString("description");
        downloadUrl = getArguments().getString("downloadurl");
        versionName = getArguments().getString("version");

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        final View contentView =
                View.inflate(getActivity(), R.layout.dialog_normal_update, null);
        // Binding has to come before the setText and initEvent calls below, because both use the
        // bound fields.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // 设置Dialog宽高
        Window window = dialog.getWindow();
        // The screen size is read from the default display, not from the dialog, because the
        // dialog has no measured size yet.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 4 / 5 = 864 px. Writing 4 / 5 first would give 0.
        window.setLayout(width * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置动画
        window.setWindowAnimations(R.style.prompt_dialog_anim);

        tvNormalUpdateDesc.setText(desc);
        initEvent();
        return dialog;
    }

    private void initEvent() {
        tvDialogNormalUpdateNow.setOnClickListener(this);
        tvDialogNormalUpdateIgnore.setOnClickListener(this);
        tvDialogNormalUpdateCancel.setOnClickListener(this);
        tvNormalUpdateDesc.setOnClickListener(this);
        tvCancelDownload.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches on the clicked view's id. An id without a case, such as the description text,
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_normal_update_now:
                // 升级
                llUpdateProgressLayout.setVisibility(View.VISIBLE);
                llUpdateChoiceLayout.setVisibility(View.GONE);
                // Looks up the download service by its class name string. When the service is
                // running, the user gets a toast instead, so a second download is never started.
                boolean isServiceRunning = BusinessUtils.isServiceRunning(getActivity(), "com.selvito.feibotong.module_base.service.AppDownloadService");
                if (!isServiceRunning) {
                    BusinessUtils.goToDownload(getActivity(), downloadUrl, new BusinessUtils.DownloadApkProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            LogUtils.i("tvProgress:" + tvProgress);
                            // Progress can arrive after onDestroyView has unbound the views. This
                            // check drops those updates instead of touching a null field.
                            if (tvProgress == null) {
                                return;
                            }
                            tvProgress.setText(progress + "%");
                            // Only a value of exactly 100 closes the dialog. For example, 99 just
                            // shows "99%".
                            if (progress == 100) {
                                dismiss();
                            }
                        }
                    });
                } else {
                    DialogUtils.showOkToast(getActivity(), UIUtils.getString(R.string.notify_download_now));
                }
                break;
            case R.id.tv_dialog_normal_update_ignore:
                // 忽略本版本
                SharedPrefrenceUtils.setString("udpate_ignore_version_name", versionName);
                dismiss();
                break;
            case R.id.tv_dialog_normal_update_cancel:
                // 记录本次弹出时间
                SharedPrefrenceUtils.setLong("update_dialog_popup_time", System.currentTimeMillis());
                dismiss();
                break;
            case R.id.tv_dialog_normal_update_cancel_download:
                BusinessUtils.cancelDownload(getActivity());
                dismiss();
                break;
        }
    }


}
