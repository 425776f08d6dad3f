package com.selvito.feibotong.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.GuidePagerAdapter;
import com.selvito.feibotong.module_base.utils.HSpUtil;
import com.selvito.feibotong.module_base.utils.Hutil;

/**
 * 引导页: shown by SplashActivity on the first launch of each app version. Leaving it (skip, or
 * the button on the last page) records the version as the guide version, so SplashActivity goes
 * straight on next time, and opens the home screen.
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * The enter button shows on the last of these pages, so the array length decides which page
     * that is.
     */
    private static final int[] GUIDE_PAGES = {
            R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private ViewPager mGuideVp;
    private View mEnterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mGuideVp = (ViewPager) findViewById(R.id.guide_vp);
        mEnterBtn = findViewById(R.id.guide_enter_btn);

        mGuideVp.setAdapter(new GuidePagerAdapter(this, GUIDE_PAGES));
        mGuideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter button only shows on the last page.
                mEnterBtn.setVisibility(position == GUIDE_PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        View.OnClickListener finishGuide = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        };
        mEnterBtn.setOnClickListener(finishGuide);
        findViewById(R.id.guide_skip_tv).setOnClickListener(finishGuide);
    }

    private void enterMain() {
        // Saved before leaving so SplashActivity skips the guide on later launches of this
        // version.
        HSpUtil.instance.saveGuideVersion(Hutil.getAppVersionName());
        startActivity(new Intent(this, MainActivityNew.class));
        // finish() takes the guide off the back stack, so back from the home screen doesn't return
        // to it.
        finish();
    }
}
