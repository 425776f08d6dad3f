/*
 * Shows balance history under three tabs, all, income and spending, each a BalanceDetailFragment
 * for the filter ALL, IN or OUT. initDate fills the tab names and then sets up the pager, whose
 * adapter takes its page count and titles from that list, so the names must be added before
 * initViewpager runs.
 */
package com.selvito.feibotong.module_ticket;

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
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.order_module.fragment.BalanceDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends BaseActivityNew {


    private View mRootView;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    private String balance_type = "ALL";
    List<String> mTabNames = new ArrayList<>();
    private FragemntPagerAdapter mPagerAdapter;

    private Fragment mAllFragment;  //全部
    private Fragment mIncomeFragment;   //收入
    private Fragment mOutFragment;  //支出

    @Override
    protected View initView() {
        mRootView = View.inflate(this, R.layout.activity_balance_detail, null);
        ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    /**
     * setupWithViewPager builds the tabs from the adapter's titles, so the adapter is set first;
     * an offscreen limit of 2 keeps both neighbours of any page alive, so all three pages stay
     * loaded.
     */
    private void initViewpager() {
        mPagerAdapter = new FragemntPagerAdapter(getSupportFragmentManager());

        mViewpager.setAdapter(mPagerAdapter);
        mTablayout.setupWithViewPager(mViewpager);

        mViewpager.setOffscreenPageLimit(2);
        Hutil.setTabTextWidth(mTablayout);

    }

    @Override
    protected void initDate() {
        tvTitle.setText("余额明细");

        mTabNames.clear();
        mTabNames.add("全部");
        mTabNames.add("收入");
        mTabNames.add("支出");

        initViewpager();

    }

    @Override
    protected void initEvent() {

    }

    // 内部viewpager的适配器
    class FragemntPagerAdapter extends FragmentStatePagerAdapter {

        public FragemntPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created once and cached in its field; positions past 1 all fall
            // through to the OUT page.
            if(position == 0) {
                if(mAllFragment == null) {
                    mAllFragment = BalanceDetailFragment.newInstance("ALL");
                }
                return mAllFragment;
            }else if(position == 1) {
                if(mIncomeFragment == null) {
                    mIncomeFragment = BalanceDetailFragment.newInstance("IN");

                }
                return mIncomeFragment;
            }else {
                if(mOutFragment == null) {
                    mOutFragment = BalanceDetailFragment.newInstance("OUT");
                }
                return mOutFragment;
            }
        }

        /**
         * The count follows mTabNames, so a fourth name without its own getItem branch would show
         * another OUT page.
         */
        @Override
        public int getCount() {
            return mTabNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabNames.get(position);
        }
    }


}
