/*
 * Shows an update prompt as a dialog and runs the download it starts. newInstance packs the
 * description, download URL, version and update type into arguments; onCreateDialog reads them,
 * inflates and binds the layout, sizes the window and, for type 2, blocks every way to close it
 * except exiting the app. initData picks which button row is visible, and initEvent wires clicks,
 * the back key and cancellation. A download button switches to the progress bar, starts the
 * download service if not running and closes the dialog at 100 percent.
 */
package com.selvito.feibotong.module_main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

/**
 * app更新处理
 */
public class UpdateDialogFragmentNew extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.update_content_rl)
    LinearLayout mUpdateContentRl;
    @Bind(R.id.update_desc_tv)
    TextView mUpdateDescTv;
    @Bind(R.id.update_exit_btn)
    Button mUpdateExitBtn;
    @Bind(R.id.update_now_btn)
    Button mUpdateNowBtn;
    @Bind(R.id.update_force_ll)
    LinearLayout mUpdateForceLl;
    @Bind(R.id.update_normal_btn)
    Button mUpdateNormalBtn;
    @Bind(R.id.update_normal_ll)
    LinearLayout mUpdateNormalLl;
    @Bind(R.id.update_progressBar)
    NumberProgressBar mUpdateProgressBar;
    @Bind(R.id.update_progress_ll)
    RelativeLayout mUpdateProgressLl;
    @Bind(R.id.update_close_iv)
    ImageView mUpdateCloseIv;

    /**
     * The desc, downloadUrl, updateType and versionName fields are filled from the arguments in
     * onCreateDialog, before any other method reads them.
     */
    private String desc;
    private String downloadUrl;
    private int updateType;

    /**
     * Last percentage reported by the download listener; it stays 0 until a download reports
     * progress and is checked on cancel.
     */
    private int mProgress;
    private String versionName;


    public static UpdateDialogFragmentNew newInstance(String desc, String downloadUrl, String versionName, int updateType) {
        Bundle bundle = new Bundle();
        bundle.putString("description",desc);
        bundle.putString("downloadurl",downloadUrl);
        bundle.putString("version",versionName);
        bundle.putInt("update_type",updateType);

        UpdateDialogFragmentNew fragmentNew=new UpdateDialogFragmentNew();
        fragmentNew.setArguments(bundle);
        return fragmentNew;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        desc = getArguments().getString("description");
        downloadUrl = getArguments().getString("downloadurl");
        versionName = getArguments().getString("version");
        // A missing type defaults to 1, the optional update.
        updateType = getArguments().getInt("update_type",1);


        Dialog mDialog= new Dialog(getActivity(),R.style.DialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_update_new, null);
        // Binding must come before initData and initEvent, which use the bound views.
        ButterKnife.bind(this,view);

        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();

        int dialogWidth = UIUtils.dip2px(280);
        // For example, on a screen with density 2.0 the window becomes 560 by 760 pixels.
        int dialogHeight = UIUtils.dip2px(380);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialogWindow.setAttributes(lp);
        dialogWindow.setContentView(view);
        dialogWindow.setWindowAnimations(R.style.prompt_dialog_anim);

        // Type 2 disables both outside touch and cancel, so the forced dialog stays up until exit
        // or download.
        if(updateType == 2){
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }else{

          mDialog.setCanceledOnTouchOutside(true);
          mDialog.setCancelable(true);
        }
       initData();
       initEvent(mDialog);

        return mDialog;
    }

    /**
     * 数据初始化
     */
    private void initData(){
        // 更新方式：2 为强制更新
        if(updateType == 2){
             // Forced mode hides the close icon and the normal row, leaving only the force row
             // with its exit and update buttons.
             mUpdateCloseIv.setVisibility(View.GONE);
             mUpdateNormalLl.setVisibility(View.GONE);
             mUpdateForceLl.setVisibility(View.VISIBLE);
             mUpdateProgressLl.setVisibility(View.GONE);
        }else {
            mUpdateCloseIv.setVisibility(View.VISIBLE);
            mUpdateNormalLl.setVisibility(View.VISIBLE);
            mUpdateForceLl.setVisibility(View.GONE);
            mUpdateProgressLl.setVisibility(View.GONE);
        }
        // 更新描述
        mUpdateDescTv.setText(desc);

    }

    /**
     * 事件监听
     */
    private void initEvent(final Dialog dialog){
        mUpdateExitBtn.setOnClickListener(this);
        mUpdateNormalBtn.setOnClickListener(this);
        mUpdateNowBtn.setOnClickListener(this);
        mUpdateCloseIv.setOnClickListener(this);


        // 监听返回键
        final UpdateDialogFragmentNew fragmentNew=this;

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // In forced mode the back key is consumed so it cannot close the dialog, while
                // other keys pass through.
                if (fragmentNew.updateType == 2) {
                   return keyCode == KeyEvent.KEYCODE_BACK;
                }
                // For other types any key event dismisses the dialog, and returning false still
                // lets the system handle the key.
                fragmentNew.dismiss();
                return false;
            }
        });


        //监听返回消失时监听，判断下载进度
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

             // A positive progress means a download has started, so cancelling only hides the
             // dialog and a toast says the download continues.
             if(fragmentNew.mProgress >0){
                 DialogUtils.showOkToast(fragmentNew.getActivity(),UIUtils.getString(R.string.notify_download_now));
             }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {//viewID
        switch (v.getId()) {
            case R.id.update_exit_btn:
                dismiss();
                // Exit closes every tracked activity and then ends the process.
                BaseActivityNew.finishAll();
                System.exit(0);

                break;
            // 下载apk ,需要启动服务
            case R.id.update_normal_btn:
            case R.id.update_now_btn:
                mUpdateForceLl.setVisibility(View.GONE);
                mUpdateNormalLl.setVisibility(View.GONE);
                mUpdateProgressLl.setVisibility(View.VISIBLE);

                // The service is matched by its class name string, so renaming that class changes
                // this check.
                boolean running = BusinessUtils.isServiceRunning(getActivity(), "com.selvito.feibotong.module_base.service.AppDownloadService");
               if(!running){
                   BusinessUtils.goToDownload(getActivity(), downloadUrl, new BusinessUtils.DownloadApkProgressListener() {
                       @Override
                       public void onProgress(int tvProgress) {
                           // 使用File Progress
                           if(getDialog()!=null && getDialog().isShowing()){
                               LogUtils.i("tvProgress:"+tvProgress);
                               mProgress = tvProgress;
                               mUpdateProgressBar.setProgress(mProgress);
                               // Reaching exactly 100 closes the dialog.
                               if(tvProgress == 100){
                                   dismiss();
                               }
                           }
                       }
                   });
               }else {
                   // A download already in progress is not restarted; the user is told it is
                   // running.
                   DialogUtils.showOkToast(getActivity(),UIUtils.getString(R.string.notify_download_now));
               }

                break;
            case R.id.update_close_iv:
                dismiss();
                break;
        }
    }
}
