/*
 * Shows the user's coupons as a paged list with pull-to-refresh, and lets them redeem a code.
 * Pages of 10 come from fbtApi.couponLists: the first page replaces couponList and rebuilds the
 * adapter in processData, while later pages are loaded when the list is scrolled to its footer and
 * appended by AddMoreAllCouponCallback. pageNo, hasMore and shouldAddMore are shared by the scroll
 * listener and both callbacks. shouldAddMore stops a second page load while one is in flight, and
 * hasMore stops paging once a short or empty page arrives. A successful redemption resets to page
 * 1 and reloads.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CouponAdapterNew;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.resp.CouponZbResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AllCouponActivityNew extends BaseActivityNew {

	@Bind(R.id.lv_coupon)
	ListView lvCoupon;
	@Bind(R.id.iv_list_empty)
	ImageView ivListEmpty;
	@Bind(R.id.ll_empty_layout)
	LinearLayout llEmptyLayout;
	@Bind(R.id.pull_to_refresh)
	PullToRefreshView pullToRefresh;
	@Bind(R.id.ticket_exchange_iv)
	ImageView mTicketExchangeIv;
	private CouponAdapterNew couponAdapter;
	private List<CouponZbResp.CouponZbEntity> couponList;
	private Dialog exchangeDialog;
	private ProgressDialog pd;

	@Override
	protected View initView() {
		View view = View.inflate(this, R.layout.activity_all_coupon_new, null);
		ButterKnife.bind(this, view);
		// The footer is added once here, before any adapter is set; later code only switches its
		// visibility, and the scroll check in processData relies on it sitting just after the last
		// coupon.
		footerView = View.inflate(this, R.layout.lv_footer_addmore, null);
		lvCoupon.addFooterView(footerView);
		return view;
	}

	@Override
	protected void initDate() {
		tvTitle.setText("优惠券");
		tvRightOperation.setText("兑换优惠券");
		tvRightOperation.setVisibility(View.VISIBLE);
		tvRightOperation.setTextColor(getResources().getColor(R.color.new_text_black));
		// The first load uses pageNo 1 and shows the progress dialog.
		refreshData(false, true);
	}

	@Override
	protected void initEvent() {
		/**
		 * 下拉刷新
		 */

		pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts paging from page 1 and re-enables loading more; it skips the
				// progress dialog because the pull-to-refresh view shows its own indicator.
				pullToRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						pageNo = 1;
						hasMore = true;
						refreshData(false, false);
					}
				}, 100);
			}
		});

		tvRightOperation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTicketExchange();
			}
		});
	}

	/**
	 * The caller has already trimmed the ends, and this also drops inner spaces, so "AB 12 CD" is
	 * sent as "AB12CD". Text that is empty after this shows a toast and sends no request.
	 */
	private void onExchangeTicket(String text) {
		text = text.replace(" ", "");
		if(TextUtils.isEmpty(text)) {
			DialogUtils.showInfoToast(this, "兑换码不能为空");
			return;
		}
		Call<BaseEntity2> call = fbtApi.couponExchange(text);
		showLoadingDialog();
		call.enqueue(new MyHttpCallback2<BaseEntity2>(this, null, loadingDialog) {
			@Override
			public void onSuccess(Response<BaseEntity2> response) {
				// After a successful redemption the input dialog is closed and the list reloads
				// from page 1, so the new coupon shows up.
				if (exchangeDialog != null && exchangeDialog.isShowing()) {
					exchangeDialog.dismiss();
				}
				DialogUtils.showOkToast(AllCouponActivityNew.this, "兑换成功");
				pageNo = 1;
				hasMore = true;
				refreshData(false, true);
			}
		});
	}

	private void onTicketExchange() {
		// The dialog is built once and reused. The button reads the EditText at click time, and
		// nothing here clears it, so reopening the dialog shows the last code typed.
		if (exchangeDialog == null) {
			exchangeDialog = DialogUtils.createTicketExchangeDialog(this);
			Button sureBtn = (Button) exchangeDialog.findViewById(R.id.dialog_exchange_sure_btn);
			EditText inputEt = (EditText) exchangeDialog.findViewById(R.id.dialog_exchange_edit);
			sureBtn.setOnClickListener(v -> {
				String text = inputEt.getText().toString().trim();
				onExchangeTicket(text);
			});
		}
		exchangeDialog.show();
	}


	private int pageNo = 1;
	/**
	 * With isAddMore false the current pageNo is fetched and its result replaces the whole list.
	 * With true, pageNo is raised first and the result is appended, so after page 1 the next load
	 * asks for page 2.
	 */
	private void refreshData(boolean isAddMore, boolean isShowProgressDialog) {

		if (isShowProgressDialog) {
			loadingDialog.show();
		}
		if(!isAddMore){
			Call<CouponZbResp> call = fbtApi.couponLists(pageNo, 10);
			call.enqueue(new AllCouponCallback(this, pullToRefresh,loadingDialog));
		}else{
			pageNo++;
			Call<CouponZbResp> call = fbtApi.couponLists(pageNo, 10);
			call.enqueue(new AddMoreAllCouponCallback(this, pullToRefresh,loadingDialog));
		}
	}

	/**
	 * A new adapter is built from couponList each time, so a refresh drops any pages that were
	 * appended before.
	 */
	private void processData() {

		lvCoupon.setEmptyView(llEmptyLayout);
		couponAdapter = new CouponAdapterNew(this, couponList, -1);
		lvCoupon.setAdapter(couponAdapter);

		// Only a full first page (10 or more items) turns on paging. A shorter page is taken as
		// the whole list.
		if (couponList != null && couponList.size() != 0 && couponList.size() >= 10) {
			shouldAddMore = true;

			lvCoupon.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int state) {
					int lastVisiblePosition = lvCoupon.getLastVisiblePosition();
					LogUtils.d("lastVisiblePosition:" + lastVisiblePosition + " ordersList.size()" + couponList.size());
					// The footer sits at index couponList.size(), so lastVisiblePosition matching
					// that means the footer is on screen: with 10 coupons, the footer is at
					// position 10. A load starts only when scrolling stops or a touch scroll
					// begins, and only while hasMore is set.
					if (lastVisiblePosition == couponList.size() && (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || state == SCROLL_STATE_TOUCH_SCROLL) && hasMore) {
						if(shouldAddMore){
							// The flag is cleared before the request so further scroll events
							// cannot start a second load; both page callbacks set it back.
							shouldAddMore = false;
							addMore();
						}
					}
				}

				@Override
				public void onScroll(AbsListView absListView, int i, int i1, int i2) {

				}
			});
		} else {
			// A short first page ends paging until a refresh or redemption sets hasMore back to
			// true.
			hasMore = false;
			shouldAddMore = false;
			footerView.setVisibility(View.INVISIBLE);
		}
	}

	private boolean hasMore = true;
	private View footerView;
	private boolean shouldAddMore = true;
	private List<CouponZbResp.CouponZbEntity> addCoupons;

	private void addMore() {
		footerView.setVisibility(View.VISIBLE);
		refreshData(true, false);
	}

	private class AllCouponCallback extends MyHttpCallback2<CouponZbResp> {

		public AllCouponCallback(Context baseActivity, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
			super(baseActivity, pullToRefresh, loadingDialog);
		}

		@Override
		public void onSuccess(Response<CouponZbResp> response) {
			// The whole list is replaced with the response's result before the adapter is rebuilt.
			couponList = response.body().result;
			processData();
		}
	}

	private class AddMoreAllCouponCallback extends MyHttpCallback2<CouponZbResp> {

		public AddMoreAllCouponCallback(Context baseActivity, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
			super(baseActivity, pullToRefresh, loadingDialog);
		}

		@Override
		public void onError(String msg) {
			super.onError(msg);
			// On failure pageNo is stepped back, so the next scroll asks for the page that
			// failed again.
			pageNo--;
			// Loading is allowed again, so scrolling back to the footer retries the same page.
			shouldAddMore = true;
			footerView.setVisibility(View.INVISIBLE);
		}
		@Override
		public void onSuccess(Response<CouponZbResp> response) {
			shouldAddMore = true;
			addCoupons = response.body().result;
			// An empty page means the end: paging stops, a tip is shown and the footer is hidden.
			if (addCoupons.size() == 0) {
				hasMore = false;
				DialogUtils.showInfoToast(AllCouponActivityNew.this, UIUtils.getString(R.string.addmore_empty_tips));
				footerView.setVisibility(View.INVISIBLE);
			} else {
				// New items are added to the list the adapter already holds, and the adapter is
				// told to redraw.
				couponList.addAll(addCoupons);
				couponAdapter.notifyDataSetChanged();
				// A page shorter than 10, for example 4 items, is the last one, so paging stops
				// after it is shown.
				if (addCoupons.size() < 10) {
					hasMore = false;
					DialogUtils.showInfoToast(AllCouponActivityNew.this, UIUtils.getString(R.string.addmore_empty_tips));
					footerView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
