/*
 * Fills a grid of popular car brands, each cell showing a logo loaded by URL through Universal
 * Image Loader and the brand name. getView follows the holder pattern: a recycled cell reuses the
 * holder in its tag, so only new cells pay for inflation and id lookups.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.CarBrandEntity;
import com.selvito.feibotong.module_base.utils.PictureOption;

import java.util.ArrayList;
import java.util.List;

public final class HotCarBrandGridAdapter extends BaseAdapter {	

	private List<CarBrandEntity> list = new ArrayList<CarBrandEntity>();
	private Context context;

	public HotCarBrandGridAdapter(Context context, List<CarBrandEntity> list) {
		// The caller's list is kept as given, replacing the empty list set at the field, so
		// getCount and getView read it directly.
		this.list = list;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.list.size();
	}

	@Override
	public final Object getItem(int position) {		
		return this.list.get(position);

	}

	@Override
	public final long getItemId(int position) {		
		return position;		
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		View rowView = convertView;
		CarBrandEntity SortModel_checkcity = this.list.get(position);
		MyHolder vh;
		if (convertView == null) {
			vh=new MyHolder();
			rowView=View.inflate(context, R.layout.item_hot_carbrand, null);
			rowView.setTag(vh);
			vh.textView=(TextView) rowView.findViewById(R.id.city_hot_text);
			vh.ivCarBrand = (ImageView) rowView.findViewById(R.id.iv_carbrand);
		}		
		else {
			vh=(MyHolder) convertView.getTag();
		}
		// The logo loads asynchronously into the reused ImageView, using the shared simple display
		// options.
		ImageLoader.getInstance().displayImage(SortModel_checkcity.getLogourl(), vh.ivCarBrand, PictureOption.getSimpleOptions());
		vh.textView.setText(SortModel_checkcity.getName());
		return rowView;
	}

	private final class MyHolder{
		TextView textView;
		ImageView ivCarBrand;
	}
}
