package com.selvito.feibotong.module_base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Banner页: one picture per page, filling the page, loaded from the item's URL. An item that is no
 * URL (HomeFragmentNew's "place holder" page) shows the placeholder picture.
 */
public class BannerViewHolder implements MZViewHolder<String> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ImageLoader.getInstance().displayImage(data, mImageView, PictureOption.getSimpleOptions());
    }
}
