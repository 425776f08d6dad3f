/*
 * Shows the user's orders as swipeable tabs, one page per service type, and adds a title-bar
 * action that opens the receipt screen. initDate fills the tab-name list first and then builds the
 * pager, because the adapter takes its page count and titles from that list. The list has two
 * fixed tabs, plus an airport-transfer tab only when HSpUtil reports that the service is
 * supported. The adapter creates one fragment per position on first request and reuses it, so the
 * tab order in mTabNames must match the position mapping in getItem.
 */
package com.selvito.feibotong.order_module;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.fragment.OrderAirPickFragment;
import com.selvito.feibotong.order_module.fragment.OrderParkFragment;
import com.selvito.feibotong.order_module.fragment.OrderSelfParkFragment;
import com.selvito.feibotong.order_module.receipt.ReceiptIndexActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryActivityNew2 extends BaseActivityNew implements View.OnClickListener {

    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    private View rootView;
    private FragemntPagerAdapter mPagerAdapter;
    /**
     * Returned for position 0, the first tab, as an OrderParkFragment.
     */
    private Fragment mPickOrderFragment;
    /**
     * Returned for position 1, the second tab, as an OrderSelfParkFragment.
     */
    private Fragment mParkOrderFragment;
    private Fragment mAirPickOrderFragment;
    /**
     * Tab titles in page order. Its size is the pager's page count, so it must be complete before
     * initViews sets the adapter.
     */
    List<String> mTabNames = new ArrayList<>();

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_order_history_new2, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initDate() {
        tvTitle.setText("我的订单");
        tvRightOperation.setText("开发票");
        tvRightOperation.setVisibility(View.VISIBLE);
        tvRightOperation.setTextColor(getResources().getColor(R.color.new_com_accent));
        tvRightOperation.setOnClickListener(this);

        mTabNames.add("代客泊车");
        mTabNames.add("自助泊车");
        //如果支持接送机,加多一栏接送机服务
        if (HSpUtil.instance.getWeatherTransfer()) {
            // The third tab is position 2, which getItem maps to the airport pick-up fragment.
            mTabNames.add("接送机");
        }
        // Runs only after the tab list is final, so getCount sees all two or three entries.
        initViews();
    }

    private void initViews() {
        mPagerAdapter = new FragemntPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mPagerAdapter);
        mTablayout.setupWithViewPager(mViewpager);
        // Keeps two pages alive on each side of the current one, so with at most three tabs every
        // page stays in memory once created.
        mViewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_right_operation:
                // Opens the receipt screen from the title-bar action set up in initDate.
                UIUtils.startActivity(new Intent(this, ReceiptIndexActivity.class));
                break;
        }
    }

    class FragemntPagerAdapter extends FragmentStatePagerAdapter {
        public FragemntPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position creates its fragment on the first call and returns the same instance
            // on every later call.
            if (position == 0) {
                if (mPickOrderFragment == null) {
                    mPickOrderFragment = OrderParkFragment.newInstance();
                }
                return mPickOrderFragment;
            } else if (position == 1) {
                if (mParkOrderFragment == null) {
                    mParkOrderFragment = OrderSelfParkFragment.newInstance();
                }
                return mParkOrderFragment;
            } else if (position == 2) {
                if (mAirPickOrderFragment == null)
                    mAirPickOrderFragment = OrderAirPickFragment.newInstance();
                return mAirPickOrderFragment;
            }

            // Fallback for positions above 2, which the pager does not request while mTabNames
            // holds at most three entries.
            return new Fragment();
        }

        @Override
        public int getCount() {
            // Two or three, depending on whether the airport-transfer tab was added in initDate.
            return mTabNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabNames.get(position);
        }
    }
}
