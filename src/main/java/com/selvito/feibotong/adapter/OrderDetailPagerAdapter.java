/*
 * Supplies the three tabs of an order detail screen to a ViewPager: each tab's title comes from
 * the fixed array and its fragment from the caller's list at the same index. The count follows the
 * titles, so the list needs at least three fragments and any extra are never shown.
 */
package com.selvito.feibotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvito.feibotong.order_module.fragment.BaseTabFragment;

import java.util.List;

public class OrderDetailPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = {"接车信息", "送车信息", "我的评价"};
    private List<BaseTabFragment> tabFragmentList;

    public OrderDetailPagerAdapter(FragmentManager fm, List<BaseTabFragment> tabFragmentList) {
        super(fm);
        this.tabFragmentList = tabFragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragmentList.get(position);
    }
}
