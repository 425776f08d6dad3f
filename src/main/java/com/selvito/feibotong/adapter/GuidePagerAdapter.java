/*
 * Feeds a ViewPager one full-screen image per resource id in the array, so the page count equals
 * the array length.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuidePagerAdapter extends PagerAdapter{
	private int[] imageIdList;
	private Context context;
	
	public GuidePagerAdapter(Context context, int[] imageIdList){
		this.context = context;
		this.imageIdList = imageIdList;
	}
	
	@Override
	public int getCount() {
		return imageIdList.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh ImageView is built for each page and stretched with FIT_XY to fill it regardless
		// of aspect ratio.
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(imageIdList[position]);
		container.addView(imageView, 0);
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
}
