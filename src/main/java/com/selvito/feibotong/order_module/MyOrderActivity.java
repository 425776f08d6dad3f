/*
 * Shows the user's orders as three swipeable tabs in a ViewPager linked to a TabLayout, and opens
 * ReceiptIndexActivity from the title bar's right-hand button. initView inflates the layout and
 * binds mTablayout and mViewpager. initDate then sets up the title bar, fills mTabNames and calls
 * initViews, which needs both the bound views and the filled list. The inner adapter creates each
 * tab's fragment on first request and caches it in an activity field.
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
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.order_module.fragment.OrderParkFragment;
import com.selvito.feibotong.order_module.fragment.OrderRentFragment;
import com.selvito.feibotong.order_module.fragment.OrderSelfParkFragment;
import com.selvito.feibotong.order_module.receipt.ReceiptIndexActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的订单界面
 */

public class MyOrderActivity extends BaseActivityNew implements View.OnClickListener {

    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;



    private View rootView;


    /**
     * Created once in initViews. Its getCount and getPageTitle read mTabNames, so the titles must
     * be in place before setAdapter.
     */
    private FragemntPagerAdapter mPagerAdapter;
    /**
     * Cached tab fragments for positions 0, 1 and 2; each stays null until getItem first asks for
     * its position.
     */
    private Fragment mPickOrderFragment;
    private Fragment mParkOrderFragment;
    private Fragment mRentOrderFragment;

    /**
     * Tab titles in page order; the list size is the page count, so three names give pages 0 to 2.
     */
    List<String> mTabNames = new ArrayList<>();


    @Override
    protected View initView() {
        // Inflated without a parent and returned to the caller; ButterKnife then fills the @Bind
        // fields from this root.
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
        tvRightOperation.setTextColor(getResources().getColor(R.color.new_text_black));
        // Clicks arrive in onClick, which acts only on the tv_right_operation id.
        tvRightOperation.setOnClickListener(this);

        mTabNames.add("代客泊车");
        mTabNames.add("自助泊车");
        mTabNames.add("换享车");

        initViews();
    }


    private void initViews() {
        mPagerAdapter = new FragemntPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mPagerAdapter);
        // Builds one tab per adapter page, titled by getPageTitle.
        mTablayout.setupWithViewPager(mViewpager);
        // With three pages and a limit of 2, every page is within reach of any selected page, so
        // once created, no page is destroyed while swiping.
        mViewpager.setOffscreenPageLimit(2);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_operation:
                UIUtils.startActivity(new Intent(this,ReceiptIndexActivity.class));
                break;
        }
    }


    /**
     * fragment 适配器
     */

    class FragemntPagerAdapter extends FragmentStatePagerAdapter {

        public FragemntPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the cached fragment for the position and creates it only on the first call. If
         * the pager asks again for a page it destroyed earlier, it gets the same instance back. A
         * position outside 0 to 2 gets an empty Fragment.
         */
        @Override
        public Fragment getItem(int position) {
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
                if (mRentOrderFragment == null) {
                    mRentOrderFragment = OrderRentFragment.newInstance();
                }
                return mRentOrderFragment;
            }
            return new Fragment();
        }

        @Override
        public int getCount() {
            // Zero until initDate adds the names, then three.
            return mTabNames.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Position is always below getCount, so the index stays inside the list.
            return mTabNames.get(position);
        }
    }


}
