/*
 * Shows one advertisement as a splash step, counts down its display time, then opens the main
 * screen. The ad record comes from the fragment's arguments. onActivityCreated binds the views,
 * loads the ad picture as the background and starts the countdown. Leaving happens through the
 * countdown's end, the skip text or the ad button, and clickFlag, set by either tap, keeps the
 * countdown's end from opening a second screen.
 */
package com.selvito.feibotong.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.ui.MainActivity;
import com.selvito.feibotong.ui.WebViewActivity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class AdvertiseFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout rlAdBg;
    /**
     * Static, so these are shared by every instance and hold whatever the latest newInstance call
     * stored.
     */
    private static Context context;
    private static AdvertiseResp.RecordsEntity advertise;
    private TextView tvEnterMain;
    private TextView tvCountdown;
    private boolean stopCountDown;
    private boolean clickFlag;
    private ImageView ivADpic;
    private Button btnEnterAd;

    public static AdvertiseFragment newInstance(Context context, Bundle bundle) {
        // The context and ad are also held in static fields; onActivityCreated reads the ad again
        // from this fragment's arguments, so a re-created fragment shows its own ad. The bundle
        // must carry a RecordsEntity under "currentAd".
        AdvertiseFragment.context = context;
        advertise = (AdvertiseResp.RecordsEntity) bundle.getSerializable("currentAd");
        AdvertiseFragment fragment = new AdvertiseFragment();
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
        // Without arguments the static ad from the latest newInstance call stays in use, and it
        // must not be null for initData and initEvent.
        if (getArguments() != null) {
            advertise = (AdvertiseResp.RecordsEntity) getArguments().getSerializable("currentAd");
        }
        // initView must run first because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        rlAdBg = (RelativeLayout) rootView.findViewById(R.id.rl_ad_bg);
        tvEnterMain = (TextView) rootView.findViewById(R.id.tv_enter_main);
        tvCountdown = (TextView) rootView.findViewById(R.id.tv_countdown);
        btnEnterAd = (Button) rootView.findViewById(R.id.btn_enter_ad);
        ivADpic = (ImageView) rootView.findViewById(R.id.iv_ad_bg);
    }

    private void initData() {
        BusinessUtils.loadADBitmap(advertise.pictureurl, rlAdBg);
    }

    private void initEvent() {
        tvEnterMain.setOnClickListener(this);
        btnEnterAd.setOnClickListener(this);
        // showtime is scaled by 1000 for the countdown length, so 3 gives 3000.
        BusinessUtils.adCountdown(advertise.showtime * 1000, tvCountdown, new BusinessUtils.OnfinishCoundown() {
            @Override
            public void onFinish() {
                // The getActivity check covers a fragment already detached when time runs out;
                // clickFlag covers a tap that has already left this screen.
                if (!clickFlag&& getActivity()!=null) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter_ad:
                if (!clickFlag) {
                    // With an empty link the button does nothing, so the countdown keeps running
                    // and will still open the main screen.
                    if (!TextUtils.isEmpty(advertise.linkurl)) {
                        clickFlag = true;
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", advertise.name);
                        intent.putExtra("url", advertise.linkurl);
                        intent.putExtra("fromSplash", true);
                        UIUtils.startActivityNextAnim(intent);
                        // Finishing the host activity removes the splash, so going back from the
                        // new screen does not return to the ad.
                        getActivity().finish();
                    }
                }
                break;
            case R.id.tv_enter_main:
                // The flag is set before starting MainActivity so the countdown's end, if it still
                // fires, does not start it again.
                if (!clickFlag) {
                    clickFlag = true;
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;

        }
    }


}
