/*
 * Shows a popup with two linked wheels: one lists the cityname of each entry in splitAirports, and
 * the other lists the terminals of the chosen city. cityIndex and terminalIndex track the current
 * choice, with -1 meaning nothing was preselected; the scroll listener and the click handler share
 * them. Scrolling the city wheel switches the terminal adapter to that city and resets the
 * terminal choice to 0. Confirming reports both indices to OnFinishPickerListener. Showing the
 * popup dims the background and dismissing it undoes the dim.
 */
package com.selvito.feibotong.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.PrepareResp;
import com.selvito.feibotong.module_base.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

public class TerminalPickerPopup extends PopupWindow implements
		View.OnClickListener {
	private boolean enable = true ;// 防止按钮多次点击
	private Activity context;
	private View pickerView;
	private WheelView cityView;
	private WheelView terminalView;
	private TextView tvEnsure;
	private TextView tvCancel;
	/**
	 * Each entry is one city; its position in this list is the cityIndex reported on confirm.
	 */
	private List<PrepareResp.TerminalsEntity> splitAirports;
	private List<String> cities;
	private int cityIndex;// 记录合理的cityIndex
	private int terminalIndex;// 记录合理的termialIndex
	private TerminalWheelAdapter terminalAdapter;
	private OnFinishPickerListener finishPickerListener;
	private static final int CITY_VIEW = 1;
	private static final int TERMINAL_VIEW = 2;

	public TerminalPickerPopup(Activity context, List<PrepareResp.TerminalsEntity> splitAirports, int cityIndex,
							   int terminalIndex) {
		this.context = context;
		this.splitAirports = splitAirports;
		// This must run before initWheel, which builds the city adapter from this list. cities
		// keeps the order of splitAirports, so a city wheel position is also an index into
		// splitAirports.
		this.cities = getAllCity(splitAirports);
		this.cityIndex = cityIndex;
		this.terminalIndex = terminalIndex;
		initView();
		initWheel();
		initEvent();
	}

	private List<String> getAllCity(List<PrepareResp.TerminalsEntity> terminals) {
		List<String> cities = new ArrayList<>();
		for (int i = 0; i < terminals.size(); i++) {
			PrepareResp.TerminalsEntity terminalsEntity = terminals.get(i);
			cities.add(terminalsEntity.cityname);
		}
		return cities;
	}

	private void initEvent() {
		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Reverses the 1.0f-to-0.5f dim applied in showAtLocation.
				BusinessUtils.dimBackground(context, 0.5f, 1.0f);
			}
		});
	}

	private void initView() {
		pickerView = LayoutInflater.from(context).inflate(
				R.layout.terminal_picker_popup, null);
		cityView = (WheelView) pickerView.findViewById(R.id.wv_city);
		terminalView = (WheelView) pickerView.findViewById(R.id.wv_terminal);
		tvEnsure = (TextView) pickerView.findViewById(R.id.tv_ensure);
		tvCancel = (TextView) pickerView.findViewById(R.id.tv_cancel);
		
		cityView.setWheelBackground(R.drawable.wheel_bg);
		terminalView.setWheelBackground(R.drawable.wheel_bg);
	}

	private void initWheel() {
		CityWheelAdapter cityAdapter = new CityWheelAdapter(context, cities);
		cityAdapter.setTextColor(Color.BLACK);
		cityView.setViewAdapter(cityAdapter);
		cityView.setCyclic(false);
		cityView.addScrollingListener(new MyScrollListener(CITY_VIEW));
		if(cityIndex != -1) {
			cityView.setCurrentItem(cityIndex);
		}

		terminalAdapter = new TerminalWheelAdapter(context, splitAirports);
		terminalAdapter.setTextColor(Color.BLACK);
		terminalView.setViewAdapter(terminalAdapter);
		// With no preselected city, the terminal adapter falls back to the first entry of
		// splitAirports.
		if(cityIndex != -1) {
			terminalAdapter.setCityPos(cityIndex);
		}
		terminalView.setCyclic(false);
		terminalView.addScrollingListener(new MyScrollListener(TERMINAL_VIEW));
		if(terminalIndex != -1) {
			terminalView.setCurrentItem(terminalIndex);
		}
		setContentView(pickerView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		setBackgroundDrawable(dw);
		setFocusable(true);

		tvEnsure.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			if(finishPickerListener != null && enable) {
				dismiss();
				// Cancel clears enable, so any later click on either button is ignored.
				enable = false ;
				finishPickerListener.onCancel();
			}
			break;

		case R.id.tv_ensure:
			if(finishPickerListener != null && enable) {
				dismiss();
				// A choice never made by scrolling is still -1 here and is reported as 0, so
				// opening with (-1, -1) and confirming at once gives onConfirm(0, 0).
				if(cityIndex == -1) {
					cityIndex = 0 ;
				}
				if(terminalIndex == -1) {
					terminalIndex = 0 ;
				}
				finishPickerListener.onConfirm(cityIndex,terminalIndex);
			}
			break;
		}
	}

	public void setFinishPickerListener(OnFinishPickerListener finishPickerListener) {
		this.finishPickerListener = finishPickerListener;
	}
	
	public interface OnFinishPickerListener {
		public void onCancel();
		public void onConfirm(int cityIndex,int terminalIndex);
	}


	private class MyScrollListener implements OnWheelScrollListener {

		private int scrolledView;

		public MyScrollListener(int scrolledView) {
			this.scrolledView = scrolledView;
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
			
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// This runs for both wheels: the city position is always read again and the terminal
			// choice is reset, and only a terminal-wheel scroll reads the terminal position.
			// Scrolling the city to 2 loads city 2's terminals, moves the terminal wheel to its
			// top and leaves terminalIndex at 0.
			cityIndex = cityView.getCurrentItem();
			terminalIndex = 0 ;
			if(scrolledView == CITY_VIEW) {
				terminalAdapter.setCityPos(cityIndex);
				terminalView.setCurrentItem(0,true);
			}else{
				terminalIndex = terminalView.getCurrentItem();
			}

		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// The animation style is set before super.showAtLocation so that it applies to this
		// showing.
		setAnimationStyle(R.style.popwin_anim_style);
		BusinessUtils.hideInputMethod(context);
		BusinessUtils.dimBackground(context, 1.0f, 0.5f);
		super.showAtLocation(parent, gravity, x, y);
	}	
}
