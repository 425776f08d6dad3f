/*
 * Lets the user pick a terminal and a passenger count of 1 to 4 for an order, then sends both to
 * the addTerminalInfo API. newInstance packs the order number and terminal list into the
 * arguments. onCreateDialog registers with EventBus, builds the dialog and calls initView, which
 * reads those arguments, preselects the first terminal with one seat and routes every click to
 * onClick. Tapping the terminal row opens a TerminalListPopup, and a SelectTerminalEvent received
 * on the main thread replaces mSelTerminal. Submitting sends the request behind a loading dialog;
 * on success the dialog closes, and a ShowCallTypeDialogEvent is posted only when resultCode is
 * 200.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.event.SelectTerminalEvent;
import com.selvito.feibotong.bean.event.ShowCallTypeDialogEvent;
import com.selvito.feibotong.bean.resp.TerminalsResp;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.widget.TerminalListPopup;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SelTerminalDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Both values go into the argument Bundle so the fragment can read them back in initView. The
     * list is cast to Serializable, so a list whose class is not Serializable throws
     * ClassCastException here.
     */
    public static SelTerminalDialogFragment newInstance(String orderNum,List<TerminalsResp.TerminalEntity> terminals) {

        Bundle args = new Bundle();
        args.putString("orderNum",orderNum);
        args.putSerializable("terminals", (Serializable) terminals);
        SelTerminalDialogFragment fragment = new SelTerminalDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RelativeLayout mSelTerminalRl;
    private TextView mSelTerminalTv;
    private Button mCancelBtn, mSubmitBtn;
    AppCompatCheckedTextView mSeat1Tv, mSeat2Tv, mSeat3Tv, mSeat4Tv;

    private View rootView;
    /**
     * Stays between 1 and 4, because initView sets 1 and onClickSeat only ever assigns 1 to 4.
     */
    private int mSeatCount;  //选择的乘车人数
    private TerminalsResp.TerminalEntity mSelTerminal;   //选中的航站楼对象
    /**
     * Read from the arguments in initView and passed unchanged to the popup in onSelTerminal.
     */
    private List<TerminalsResp.TerminalEntity> mTerminals;
    private String orderNum;
    protected Dialog loadingDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registration is what lets onSelTerminalEvent receive terminal choices. It is matched by
        // the unregister in onDestroy; without that, EventBus would keep a reference to this
        // fragment.
        EventBus.getDefault().register(this);
        // Created once per dialog and shown by doAddTerminal before each request, then handed to
        // the HTTP callback.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true);
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        rootView = View.inflate(getActivity(), R.layout.dialog_sel_terminal, null);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        initView(dialog);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(Dialog dialog) {
        orderNum  = getArguments().getString("orderNum");
        mTerminals = (List<TerminalsResp.TerminalEntity>) getArguments().getSerializable("terminals");
        mSelTerminalRl = dialog.findViewById(R.id.terminal_rl);
        mSelTerminalTv = dialog.findViewById(R.id.terminal_tv);

        mCancelBtn = dialog.findViewById(R.id.cancel_btn);
        mSubmitBtn = dialog.findViewById(R.id.submit_btn);

        mSeat1Tv = dialog.findViewById(R.id.seat_1_tv);
        mSeat2Tv = dialog.findViewById(R.id.seat_2_tv);
        mSeat3Tv = dialog.findViewById(R.id.seat_3_tv);
        mSeat4Tv = dialog.findViewById(R.id.seat_4_tv);

        // Preselects the first terminal and one seat, so Submit works without any other tap. An
        // empty terminal list makes get(0) throw IndexOutOfBoundsException, so callers must pass
        // at least one entry.
        mSelTerminal = mTerminals.get(0);
        mSelTerminalTv.setText(mSelTerminal.name);
        mSeatCount = 1;

        addListener();
    }

    private void addListener() {
        mSeat1Tv.setOnClickListener(this);
        mSeat2Tv.setOnClickListener(this);
        mSeat3Tv.setOnClickListener(this);
        mSeat4Tv.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mSelTerminalRl.setOnClickListener(this);
    }

    /**
     * 点击乘车人数
     */
    private void onClickSeat(int viewId) {
        // All four options are first reset to the default colour at 14sp, and then only the tapped
        // one is highlighted at 16sp. For example, tapping seat_3_tv sets mSeatCount to 3 and
        // leaves the other three unhighlighted.
        int defaultColor = getResources().getColor(R.color.new_com_tip);
        int selectedColor = getResources().getColor(R.color.new_text_black);
        //先全部改为默认颜色
        mSeat1Tv.setTextColor(defaultColor);
        mSeat1Tv.setTextSize(14);
        mSeat2Tv.setTextColor(defaultColor);
        mSeat2Tv.setTextSize(14);
        mSeat3Tv.setTextColor(defaultColor);
        mSeat3Tv.setTextSize(14);
        mSeat4Tv.setTextColor(defaultColor);
        mSeat4Tv.setTextSize(14);
        // An id that matches none of the four seats leaves every option unhighlighted and
        // mSeatCount unchanged.
        if (viewId == R.id.seat_1_tv) {
            mSeatCount = 1;
            mSeat1Tv.setTextColor(selectedColor);
            mSeat1Tv.setTextSize(16);
        } else if (viewId == R.id.seat_2_tv) {
            mSeatCount = 2;
            mSeat2Tv.setTextColor(selectedColor);
            mSeat2Tv.setTextSize(16);
        } else if (viewId == R.id.seat_3_tv) {
            mSeatCount = 3;
            mSeat3Tv.setTextColor(selectedColor);
            mSeat3Tv.setTextSize(16);
        } else if (viewId == R.id.seat_4_tv) {
            mSeatCount = 4;
            mSeat4Tv.setTextColor(selectedColor);
            mSeat4Tv.setTextSize(16);
        }
    }

    /**
     * 确定
     */
    private void onClickSubmit() {
        // These checks guard the request, since doAddTerminal sends mSelTerminal.id and mSeatCount
        // exactly as they are.
        if (mSelTerminal == null) {
            DialogUtils.showInfoToast(getActivity(), "请选择航站楼");
            return;
        }
        if (mSeatCount == 0) {
            DialogUtils.showInfoToast(getActivity(), "请选择乘车人数");
            return;
        }
        doAddTerminal();
    }

    /**
     * 选择航站楼
     */
    private void onSelTerminal() {
        TerminalListPopup terminalListPopup = new TerminalListPopup(getActivity());
        terminalListPopup.show(getActivity(), rootView, mTerminals);
    }


    private void doAddTerminal(){
        // The request carries orderNum, the chosen terminal's id and the seat count. enqueue runs
        // it asynchronously, and the loading dialog is passed to the callback.
        Call<BaseEntity2> call = FbtApiManager.getInstance().getFbtApi().addTerminalInfo(orderNum,mSelTerminal.id,mSeatCount);
        loadingDialog.show();
        call.enqueue(new MyHttpCallback2<BaseEntity2>(getActivity(), null, loadingDialog) {
            @Override
            public void onSuccess(Response<BaseEntity2> result) {
                // The dialog closes on every successful callback, before resultCode is checked.
                // dismissAllowingStateLoss avoids IllegalStateException when the response arrives
                // after the host has saved its state.
                SelTerminalDialogFragment.this.dismissAllowingStateLoss();
                if (result.body().resultCode==200){
                    EventBus.getDefault().post(new ShowCallTypeDialogEvent(""));
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // All seven listeners set in addListener end up here. Each id maps to one action, and any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.submit_btn:
                onClickSubmit();
                break;
            case R.id.seat_1_tv:
            case R.id.seat_2_tv:
            case R.id.seat_3_tv:
            case R.id.seat_4_tv:
                onClickSeat(v.getId());
                break;
            case R.id.terminal_rl:
                onSelTerminal();
                break;
        }
    }

    /**
     * Delivery is on the main thread because the handler updates mSelTerminalTv. event.mData is
     * cast to TerminalEntity, so a payload of any other type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelTerminalEvent(SelectTerminalEvent event) {
        mSelTerminal = (TerminalsResp.TerminalEntity) event.mData;
        mSelTerminalTv.setText(mSelTerminal.name);
    }

}
