/*
 * Shows each photo as its page is created: instantiateItem loads url i into ImageView i through
 * ImageLoader and attaches it, destroyItem detaches it, and pages are matched by identity. The
 * page count comes from the view list, so the url list must be at least as long.
 */
package com.selvito.feibotong.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.order_module.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the car's parking photos: page i shows imageUrls[i] in viewList[i] (the caller makes
 * one ImageView per url). Tapping a photo opens it full screen in ImagePagerActivity.
 */
public class ImgAutoPlayAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<ImageView> mViewList;
    private List<String> mImageUrls;

    public ImgAutoPlayAdapter(Activity activity, List<ImageView> viewList, List<String> imageUrls) {
        this.mActivity = activity;
        this.mViewList = viewList;
        this.mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = mViewList.get(position);
        // Requested on each instantiate, so a page that was destroyed and rebuilt asks for its
        // image again.
        ImageLoader.getInstance().displayImage(mImageUrls.get(position), imageView, PictureOption.getSimpleOptions());
        // The listener captures this page's position and replaces any listener set when the page
        // was last created.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ImagePagerActivity.class);
                // A copy as ArrayList, since the extra needs that type; with the index, the viewer
                // opens at the tapped photo among all of them.
                intent.putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGES, new ArrayList<>(mImageUrls));
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
                mActivity.startActivity(intent);
            }
        });
        container.addView(imageView);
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
