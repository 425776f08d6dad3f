/*
 * Shows a full-width popup listing ZiboParkingEntity items, highlights one, and reports the chosen
 * entry to a listener when the confirm view is tapped. The constructor inflates and binds the
 * layout, then builds the adapter, then wires the clicks. Tapping a row only moves selIndex and
 * the adapter's highlight, and the listener sees the entry at selIndex only on confirm. Showing
 * and dismissing call BusinessUtils.dimBackground with mirrored arguments.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.ParkListPopupAdapter;
import com.selvito.feibotong.bean.entity.ZiboParkingEntity;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

public class SelParkPopup extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.popup_park_list)
    ListView popup_park_list;
    @Bind(R.id.cancel_tv)
    TextView cancel_tv;
    @Bind(R.id.sure_tv)
    TextView sure_tv;
    private ParkListPopupAdapter parkListPopupAdapter;

    private Activity context;
    private List<ZiboParkingEntity> parkList;
    /**
     * Index into parkList of the highlighted entry; it starts from the caller's value and follows
     * row taps.
     */
    private int selIndex;

    public SelParkPopup(Activity context, int selIndex, List<ZiboParkingEntity> parkList) {
        this.context = context;
        this.selIndex = selIndex;
        this.parkList = parkList;
        // initView must run first, because initData and initEvent use the fields that
        // ButterKnife.bind fills in.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        cancel_tv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);
        // Calls dimBackground with (0.5f, 1), the reverse of the (1, 0.5f) call in showAtLocation,
        // so the two calls pair up however the popup is closed.
        setOnDismissListener(() -> BusinessUtils.dimBackground(context, 0.5f, 1));
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popup_sel_park, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
        setFocusable(true);
    }


    private void initData() {
        parkListPopupAdapter = new ParkListPopupAdapter(context, parkList, selIndex);
        popup_park_list.setAdapter(parkListPopupAdapter);

        Hutil.setListViewHeight(popup_park_list, (int) MyUtils.dp2px(context, 250));

        // A row tap only records the position and refreshes the highlight; nothing is reported
        // until the confirm view is tapped.
        popup_park_list.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.e("onItemClick...");
            selIndex = position;
            parkListPopupAdapter.setSelIndex(selIndex);
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                if (mOnSelParkListener != null) {
                    // selIndex must be a valid index into parkList; with an empty list this get
                    // throws before dismiss runs.
                    mOnSelParkListener.onSelectedReason(parkList.get(selIndex));
                }
                dismiss();
                break;
        }
    }

    public interface OnSelectParkListener {
        void onSelectedReason(ZiboParkingEntity park);
    }

    private OnSelectParkListener mOnSelParkListener;

    public void setOnSelectParkListener(OnSelectParkListener mOnSelParkListener) {
        this.mOnSelParkListener = mOnSelParkListener;
    }


}
