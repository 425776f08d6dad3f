/*
 * Shows a membership screen: name and avatar from shared preferences, then two independent network
 * calls, one for the user's level and spending curve and one for the list of membership rights.
 * Those calls fill the header, chart, four grade labels and a four-page ViewPager. The responses
 * may arrive in either order. setCurItem runs after each and returns early until both `data` and
 * `mVipRightList` are set, so the pager lands on the level's page once both exist. Pager,
 * indicator and grade labels are kept in step: a page change moves the indicator and enlarges its
 * label, and tapping a label switches the page.
 */
package com.selvito.feibotong.module_main;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.VipSourceEntity;
import com.selvito.feibotong.bean.resp.UserCurveResp;
import com.selvito.feibotong.bean.resp.VipRightsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.widget.VipBrokenLineView;
import com.selvito.feibotong.module_base.widget.VipProgressView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * tvTitle, imageloader, fbtApi, loadingDialog and showLoadingDialog are not declared here, so they
 * are inherited from BaseActivityNew.
 */
public class VipCenterActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String TAG = "VipCenterActivity";
    @Bind(R.id.vip_userhead_iv)
    ImageView mVipHeadIV;
    @Bind(R.id.vip_username_tv)
    TextView mVipNameTv;
    @Bind(R.id.vip_grade_tv)
    TextView mVipGradeTv;// VIP"等级"
    @Bind(R.id.vip_grade_right_iv)
    ImageView mVipGradeRightIv;//VIP小图标
    @Bind(R.id.vip_score_tv)
    TextView mVipScoreTv;//积分
    @Bind(R.id.vip_score_desc_tv)
    TextView mVipScoreDescTv;  //升级咯的提示（差多少升级等）
    @Bind(R.id.vip_brokenview)
    VipBrokenLineView mBrokenView;
    @Bind(R.id.vip_grade_1_tv)
    TextView mvipGrade1Tv;
    @Bind(R.id.vip_grade_2_tv)
    TextView mvipGrade2Tv;
    @Bind(R.id.vip_grade_3_tv)
    TextView mvipGrade3Tv;
    @Bind(R.id.vip_grade_4_tv)
    TextView mvipGrade4Tv;
    @Bind(R.id.vip_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.vip_viewpager_indicator)
    ImageView mViewpagerIndicator;
    @Bind(R.id.vip_rights_view)
    VipProgressView mVipProgressView;
    @Bind(R.id.vip_relegation_tv)
    TextView mVipRelegationTv;
    @Bind(R.id.vip_score_tip)
    TextView mVipScoreTip;

    /**
     * Whole-number totals for the curve chart, rebuilt from scratch on each curve response.
     */
    private List<Integer> mScoreData;
    private View rootView;
    private VipSourceEntity vipSourceEntity;
    //动态设置vipgrade文字大小
    private TextView mLastBigAnimTv;
    /**
     * Rights records from the server; setUpViewpager reads the first four, one per page.
     */
    private List<VipRightsResp.VipRightsEntity> mVipRightList;

    /**
     * Latest level record; setCurItem treats null as "curve response not yet received".
     */
    private UserCurveResp.RecordEntity data;

    @Override
    protected View initView() {
        // Inflated without a parent, then bound; every @Bind field stays null until
        // ButterKnife.bind has run on this view. The root is kept so the curve callback can make
        // it visible.
        rootView = View.inflate(this, R.layout.activity_vip_center, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        // All four labels share this activity as their listener; onClick tells them apart by view
        // id.
        mvipGrade1Tv.setOnClickListener(this);
        mvipGrade2Tv.setOnClickListener(this);
        mvipGrade3Tv.setOnClickListener(this);
        mvipGrade4Tv.setOnClickListener(this);
        // This listener only moves the indicator. setUpViewpager later adds a second one for label
        // scaling, and from then on both run on every page change.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorTransLationX(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posting defers the width read to a later pass of the UI thread, after layout has had the
     * chance to run; before layout getWidth is 0 and every offset would be 0. Example: pager width
     * 1080 gives itemWidth 270, so position 2 moves the indicator to 270 × 2.33 = 629.1 px. A
     * position outside 0..3 leaves the indicator where it is.
     */
    private void setIndicatorTransLationX(final int position) {
        mViewpagerIndicator.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = mViewPager.getWidth() / 4;
                if (position == 0) {
                    mViewpagerIndicator.setTranslationX(itemWidth * 0.24f);
                } else if (position == 1) {
                    mViewpagerIndicator.setTranslationX(itemWidth * 1.28f);
                } else if (position == 2) {
                    mViewpagerIndicator.setTranslationX(itemWidth * 2.33f);
                } else if (position == 3) {
                    mViewpagerIndicator.setTranslationX(itemWidth * 3.36f);
                }
            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("飞泊通会员");
        mVipNameTv.setText(SharedPrefrenceUtils.getString("user_name"));

        imageloader.displayImage(SharedPrefrenceUtils.getString("user_avatar"), mVipHeadIV, PictureOption.getSimpleOptions());

        Call<UserCurveResp> call = fbtApi.getUserCurve();
        showLoadingDialog();
        // The loading dialog shown just above is handed to the callback; the rights call below
        // passes none.
        call.enqueue(new MyHttpCallback<UserCurveResp>(this, null, loadingDialog) {

            @Override
            public void onSuccess(Response<UserCurveResp> response) {

                // Drops the response if there is no record, or if mVipScoreTv is null, which is
                // the state unbind leaves the views in after they have been released.
                if (response.body().record == null || mVipScoreTv == null) {
                    return;
                }
                rootView.setVisibility(View.VISIBLE);

                data = response.body().record;
                //等级和图标
                VipSourceEntity vipSourceEntity = Hutil.getVipSourceEntity(data.level);
                mVipGradeTv.setText(vipSourceEntity.vipGradeText);
                mVipGradeRightIv.setImageResource(vipSourceEntity.vipCenterRightIcon);

                //积分
                mVipScoreTip.setText(data.periodTime);
                // Positive spending is shown with two decimals. Zero or less shows a placeholder
                // restyled to 32sp grey; that styling is not undone by the other branch.
                if (data.currentTotalFee > 0) {
                    mVipScoreTv.setText(Hutil.formatDouble(data.currentTotalFee, 2));
                } else {
                    mVipScoreTv.setText("暂未消费");
                    mVipScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    mVipScoreTv.setTextColor(Color.parseColor("#c0c0c0"));
                }
                // Status 1 shows the relegation notice with its end time in the hint line.
                // Otherwise levels below 60 show the amount still needed for the next level, and
                // 60 or above shows the top-tier message.
                if (data.relegationStatus == 1) {
                    mVipRelegationTv.setVisibility(View.VISIBLE);
                    mVipScoreDescTv.setText(data.endRelegationTime);
                } else {
                    mVipRelegationTv.setVisibility(View.GONE);
                    if (data.level < 60) {
                        String deceraseScore = Hutil.formatDouble(data.nextLevelDiffFee, 2);
                        String nextLevel = Hutil.getVipNextLevel(data.level);
                        mVipScoreDescTv.setText("还差" + deceraseScore + "元升级为" + nextLevel);
                    } else {
                        mVipScoreDescTv.setText("您已是至尊会员享受尊贵服务");
                    }
                }

                //填充记录数据
                mScoreData = new ArrayList<>();
                // Each point's totalFee is truncated toward zero, so 99.9 becomes 99. The same
                // growing list is handed to the chart and redrawn on every iteration, so it ends
                // up holding all points.
                if (data.curve != null && data.curve.size() > 0) {
                    for (int i = 0; i < data.curve.size(); i++) {
                        double totalFee = data.curve.getJSONObject(i).getDouble("totalFee");
                        mScoreData.add((int) totalFee);
                        mBrokenView.setmScorePoints(mScoreData);
                        mBrokenView.invalidate();
                    }
                }

                //0-3级别的颜色icon设置
                if ((data.level == 20)) {
                    mvipGrade2Tv.setTextColor(getResources().getColor(R.color.new_text_black));
                    mvipGrade2Tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.vip_center_2), null, null);
                    mVipProgressView.setRatio(0.36f);
                } else if (data.level == 40) {
                    mvipGrade3Tv.setTextColor(getResources().getColor(R.color.new_text_black));
                    mvipGrade3Tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.vip_center_3), null, null);
                    mVipProgressView.setRatio(0.68f);
                } else if (data.level == 60) {
                    mvipGrade4Tv.setTextColor(getResources().getColor(R.color.new_text_black));
                    mvipGrade4Tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.vip_center_4), null, null);
                    mVipProgressView.setRatio(1);
                } else {
                    mvipGrade1Tv.setTextColor(getResources().getColor(R.color.new_text_black));
                    mVipProgressView.setRatio(0.05f);
                }
                // Covers the order where the rights response came first; if it has not arrived
                // yet, this returns and setUpViewpager repeats the call later.
                setCurItem();
            }
        });
        // Started right away without waiting for the curve call, so the two callbacks can run in
        // either order.
        Call<VipRightsResp> callRights = fbtApi.getVipRights();
        callRights.enqueue(new MyHttpCallback<VipRightsResp>(this, null, null) {

            @Override
            public void onSuccess(Response<VipRightsResp> response) {
                // With no records the pager is left without an adapter and setCurItem never gets
                // past its guard.
                if (response.body().records == null || response.body().records.size() <= 0) {
                    return;
                }
                mVipRightList = response.body().records;
                setUpViewpager();
            }
        });
    }

    /**
     * Uses the same level-to-page mapping as the label block in the curve callback. The indicator
     * is moved directly as well because setCurrentItem on the page already shown, such as page 0
     * on a fresh adapter, reports no selection, so the page listener would not move it.
     */
    private void setCurItem() {
        if (data == null || mVipRightList == null || mVipRightList.size() <= 0) {
            return;
        }
        if (data.level == 20) {
            mViewPager.setCurrentItem(1);
            setIndicatorTransLationX(1);
        } else if (data.level == 40) {
            mViewPager.setCurrentItem(2);
            setIndicatorTransLationX(2);
        } else if (data.level == 60) {
            mViewPager.setCurrentItem(3);
            setIndicatorTransLationX(3);
        } else {
            mViewPager.setCurrentItem(0);
            setIndicatorTransLationX(0);
        }
    }

    /**
     * Precondition: mVipRightList holds at least four records, since get(0)..get(3) are read
     * unguarded and the adapter always reports four pages.
     */
    private void setUpViewpager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VipGradeItemFragment.newInstance(false, mVipRightList.get(0)));
        fragmentList.add(VipGradeItemFragment.newInstance(false, mVipRightList.get(1)));
        fragmentList.add(VipGradeItemFragment.newInstance(false, mVipRightList.get(2)));
        fragmentList.add(VipGradeItemFragment.newInstance(false, mVipRightList.get(3)));
        mViewPager.setAdapter(new VipVierpagerAdapter(getSupportFragmentManager(), fragmentList));
        // Second page listener; it drives label scaling while the one from initEvent keeps moving
        // the indicator.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Covers the order where the curve response came first; if it has not arrived, data is
        // null and this returns.
        setCurItem();
    }

    /**
     * Positions 1–3 pick labels 2–4; 0 and any other value fall back to the first label.
     */
    private TextView getCurTextView(int position) {
        TextView textView = mvipGrade1Tv;
        if (position == 1) {
            textView = mvipGrade2Tv;
        } else if (position == 2) {
            textView = mvipGrade3Tv;
        } else if (position == 3) {
            textView = mvipGrade4Tv;
        }
        return textView;
    }

    /**
     * The first call only enlarges the chosen label. Later calls grey out and shrink the previous
     * label, then darken and enlarge the new one. Selecting the already-enlarged label does
     * nothing, so the second call caused by a tap (click, then onPageSelected) does not restart
     * the animation. setFillAfter keeps each label at its final scale after the animation ends.
     */
    private void setSelectedItem(int position) {
        if (mLastBigAnimTv != null) {
            if (mLastBigAnimTv != getCurTextView(position)) {
                mLastBigAnimTv.setTextColor(getResources().getColor(R.color.new_com_tip));
                Animation scaleAnim_origi = AnimationUtils.loadAnimation(this, R.anim.scale_small);
                scaleAnim_origi.setFillAfter(true);
                mLastBigAnimTv.startAnimation(scaleAnim_origi);
                TextView curTextView = getCurTextView(position);
                curTextView.setTextColor(getResources().getColor(R.color.new_text_black));
                Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_big);
                scaleAnim.setFillAfter(true);
                curTextView.startAnimation(scaleAnim);
                mLastBigAnimTv = curTextView;
            }
        } else {
            TextView curTextView = getCurTextView(position);
            curTextView.setTextColor(getResources().getColor(R.color.new_text_black));
            Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_big);
            scaleAnim.setFillAfter(true);
            curTextView.startAnimation(scaleAnim);
            mLastBigAnimTv = curTextView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_grade_1_tv:
                mViewPager.setCurrentItem(0);
                setSelectedItem(0);
                break;
            case R.id.vip_grade_2_tv:
                mViewPager.setCurrentItem(1);
                setSelectedItem(1);

                break;
            case R.id.vip_grade_3_tv:
                mViewPager.setCurrentItem(2);
                setSelectedItem(2);
                break;
            case R.id.vip_grade_4_tv:
                mViewPager.setCurrentItem(3);
                setSelectedItem(3);
                break;
        }
    }

    /**
     * Pager adapter over a fixed list of fragments, one per grade.
     */
    class VipVierpagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public VipVierpagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at four pages regardless of the list's size, matching the four grade labels
            // and the four indicator offsets.
            return 4;
        }
    }
}
