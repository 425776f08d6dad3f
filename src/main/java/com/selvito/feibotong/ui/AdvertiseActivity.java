/*
 * Splash advertisement screen: after the layout is bound, a countdown of 3000 * 2 = 6000 ms shown
 * in tvCountdown opens the main screen and finishes this one when it runs out. The skip text opens
 * main at once, and the ad button opens the parking protocol in a web view; both cancel the timer
 * first. initView must run before initEvent, which attaches listeners to the views that initView
 * found.
 */
package com.selvito.feibotong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class AdvertiseActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvEnterMain;
    private TextView tvCountdown;
    private Button btnEnterAd;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertise);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tvEnterMain = (TextView) findViewById(R.id.tv_enter_main);
        tvCountdown = (TextView) findViewById(R.id.tv_countdown);
        btnEnterAd = (Button) findViewById(R.id.btn_enter_ad);
    }

    private void initData() {
        Intent intent = getIntent();
        // The "advertise" extra is read but its value is not kept, so nothing on screen depends on
        // it.
        intent.getSerializableExtra("advertise");
    }

    private void initEvent() {
        tvEnterMain.setOnClickListener(this);
        btnEnterAd.setOnClickListener(this);

        // The timer is kept in a field because both click paths need to cancel it.
        countDownTimer = BusinessUtils.adCountdown(3000 * 2, tvCountdown, new BusinessUtils.OnfinishCoundown() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(AdvertiseActivity.this, MainActivity.class);
                UIUtils.startActivityNextAnim(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ad button opens the parking protocol page and keeps this screen; the countdown
            // stops, so the main screen does not open over the page.
            case R.id.btn_enter_ad:
                countDownTimer.cancel();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", UIUtils.getString(R.string.parking_order_protocol));
                intent.putExtra("url", HttpUrl.PARKING_PROTOCOL);
                UIUtils.startActivityNextAnim(intent);
                break;
            case R.id.tv_enter_main:
                // Skipping straight to main stops the countdown, so it opens no second main screen.
                countDownTimer.cancel();
                // This path uses plain startActivity, without the transition animation that the
                // countdown path gets from startActivityNextAnim.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
