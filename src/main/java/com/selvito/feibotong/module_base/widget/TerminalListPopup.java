package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.TerminalListPopupAdapter;
import com.selvito.feibotong.bean.event.SelectTerminalEvent;
import com.selvito.feibotong.bean.resp.TerminalsResp;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Popup listing terminals over the given view. A tap posts a SelectTerminalEvent carrying the
 * chosen TerminalEntity and closes the popup; a touch outside just closes it.
 */
public class TerminalListPopup extends PopupWindow {
    private final ListView mListView;

    public TerminalListPopup(Activity context) {
        View view = View.inflate(context, R.layout.popup_terminal_list, null);
        mListView = (ListView) view.findViewById(R.id.terminal_list_lv);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background lets touches outside the popup and the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void show(Activity context, View parent, List<TerminalsResp.TerminalEntity> terminals) {
        mListView.setAdapter(new TerminalListPopupAdapter(context, terminals));
        mListView.setOnItemClickListener((adapterView, view, position, id) -> {
            EventBus.getDefault().post(new SelectTerminalEvent(terminals.get(position)));
            dismiss();
        });
        setWidth(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
