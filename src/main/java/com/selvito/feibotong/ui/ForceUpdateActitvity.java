/*
 * Shows a screen whose two buttons either start downloading the update from the "downloadurl"
 * intent extra or kill the app's process. onCreate binds the buttons before initData and initEvent
 * because initEvent uses those fields.
 */
package com.selvito.feibotong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

/**
 * 强制更新
 */
public class ForceUpdateActitvity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.btn_activity_force_update_exit)
    Button btnExit;
    @Bind(R.id.btn_activity_force_update_update)
    Button btnUpdate;
    private String downloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update_actitvity);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
         // Null when the starting intent has no "downloadurl" extra; it is passed on unchanged to
         // goToDownload.
         downloadUrl = intent.getStringExtra("downloadurl");
    }

    private void initEvent() {
        btnExit.setOnClickListener(this);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks by class name whether the download service is already running, so a
                // second tap during a download only shows a toast and does not start another
                // download.
                boolean serviceRunning = BusinessUtils.isServiceRunning(ForceUpdateActitvity.this, "com.selvito.feibotong.module_base.service.AppDownloadService");
                if (!serviceRunning){
                    BusinessUtils.goToDownload(ForceUpdateActitvity.this,downloadUrl,null);
                }else{
                    DialogUtils.showOkToast(ForceUpdateActitvity.this, UIUtils.getString(R.string.notify_download_now));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_force_update_exit:
                // Kills this app's own process outright rather than finishing the activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }

    }
}
