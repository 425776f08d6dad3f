/*
 * A popup that lists candidate end locations for a pickup order and reports the user's pick to a
 * listener. The constructor stores the activity and list, then initView inflates the layout, binds
 * the views, builds the list adapter, sets the window options and wires both buttons. Tapping a
 * row records that location, marks it in the adapter and reports it with onItemChecked. Confirm
 * passes the recorded location to onSelAddress only once a row has been tapped. The buttons act
 * only after a listener has been given through setSelistener.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.AirPickSearchAddressAdapter;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.module_base.utils.BusinessUtils;

import java.util.List;

/**
 * 选择接机单终点地点结果
 */
public class AirPickEndSearchPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;

    private Activity context;

    @Bind(R.id.cancel_btn)
    TextView mCancelBtn;

    @Bind(R.id.sure_btn)
    TextView mSureBtn;

    @Bind(R.id.address_recycler)
    RecyclerView mAddressRecycler;
    private List<MyLocation> mDatas;
    private AirPickSearchAddressAdapter mAdapter;
    /**
     * Set only by a row tap. setData does not reset it, so it can still hold a location from an
     * earlier list.
     */
    private MyLocation mSelLocation;


    /**
     * Works only after construction, because it reuses the adapter that initRecyclerView created.
     */
    public void setData(List<MyLocation> datas) {
        mDatas = datas;
        mAdapter.setNewData(mDatas);
    }



    public AirPickEndSearchPopup(Activity context, List<MyLocation> datas) {
        this.context = context;
        mDatas = datas;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_airpick_endaddress, null);
        // Binding must come before initRecyclerView and initEvent, because both use the bound
        // fields.
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        // The window does not take focus and outside touches are not used to close it, so the
        // buttons are the way the user closes it.
        setFocusable(false);
        setOutsideTouchable(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);




        initEvent();
    }

    private void initRecyclerView() {
        mAdapter = new AirPickSearchAddressAdapter(mDatas);
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAddressRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's data rather than mDatas, so the pick matches whatever list
            // setData last gave the adapter.
            mSelLocation = (MyLocation) adapter.getData().get(position);
            mAdapter.setSelIndex(position);
            // Called on every tap, including repeated taps on the same row, and the popup stays
            // open.
            if (selAddressListener != null) {
                selAddressListener.onItemChecked(mSelLocation);
            }
        });
    }

    private void initEvent() {
        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
    }



    /**
     * 显示popupWindow
     *
     * @param view 相对于该view显示
     */
    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        // Hides the soft keyboard before the slide-in animation style is applied and the window is
        // shown.
        BusinessUtils.hideInputMethod(context);

        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(view, gravity, x, y);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // With no listener set, cancel neither reports nor dismisses, so the popup stays
                // open.
                if (selAddressListener != null) {
                    selAddressListener.onCancel();
                    dismiss();
                }
                break;
            case R.id.sure_btn:
                // Needs both a listener and a tapped row. Otherwise the tap is ignored and the
                // popup stays open.
                if (selAddressListener != null && mSelLocation != null) {
                    selAddressListener.onSelAddress(mSelLocation);
                    dismiss();
                }
                break;
        }

    }

    private SelAddressListener selAddressListener;

    public void setSelistener(SelAddressListener selistener) {
        this.selAddressListener = selistener;
    }

    /**
     * onItemChecked fires on each row tap and leaves the popup open. onSelAddress and onCancel are
     * each followed by dismiss.
     */
    public interface SelAddressListener {
        void onSelAddress(MyLocation location);
        void onItemChecked(MyLocation location);
        void onCancel();
    }
}
