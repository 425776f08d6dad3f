/*
 * Shows the parking-service page and starts the reservation flow. initView inflates the layout,
 * binds views with ButterKnife, hides the inherited right-hand title action and registers a layout
 * listener that removes itself after its first call. initData shows the home title icon, and
 * initEvent wires the reserve button, so initEvent depends on initView having already bound
 * btnReserveParking. A tap on that button is ignored when it comes too soon after the last one or
 * when the network check fails, which also shows a network-error toast. Otherwise the tap posts
 * the plain string "ParkingOrderFragment" on the default EventBus for a subscriber keyed on that
 * text.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.ui.fragment.BaseFragment;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.utils.WebStatueCheckUtils;

import de.greenrobot.event.EventBus;

/**
 * 停车服务页面
 */
public class ParkingFragment extends BaseFragment {

    @Bind(R.id.btn_reserve_parking)
    Button btnReserveParking;
    private View rootView;

    @Override
    protected View initView() {
        // Kept in a field because the layout listener needs it to unregister itself.
        rootView = View.inflate(getActivity(), R.layout.fragment_parking, null);
        ButterKnife.bind(this, rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(ogll);
        // tvRightOperation is inherited from BaseFragment, and this page hides it.
        tvRightOperation.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    protected void initData() {
        ivHomeTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        //停车预约
        btnReserveParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the tap came too close to the previous one, so nothing else
                // runs.
                if (BusinessUtils.isFastClick()) {
                    return;
                }
                // The network check runs before the post, so the reservation page is never
                // requested while offline.
                if (!WebStatueCheckUtils.getInstance().checkWebStatue(mContext)) {
                    DialogUtils.showSuperToast(mContext, UIUtils.getString(R.string.network_error));
                    return;
                }
                //发送eventbus消息
                EventBus.getDefault().post("ParkingOrderFragment");
            }
        });
    }

    /**
     * Runs once, after the first layout of rootView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener ogll = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogUtils.d("onGlobalLayout");
            if (!SharedPrefrenceUtils.getBoolean("showedTips", false)) {
            }
            // Unregistering inside the callback keeps later layout passes from calling it again.
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
