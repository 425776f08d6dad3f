/*
 * Bottom popup that lists the user's cars above an add-car button. The constructor inflates the
 * layout, binds the views and wires the button; show then supplies the car data, sizes the list,
 * dims the activity and displays the popup. Picking a car posts a SelectCarEvent on the default
 * EventBus and closes the popup. Dismissing restores the activity's brightness. The add button
 * opens the owner car detail screen or the add or edit car screen, depending on fromOwner.
 */
package com.selvito.feibotong.module_base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CarListPopupAdapter;
import com.selvito.feibotong.bean.event.SelectCarEvent;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_userinfo.AddOrEditCarActivityNew;
import com.selvito.feibotong.order_module.rent.owner.OwnerCarDetailActivity;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("InflateParams")
public class CarListPopup extends PopupWindow implements View.OnClickListener {

	@Bind(R.id.lv_car_list_popup)
	ListView lvCarListPopup;
	@Bind(R.id.btn_add_car)
	Button btnAddCar;
	private Context context;
	/**
	 * Stays false with the one-argument constructor, so the add button opens
	 * AddOrEditCarActivityNew.
	 */
	private boolean fromOwner;

	public CarListPopup(Context context) {
		super();
		this.context = context;
		initView();
		initData();
		initEvent();
	}

	public CarListPopup(Context context, boolean fromOwner) {
		super();
		this.context = context;
		this.fromOwner = fromOwner;
		initView();
		initData();
		initEvent();
	}


	private void initEvent() {
		btnAddCar.setOnClickListener(this);

	}

	private void initData() {

	}

	private void initView() {
		View view = View.inflate(context, R.layout.car_list_popup, null);
		setContentView(view);
		// 设置弹出窗体的宽
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(UIUtils.getColor(R.color.new_bottom_white));
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);
		setFocusable(true);
		// Binding runs after the view is set and before initEvent, which needs btnAddCar to be
		// non-null.
		ButterKnife.bind(this,view);
	}

	/**
	 * carsResponse.records must be non-null, because both the adapter and the click handler read
	 * it. Because both use the same list, a clicked position maps to the same record that the
	 * adapter shows.
	 */
	public void show(final Activity activity, View parent, final CarsResponse carsResponse) {
		CarListPopupAdapter adapter = new CarListPopupAdapter(activity,carsResponse.records);
		lvCarListPopup.setAdapter(adapter);
		// An empty, selectable View is appended after the records as a footer.
		lvCarListPopup.addFooterView(new View(context),null,true);
		// 180dp is converted to pixels for the current screen density before it is handed to
		// Hutil's list height helper.
		Hutil.setListViewHeight(lvCarListPopup,(int) MyUtils.dp2px(context,180));
		setAnimationStyle(R.style.popwin_anim_style);
		// Dims the activity from 1 to 0.5 before showing; the dismiss listener set just after
		// reverses it from 0.5 to 1 on the same activity.
		BusinessUtils.dimBackground(activity,1F,0.5F);
		showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				BusinessUtils.dimBackground(activity,0.5F,1F);
			}
		});
		lvCarListPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes records directly. The selected entity goes out through
				// EventBus, so subscribers, not the caller of show, receive the choice.
				CarsResponse.CarEntity recordsEntity = carsResponse.records.get(position);
				EventBus.getDefault().post(new SelectCarEvent(recordsEntity));
				dismiss();
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add_car:
				// Either screen is started from the popup's context, and the popup is then
				// dismissed in both cases.
				if (fromOwner){
					UIUtils.startActivity(new Intent(context, OwnerCarDetailActivity.class));
				}else {
					UIUtils.startActivity(new Intent(context, AddOrEditCarActivityNew.class));
				}
				dismiss();
				break;
		}

	}



}
