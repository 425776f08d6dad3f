package com.selvito.feibotong.module_base.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvito.feibotong.R;

/**
 * 图片加载的配置 (universal-image-loader): cached in memory and on disk, each with its own placeholder.
 */
public class PictureOption {

    /**
     * A new builder on each call, so each getter's placeholders stay its own. RGB_565 uses 2 bytes
     * per pixel instead of 4 but has no alpha. considerExifParams turns photos by their EXIF
     * orientation.
     */
    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** 普通图片: a grey placeholder while loading, for an empty URL and on failure */
    public static DisplayImageOptions getSimpleOptions() {
        return cached()
                .showImageOnLoading(R.drawable.picture_option_default)
                .showImageForEmptyUri(R.drawable.picture_option_default)
                .showImageOnFail(R.drawable.picture_option_default)
                .build();
    }

    /** 无占位图: the view is cleared before loading and stays empty when nothing loads */
    public static DisplayImageOptions getSimpleOptionsEmpty() {
        // Clearing first keeps a reused view from showing its previous image while the new one
        // loads.
        return cached()
                .resetViewBeforeLoading(true)
                .build();
    }

    /** 以应用图标占位 */
    public static DisplayImageOptions getSimpleOptionsLogo() {
        return cached()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .build();
    }
}
