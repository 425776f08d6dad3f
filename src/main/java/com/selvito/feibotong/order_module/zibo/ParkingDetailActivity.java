/*
 * Shows the details of one parking lot. initDate reads parkingId, channel and serialnumber from
 * the intent and requests the lot details only when an id is present. On success,
 * ParkingDetailCallBack stores the entity, makes the root view visible and builds both the tabs
 * and the header from it. Three tabs are ParkingLotFragment pages built from the entity's text
 * arrays, and the fourth is a ParkingCommentFragment for the lot's comments. The banner autoplays
 * the entity's photos and follows the activity's pause and resume.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.ZiboParkingDetailResp;
import com.selvito.feibotong.module_base.BannerViewHolder;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.yalantis.taurus.PullToRefreshView;
import com.zhouwei.mzbanner.MZBannerView;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ParkingDetailActivity extends BaseActivityNew {

    private static final String TAG = ParkingDetailActivity.class.getSimpleName();

    @Bind(R.id.parking_detail_banner)
    MZBannerView mParkingDetailBanner;
    @Bind(R.id.parking_detail_score)
    ProperRatingBar mParkingDetailScore;
    @Bind(R.id.parking_detail_score_tv)
    TextView mParkingDetailScoreTv;
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.parking_detail_distance_tv)
    TextView mParkingDetailDistanceTv;
    @Bind(R.id.parking_detail_tab)
    TabLayout mParkingDetailTab;
    @Bind(R.id.parking_detail_viewpager)
    ViewPager mParkingDetailViewpager;

    /**
     * -1 means no id was supplied. In that case initDate sends no request, and nothing is filled
     * in.
     */
    private int parkingId = -1;

    /**
     * Null until the detail request succeeds. onResume checks it so the banner is not started
     * before it has pages.
     */
    private ZiboParkingDetailResp.ZiboParkingDetailEntity parkingDetailEntity;

    private View rootView;
    /**
     * Read from the "serialnumber" extra and sent, together with channel, in the detail request.
     */
    private String orderNumber;
    private String channel;

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_parking_detail, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Titles and fragments are paired by index, so both lists must keep the same order and length.
     */
    private void initViewPager() {
        LogUtils.e(TAG, "-------initViewPager-------");
        List<String> titles = new ArrayList<>();
        titles.add("费用说明");
        titles.add("停车场说明");
        titles.add("服务流程");
        titles.add("用户评价");
        List<Fragment> fragments = new ArrayList<>();
        // Only the first page receives chargeRules, which ParkingLotFragment turns into extra
        // lines above the content.
        fragments.add(ParkingLotFragment.newInstance(parkingDetailEntity.chargesExplain, parkingDetailEntity.chargeRules));
        fragments.add(ParkingLotFragment.newInstance(parkingDetailEntity.introduce, null));
        fragments.add(ParkingLotFragment.newInstance(parkingDetailEntity.process, null));
        fragments.add(ParkingCommentFragment.newInstance(parkingId));
        mParkingDetailViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mParkingDetailTab.setupWithViewPager(mParkingDetailViewpager);
    }

    private void setBaseInfo() {
        initBanner();
        // The rating bar takes an int, so a fractional score such as 4.6 shows 4 stars while the
        // text beside it still reads 4.6.
        mParkingDetailScore.setRating((int) parkingDetailEntity.parkingScore);
        mParkingDetailScoreTv.setText(String.valueOf(parkingDetailEntity.parkingScore));
        // The distance is inserted as received between a fixed prefix and unit, with no rounding
        // or formatting.
        mParkingDetailDistanceTv.setText("距离机场" + parkingDetailEntity.distance + "千米");
        tvTitle.setText(parkingDetailEntity.parkingName);
    }

    private void initBanner() {
        // Each banner page gets a new BannerViewHolder from the supplied factory.
        mParkingDetailBanner.setPages(parkingDetailEntity.photos, () -> new BannerViewHolder());
        // Banner pages advance every 2000 ms.
        mParkingDetailBanner.setDelayedTime(2000);
        mParkingDetailBanner.start();
        mParkingDetailBanner.setIndicatorRes(R.drawable.ic_point_gray, R.drawable.ic_point_yellow);
    }

    @Override
    protected void initDate() {
        parkingId = getIntent().getIntExtra("parkingId", -1);
        channel = getIntent().getStringExtra("channel");
        orderNumber = getIntent().getStringExtra("serialnumber");
        if (parkingId != -1) {
            Call<ZiboParkingDetailResp> parkingDetail = fbtApi.getParkingDetail(parkingId, channel, orderNumber);
            showLoadingDialog();
            parkingDetail.enqueue(new ParkingDetailCallBack(this, null, loadingDialog));
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (parkingDetailEntity != null) {
            mParkingDetailBanner.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused unconditionally, including before the detail data has arrived.
        mParkingDetailBanner.pause();
    }

    private class ParkingDetailCallBack extends MyHttpCallback2<ZiboParkingDetailResp> {

        public ParkingDetailCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<ZiboParkingDetailResp> response) {
            LogUtils.d("prepare response:" + response);
            // An empty body or result returns early, leaving the root view, tabs and header
            // untouched.
            if (response.body() == null || response.body().result == null) {
                return;
            }

            parkingDetailEntity = response.body().result;
            // The entity is set first because initViewPager and setBaseInfo both read it.
            rootView.setVisibility(View.VISIBLE);
            initViewPager();
            setBaseInfo();
        }
    }

    /**
     * Fixed adapter over the lists from initViewPager, where a position indexes list and titles
     * alike.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;
        List<String> titles;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
            super(fm);
            this.list = list;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
