/*
 * Shows a full-height bottom sheet in which the user picks coupons for one order from a
 * RecyclerView, then reports the chosen IDs back. newInstance packs the order serial number and
 * three preselected coupon IDs into the arguments. onCreateView binds the views, then initData
 * reads the arguments and starts refreshData. Fetched coupons are reordered by groupByData and
 * bound by processData, which ties each adapter change to calcuFee and so to showTotalDiscount.
 * Confirming posts a SelectCouponListEvent on the default EventBus and dismisses the sheet.
 */
package com.selvito.feibotong.module_base.widget.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponSelfparkAdapter;
import com.selvito.feibotong.bean.event.SelectCouponListEvent;
import com.selvito.feibotong.bean.resp.CouponResp;
import com.selvito.feibotong.bean.resp.UpdateRealPayResp;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CouponBottomSheetFragment2 extends BottomSheetDialogFragment {
  /**
   * Loading dialog passed to the fee request callback; it is created in onCreateView and again
   * lazily by getLoadingDialog if it is still null.
   */
  protected Dialog loadingDialog;

  /**
   * Builds the dialog from the current activity on first use, so calcuFee can pass it even when
   * onCreateView has not set it.
   */
  public Dialog getLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true);
    }
    return loadingDialog;
  }

  public void showLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing() == false) {
      loadingDialog.show();
    }
  }

  /**
   * Dismisses only while showing, so a repeated call, or a call before the dialog exists, does
   * nothing.
   */
  public void dissmissLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }
  /**
   * Argument keys: PARAM1 holds the order serial number, and PARAM2 to PARAM4 hold the preselected
   * parking, parking-service and wash coupon IDs.
   */
  private static final String PARAM1 = "PARAM1";
  private static final String PARAM2 = "PARAM2";
  private static final String PARAM3 = "PARAM3";
  private static final String PARAM4 = "PARAM4";
  private static final String PARAM5 = "PARAM5";
  private View mRootView;
  private BottomSheetBehavior<View> mBottomSheetBehavior;
  private RecyclerView mRecycler;
  private TextView mselectTv;
  private Button mSureBtn;
  private ProgressBar mProgressBar;
  private TextView cancelBtn;

  private String orderNo;
  /**
   * Preselected IDs from the arguments. 0 means none, and it is what Bundle.getInt returns for a
   * missing key.
   */
  private int parkingCouponId = 0;
  private int washCouponId = 0;
  private int parkingServiceCouponId = 0;


  /**
   * Makes the sheet fill the screen. The container height is set directly, while the behavior
   * lookup is posted to run once the fragment view has a parent whose CoordinatorLayout params
   * hold the BottomSheetBehavior.
   */
  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    if (null != dialog) {
      View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
      bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    View view = getView();
    view.post(new Runnable() {
      @Override
      public void run() {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        mBottomSheetBehavior = (BottomSheetBehavior) behavior;
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        // With the peek height equal to the display height, the collapsed state already shows the
        // whole sheet. The parent is made transparent.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mBottomSheetBehavior.setPeekHeight(height);
        parent.setBackgroundColor(0x0);
      }
    });
  }

  /**
   * The parameter order is parking, parking service, wash, matching how initData reads the keys.
   * The adapter constructor instead takes parking, wash, service.
   */
  public static CouponBottomSheetFragment2 newInstance(String serialNumber,
                                                       int parkingCouponId, int parkingServiceCouponId, int washCouponId) {
    Bundle bundle = new Bundle();
    bundle.putString(PARAM1, serialNumber);
    bundle.putInt(PARAM2, parkingCouponId);
    bundle.putInt(PARAM3, parkingServiceCouponId);
    bundle.putInt(PARAM4, washCouponId);
    CouponBottomSheetFragment2 fragment = new CouponBottomSheetFragment2();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    loadingDialog = DialogUtils.createLoadingDialog(getActivity(), true);
    setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    // initView runs first because the request started by initData calls back into the recycler,
    // progress bar and summary views.
    mRootView = inflater.inflate(R.layout.bottomsheet_frag_coupon2, container);
    initView();
    initData();
    return mRootView;
  }

  private void initView() {
    mRecycler = mRootView.findViewById(R.id.coupon_recycler);
    mselectTv = mRootView.findViewById(R.id.selected_tip_tv);
    mSureBtn = mRootView.findViewById(R.id.sure_btn);
    mSureBtn.setOnClickListener(v -> onClickSure());
    cancelBtn = mRootView.findViewById(R.id.cancel_btn);
    cancelBtn.setOnClickListener(v -> dismiss());
    mProgressBar = mRootView.findViewById(R.id.progressbar);

    // Lays the coupons out as a vertical list. setHasFixedSize tells RecyclerView that adapter
    // changes do not alter the recycler's own size.
    mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecycler.setHasFixedSize(true);
  }

  private void initData() {
    Bundle bundle = getArguments();
    // With no arguments only a toast appears. No request is sent, so the progress bar keeps
    // showing and mAdapter stays null.
    if (bundle == null) {
      ToastUtils.showShort("参数错误");
      return;
    }
    orderNo = bundle.getString(PARAM1);
    parkingCouponId = bundle.getInt(PARAM2);
    parkingServiceCouponId = bundle.getInt(PARAM3);
    washCouponId = bundle.getInt(PARAM4);
    refreshData();
  }


  /**
   * Replaced on every processData call. It is null until the first result arrives, which
   * onClickSure guards against.
   */
  CouponSelfparkAdapter mAdapter;

  /**
   * Builds a new adapter for each result, passing the preselected IDs as parking, wash, service.
   * Empty data stops after the zero summary. Otherwise taps go to the adapter, every change
   * notification reruns calcuFee, and one initial calcuFee covers the preselection.
   */
  private void processData(List<CouponResp.RecordsEntity> data) {
    try {
      mAdapter = new CouponSelfparkAdapter(data, parkingCouponId, washCouponId, parkingServiceCouponId);
      mRecycler.setAdapter(mAdapter);
      // On an empty list the progress bar is hidden and only the empty summary is shown.
      mProgressBar.setVisibility(View.GONE);
      if (data == null || data.size() == 0) {
        showTotalDiscount(0.00d);
        return;
      }
      mAdapter.setOnItemClickListener((adapter, view, position) -> {
        mAdapter.onClickItem(position);
      });
      mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
          super.onChanged();
          calcuFee();
        }
      });
      calcuFee();
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.e(e.getMessage());
    }
  }

  /**
   * Orders coupons as A_REBATE, B_PARKING, C_PARKING_SERVICE, then D_WASH, keeping the input order
   * within each group and dropping unknown types. For example, [D1, B1, X, A1, B2] gives [A1, B1,
   * B2, D1]. Null or empty input returns a new empty list.
   */
  private List groupByData(List<CouponResp.RecordsEntity> data) {
    if (data != null && data.size() > 0) {
      List typeA = new ArrayList(); //1-返费类型,2-停车减免,3-增值服务减免,4-洗车减免
      List type1 = new ArrayList();
      List type2 = new ArrayList();
      List type3 = new ArrayList();
      for (CouponResp.RecordsEntity entity : data) {
        String deductionType = entity.deductionType;

        if ("A_REBATE".equals(deductionType)) {
          typeA.add(entity);
        } else if ("B_PARKING".equals(deductionType)) {
          type1.add(entity);
        } else if ("C_PARKING_SERVICE".equals(deductionType)) {
          type2.add(entity);
        } else if ("D_WASH".equals(deductionType)) {
          type3.add(entity);
        }
      }


      List result = new ArrayList();
      if (typeA.size() > 0) {
        result.addAll(typeA);
      }
      if (type1.size() > 0) {
        result.addAll(type1);
      }
      if (type2.size() > 0) {
        result.addAll(type2);
      }
      if (type3.size() > 0) {
        result.addAll(type3);
      }
      return result;
    }
    return new ArrayList();
  }

  /**
   * Requests the payment coupons for orderNo. On success they are grouped, then bound by
   * processData.
   */
  private void refreshData() {
    Map<String, String> params = new HashMap<>();
    params.put("token", SharedPrefrenceUtils.getString("token"));
    params.put("serialnumber", orderNo);
    Call<CouponResp> call =
        FbtApiManager.getInstance().getFbtApi().getPaymentCoupon(orderNo);
    call.enqueue(new MyHttpCallback<CouponResp>(getActivity(), null, null) {
      @Override
      public void onSuccess(Response<CouponResp> response) {
        CouponResp respBean = response.body();
        List<CouponResp.RecordsEntity> couponList = groupByData(respBean.records);
        processData(couponList);
      }
    });
  }

  /**
   * If no ID is set, the zero summary is shown without a request. Otherwise the server computes
   * the discount for the three IDs, with usefeidou "0" and useBalance "false" fixed.
   */
  private void calcuFee() {
    if (mAdapter.getParkingCouponId() == 0 && mAdapter.getParkingServiceCouponId() == 0 && mAdapter.getWashCouponId() == 0) {
      showTotalDiscount(0.00d);
    } else {
      Map<String, String> params = new HashMap<>();
      params.put("serialnumber", orderNo);
      params.put("parkingCouponId", String.valueOf(mAdapter.getParkingCouponId()));
      params.put("washCouponId", String.valueOf(mAdapter.getWashCouponId()));
      params.put("parkingServiceCouponId", String.valueOf(mAdapter.getParkingServiceCouponId()));
      params.put("usefeidou", "0");
      params.put("useBalance", "false");
      Call<UpdateRealPayResp> call = FbtApiManager.getInstance().getFbtApi().calculateOrderFee(params);
      call.enqueue(new MyHttpCallback<UpdateRealPayResp>(getActivity(), null, getLoadingDialog()) {
        @Override
        public void onSuccess(Response<UpdateRealPayResp> response) {
          // A missing body or record raises an exception that the catch swallows, so 0 is
          // displayed.
          double parkingPrice = 0.00d;
          try { //可能为空
            UpdateRealPayResp orderInfoBean = response.body();
            parkingPrice = orderInfoBean.record.discountAmount;
          } catch (Exception e) {
          }
          showTotalDiscount(parkingPrice);
        }
      });
    }
  }

  /**
   * Counts the adapter IDs above 0. For example, parking 7, service 0 and wash 3 give size 2, and
   * the tip shows 2 with totalPrice formatted by Hutil.formatDouble with 2. When no ID is above 0,
   * the not-selected text is shown.
   */
  private void showTotalDiscount(double totalPrice) {
    try {
      int bitem = mAdapter.getParkingCouponId();
      int citem = mAdapter.getParkingServiceCouponId();
      int ditem = mAdapter.getWashCouponId();

      int size = 0;
      if (bitem > 0) {
        size++;
      }
      if (citem > 0) {
        size++;
      }
      if (ditem > 0) {
        size++;
      }


      if (size > 0) {
        String price = Hutil.formatDouble(totalPrice, 2);
        mselectTv.setText("您已选中" + size + "张优惠券，共优惠" + price + "元");
      } else {
        mselectTv.setText("未选择优惠券");
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.e(e.getMessage());
    }
  }


  /**
   * Copies the three adapter IDs directly, so a kind with nothing selected is sent as 0.
   */
  private void onClickSure() {
    if (mAdapter == null) {
      return;
    }
    SelectCouponListEvent.CouponListData result = new SelectCouponListEvent.CouponListData();

    result.parkingCouponId = mAdapter.getParkingCouponId();
    result.parkingServiceCouponId = mAdapter.getParkingServiceCouponId();
    result.washCouponId = mAdapter.getWashCouponId();


    EventBus.getDefault().post(new SelectCouponListEvent(result));
    dismiss();
  }


  /**
   * Dragging the sheet to the hidden state dismisses the fragment, so the dialog closes with it.
   * onSlide is left empty.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
      };

}
