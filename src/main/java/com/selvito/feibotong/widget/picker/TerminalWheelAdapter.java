/*
 * Supplies the terminal wheel with the terminals of one entry of terminalList, chosen by cityPos;
 * -1 falls back to the first entry, so terminalList must not be empty. Each item joins
 * airportname, shortname and areatype with no separator. setCityPos switches the entry and fires
 * an invalidation, so the wheel redraws with the new count and texts.
 */
package com.selvito.feibotong.widget.picker;

import android.content.Context;
import android.util.Log;

import com.byl.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.selvito.feibotong.bean.resp.PrepareResp;

import java.util.List;

public class TerminalWheelAdapter extends AbstractWheelTextAdapter {

	private static final String TAG = TerminalWheelAdapter.class.getSimpleName();

	private List<PrepareResp.TerminalsEntity> terminalList;

	private int cityPos = -1;

	public TerminalWheelAdapter(Context context,
			List<PrepareResp.TerminalsEntity> terminalList) {
		super(context);
		this.terminalList = terminalList;
	}

	@Override
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return getTextAfter(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
        return cityPos == -1 ? terminalList.get(0).terminals.size() : terminalList.get(cityPos).terminals.size();
    }

	public String getTextAfter(int index) {
		PrepareResp.TerminalsEntity terminalsEntity ;
		if (cityPos == -1) {
			terminalsEntity = terminalList.get(0) ;
		} else {
			terminalsEntity = terminalList.get(cityPos);
		}
		// getItemText has already bounded index by this same entry's terminal count.
		PrepareResp.TerminalsEntity.TerminalsEntityInner terminalInnerEntity = terminalsEntity.terminals.get(index);
		String showname = terminalInnerEntity.airportname + terminalInnerEntity.shortname + terminalInnerEntity.areatype ;
		return showname;
	}

	public void setCityPos(int cityPos) {
		this.cityPos = cityPos;
		Log.d(TAG, "setCityPos:" + cityPos);
		notifyDataInvalidatedEvent();
	}
}
