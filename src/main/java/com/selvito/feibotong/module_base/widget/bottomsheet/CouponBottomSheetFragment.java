/*
 * Shows a full-height bottom sheet that lists the coupons available for one order, lets the user
 * pick coupons, and reports the choice back. newInstance packs the order serial number and three
 * preselected coupon IDs into the arguments. onCreateView binds the views, then initData reads the
 * arguments and starts refreshData. The fetched coupons are reordered by groupByData and handed to
 * processData, which builds the CouponAdapterDbNew and ties each adapter change to calcuFee, whose
 * discount feeds showTotalDiscount. Confirming posts a SelectCouponListEvent on the default
 * EventBus and dismisses the sheet.
 */
package com.selvito.feibotong.module_base.widget.bottomsheet;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapterDbNew;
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

public class CouponBottomSheetFragment extends BottomSheetDialogFragment {
  /**
   * Loading dialog handed to the fee request callback; it is created in onCreateView and again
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
  private ListView mListView;
  private TextView mselectTv;
  private Button mSureBtn;
  private ProgressBar mProgressBar;
  private TextView cancelBtn;

  private String orderNo;
  /**
   * Preselected coupon IDs read from the arguments. 0 means no coupon, and it is also what
   * Bundle.getInt yields for a missing key.
   */
  private int parkingCouponId = 0;
  private int washCouponId = 0;
  private int parkingServiceCouponId = 0;


  /**
   * Sizes the sheet to the whole screen. The container height is set at once, but the behavior
   * lookup is posted so that it runs after the fragment view has a parent whose CoordinatorLayout
   * params carry the BottomSheetBehavior.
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
        // A peek height equal to the display height makes the collapsed state already show the
        // whole sheet. The transparent parent lets the layout's own background show through.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mBottomSheetBehavior.setPeekHeight(height);
        parent.setBackgroundColor(0x0);
      }
    });
  }

  /**
   * The parameter order is parking, parking service, wash. initData reads the keys back with the
   * same mapping, while the adapter constructor takes parking, wash, service.
   */
  public static CouponBottomSheetFragment newInstance(String serialNumber,
                                                      int parkingCouponId, int parkingServiceCouponId, int washCouponId) {
    Bundle bundle = new Bundle();
    bundle.putString(PARAM1, serialNumber);
    bundle.putInt(PARAM2, parkingCouponId);
    bundle.putInt(PARAM3, parkingServiceCouponId);
    bundle.putInt(PARAM4, washCouponId);
    CouponBottomSheetFragment fragment = new CouponBottomSheetFragment();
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
    // initView must run before initData, because initData starts the request whose callback uses
    // the list, progress bar and summary views.
    mRootView = inflater.inflate(R.layout.bottomsheet_frag_coupon, container);
    initView();
    initData();
    return mRootView;
  }

  private void initView() {
    mListView = mRootView.findViewById(R.id.listview);
    mselectTv = mRootView.findViewById(R.id.selected_tip_tv);
    mSureBtn = mRootView.findViewById(R.id.sure_btn);
    mSureBtn.setOnClickListener(v -> onClickSure());
    cancelBtn = mRootView.findViewById(R.id.cancel_btn);
    cancelBtn.setOnClickListener(v -> dismiss());
    mProgressBar = mRootView.findViewById(R.id.progressbar);
  }

  private void initData() {
    Bundle bundle = getArguments();
    // Without arguments a toast is shown and no request is made, so the progress bar stays up and
    // the adapter is never created.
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
   * Set by the first processData call. onClickSure checks it for null because the user can confirm
   * before the coupons arrive.
   */
  CouponAdapterDbNew adapter;

  /**
   * Creates the adapter on the first result and updates it on later ones, passing the preselected
   * IDs in the order parking, wash, service. For a non-empty list it routes item taps to the
   * adapter and registers an observer, so each change notification recomputes the discount. It
   * then computes the discount once for the initial selection.
   */
  private void processData(List<CouponResp.RecordsEntity> data) {
    try {
      if (null == adapter) {
        adapter = new CouponAdapterDbNew(getActivity(), data, parkingCouponId, washCouponId, parkingServiceCouponId);
        mListView.setAdapter(adapter);
      } else {
        adapter.updateDatas(data, parkingCouponId, washCouponId, parkingServiceCouponId);
      }

      // On an empty list the progress bar is hidden and only the empty summary is shown.
      mProgressBar.setVisibility(View.GONE);
      if (data == null || data.size() == 0) {
        showTotalDiscount(0.00d);
        return;
      }
      mListView.setOnItemClickListener((parent, view, position, id) -> {
        adapter.onClickItem(position);
      });

      adapter.registerDataSetObserver(new DataSetObserver() {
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
   * Puts coupons into fixed groups in this order: A_REBATE, B_PARKING, C_PARKING_SERVICE, D_WASH.
   * Input order is kept inside each group, and any other type is dropped. For example, [D1, B1, X,
   * A1, B2] becomes [A1, B1, B2, D1]. Null or empty input yields a new empty list.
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
   * Fetches the payment coupons for orderNo. On success the records are grouped, then bound by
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
   * When all three adapter IDs are 0, the zero summary is shown locally with no request. Otherwise
   * the server computes the discount for the chosen IDs, with usefeidou fixed at "0" and
   * useBalance at "false".
   */
  private void calcuFee() {
    if (adapter.getParkingCouponId() == 0 && adapter.getParkingServiceCouponId() == 0 && adapter.getWashCouponId() == 0) {
      showTotalDiscount(0.00d);
    } else {
      Map<String, String> params = new HashMap<>();
      params.put("serialnumber", orderNo);
      params.put("parkingCouponId", String.valueOf(adapter.getParkingCouponId()));
      params.put("washCouponId", String.valueOf(adapter.getWashCouponId()));
      params.put("parkingServiceCouponId", String.valueOf(adapter.getParkingServiceCouponId()));
      params.put("usefeidou", "0");
      params.put("useBalance", "false");
      Call<UpdateRealPayResp> call = FbtApiManager.getInstance().getFbtApi().calculateOrderFee(params);
      call.enqueue(new MyHttpCallback<UpdateRealPayResp>(getActivity(), null, getLoadingDialog()) {
        @Override
        public void onSuccess(Response<UpdateRealPayResp> response) {
          // If the body or its record is missing, the exception is swallowed and the summary shows
          // 0.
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
   * Counts which of the parking, service and wash items the adapter holds, giving 0 to 3. With two
   * items selected and totalPrice 12.5, the tip reports 2 coupons and the amount from
   * Hutil.formatDouble called with 2. With none selected it shows the not-selected text and
   * ignores totalPrice.
   */
  private void showTotalDiscount(double totalPrice) {
    try {
      CouponResp.RecordsEntity bitem = adapter.getParkingItem();
      CouponResp.RecordsEntity citem = adapter.getServiceItem();
      CouponResp.RecordsEntity ditem = adapter.getWashItem();

      int size = 0;
      if (bitem != null) {
        size++;
      }
      if (citem != null) {
        size++;
      }
      if (ditem != null) {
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
   * Copies the couponid of each selected item into the event. A kind with no selected item keeps
   * the CouponListData default.
   */
  private void onClickSure() {
    if (adapter == null) {
      return;
    }
    SelectCouponListEvent.CouponListData result = new SelectCouponListEvent.CouponListData();
    if (adapter.getParkingItem() != null) {
      result.parkingCouponId = adapter.getParkingItem().couponid;
    }
    if (adapter.getServiceItem() != null) {
      result.parkingServiceCouponId = adapter.getServiceItem().couponid;
    }
    if (adapter.getWashItem() != null) {
      result.washCouponId = adapter.getWashItem().couponid;
    }
    EventBus.getDefault().post(new SelectCouponListEvent(result));
    dismiss();
  }


  /**
   * Dismisses the fragment when the sheet is dragged to the hidden state, so hiding the sheet also
   * removes the dialog. onSlide does nothing.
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
