/*
 * Shows each url from the intent as one page of a swipeable pager and keeps a position counter in
 * the title in step with swiping. initDate reads the url list once, and the adapter and the title
 * share it afterwards. The list is never null once initDate has run.
 */
package com.selvito.feibotong.order_module;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * Full-screen photo viewer: pages through the urls of the "images" extra, starting at
 * "image_index"; the title shows which photo is on screen.
 */
public class ImagePagerActivity extends BaseActivityNew {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private HackyViewPager mPager;
    private ArrayList<String> mUrls;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_image_pager, null);
        mPager = (HackyViewPager) view.findViewById(R.id.image_pager_vp);
        return view;
    }

    @Override
    protected void initDate() {
        // A missing extra becomes an empty list. The adapter then reports zero pages and the title
        // stays blank.
        mUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mPager.setAdapter(new ImagePagerAdapter());
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // An index outside the list, such as 5 with three urls, opens the first page.
        if (index < 0 || index >= mUrls.size()) {
            index = 0;
        }
        mPager.setCurrentItem(index);
        // The title otherwise changes only in onPageSelected, so the starting page is labelled
        // here by hand.
        showPageTitle(index);
    }

    @Override
    protected void initEvent() {
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageTitle(position);
            }
        });
    }

    private void showPageTitle(int position) {
        if (mUrls.isEmpty()) {
            tvTitle.setText("");
        } else {
            // Positions are shown counting from one, so position 0 of 4 reads "1/4".
            tvTitle.setText((position + 1) + "/" + mUrls.size());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView. destroyItem removes it again, and isViewFromObject
            // can compare by identity because the view itself is the page key.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageloader.displayImage(mUrls.get(position), imageView, PictureOption.getSimpleOptions());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
