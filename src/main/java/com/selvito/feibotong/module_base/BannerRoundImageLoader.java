package com.selvito.feibotong.module_base;

import android.content.Context;
import android.widget.ImageView;

import com.selvito.feibotong.module_base.widget.RoundImageView;
import com.youth.banner.loader.ImageLoader;

/**
 * Adapts the banner library's image loader so each banner slot is a RoundImageView filled by a
 * supplied Universal Image Loader instance. The banner calls createImageView for each slot and
 * displayImage with that slot's path.
 */
public class BannerRoundImageLoader extends ImageLoader {
    private com.nostra13.universalimageloader.core.ImageLoader mImageLoader;

    public BannerRoundImageLoader(com.nostra13.universalimageloader.core.ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is cast to String, so a path of any other type throws ClassCastException.
        mImageLoader.displayImage(((String) path), imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new RoundImageView(context);
    }
}
