/*
 * Shows one splash ad taken from the bundle and loads its picture as the background. It counts
 * down the ad's showtime seconds and then opens MainActivityNew. Tapping the skip text also opens
 * the main screen, and tapping the picture opens the ad's link in H5Activity. clickFlag lets only
 * one of these exits happen, and the countdown callback checks it as well.
 */
package com.selvito.feibotong.module_main;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;

public class AdvertiseFragmentNew extends Fragment implements View.OnClickListener {
    /**
     * Static, so newInstance overwrites it for every instance created.
     */
    private static Context context;

    private View rootView;
    private ImageView ivADpic;
    private TextView tvEnterMain;
    private TextView tvCountdown;
    private boolean stopCountDown;
    private RelativeLayout rlAdBg;
    /**
     * Static and overwritten by each newInstance call. onActivityCreated reloads it from this
     * fragment's own arguments so that it matches this instance.
     */
    private static AdvertiseResp.RecordsEntity advertise;
    /**
     * Set once a tap has started leaving the screen. Later taps and the end of the countdown then
     * do nothing.
     */
    private boolean clickFlag;


    public static AdvertiseFragmentNew newInstance(Context mcontext, Bundle bundle) {
        context = mcontext;
        // The bundle must carry a "currentAd" entry; initData and initEvent read its fields
        // without a null check. It is kept as the arguments, so a re-created fragment reads it too.
        advertise = (AdvertiseResp.RecordsEntity) bundle.getSerializable("currentAd");
        AdvertiseFragmentNew fragment = new AdvertiseFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_advertise, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            advertise = (AdvertiseResp.RecordsEntity) getArguments().getSerializable("currentAd");
        }
        // initView must run first, because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        rlAdBg = (RelativeLayout) rootView.findViewById(R.id.rl_ad_bg);
        tvEnterMain = (TextView) rootView.findViewById(R.id.tv_enter_main);
        tvCountdown = (TextView) rootView.findViewById(R.id.tv_countdown);
        rlAdBg.setOnClickListener(this);
        ivADpic = (ImageView) rootView.findViewById(R.id.iv_ad_bg);


    }

    private void initData() {

        // Must not be null. The picture is loaded as the background of rlAdBg, which is also the
        // click target for opening the link.
        String image = advertise.pictureurl;

        BusinessUtils.loadADBitmap(image, rlAdBg);

    }


    private void initEvent() {
        // showtime is in seconds and the countdown takes milliseconds, so a showtime of 5 gives
        // 5000.
        tvEnterMain.setOnClickListener(this);
        //倒计时结束后,若未点击则进入主页
        BusinessUtils.adCountdown(advertise.showtime * 1000, tvCountdown, () -> {
            // The fragment may already be detached when the countdown finishes. getActivity is
            // then null and nothing is started.
            if (!clickFlag && getActivity() != null) {
                startActivity(new Intent(getActivity(), MainActivityNew.class));
                getActivity().finish();
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_enter_main:
                if (!clickFlag) {
                    // Set before navigating, so a second tap or the countdown ending cannot start
                    // MainActivityNew again.
                    clickFlag = true;

                    startActivity(new Intent(getActivity(), MainActivityNew.class));
                    getActivity().finish();
                }

                break;

            case R.id.rl_ad_bg:
                if (!clickFlag) {
                    //去浏览器
                    if (TextUtils.isEmpty(advertise.linkurl)) {
                        // An ad without a link ignores the tap. clickFlag stays false, so the
                        // countdown still leads to the main screen.
                        return;
                    }

                    clickFlag = true;

                    Intent intent = new Intent(getActivity(), H5Activity.class);

                    intent.putExtra(H5Activity.TITLE, advertise.name);
                    intent.putExtra(H5Activity.URL, advertise.linkurl);
                    intent.putExtra(H5Activity.FROM_SPLASH, true);
                    // The current activity is finished straight after, so pressing back from the
                    // web page does not return to the ad.
                    UIUtils.startActivityNextAnim(intent);

                    getActivity().finish();
                }
                break;
        }
    }
}
