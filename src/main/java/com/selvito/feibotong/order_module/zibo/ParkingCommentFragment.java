/*
 * Shows the comments for one parking lot in a RecyclerView, fetched page by page. newInstance
 * stores the lot id in the arguments, and initData reads it and loads page 0. Each load-more
 * request from the adapter bumps pageNo and loads the next page. ParkingListCallBack appends each
 * page and ends paging when a page is shorter than pageSize. On error it steps pageNo back so the
 * same page is requested again.
 */
package com.selvito.feibotong.order_module.zibo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.ParkingCommentAdapter;
import com.selvito.feibotong.bean.resp.ParkingCommentListResp;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_main.BaseFragment;
import com.yalantis.taurus.PullToRefreshView;

import retrofit2.Response;

public class ParkingCommentFragment extends BaseFragment {

    private RecyclerView mRecyclerView;

    /**
     * pageNo is zero-based and names the page last requested. pageSize 10 is both the request size
     * and the threshold that detects the last page.
     */
    private int pageNo = 0,
            pageSize = 10,
            parkingId;

    private ParkingCommentAdapter mAdapter;

    public static ParkingCommentFragment newInstance(int parkingId) {

        ParkingCommentFragment fragment = new ParkingCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("parkingId", parkingId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View rootView = View.inflate(getActivity(), R.layout.frag_parking_detail_comment, null);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        setupRecycler();
        return rootView;
    }

    private void setupRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no data; pages are only ever appended through addData.
        mAdapter = new ParkingCommentAdapter(R.layout.list_item_parking_comment, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before loading so loadData asks for the next page; onError undoes
                // the step if the request fails.
                pageNo += 1;
                loadData();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        fbtApi.getParkingCommentList(parkingId, pageNo, pageSize)
                .enqueue(new ParkingListCallBack(getActivity(), null, null));
    }

    @Override
    public void initData() {
        // A missing argument yields -1, which loadData still sends as the lot id.
        parkingId = getArguments().getInt("parkingId", -1);
        loadData();
    }

    @Override
    public void initEvent() {

    }

    private class ParkingListCallBack extends MyHttpCallback2<ParkingCommentListResp> {

        public ParkingListCallBack(Context context, PullToRefreshView pullToRefreshView, Dialog dialog) {
            super(context, pullToRefreshView, dialog);
        }

        @Override
        public void onSuccess(Response<ParkingCommentListResp> response) {
            LogUtils.d("prepare response:" + response);
            if (response.body() == null || response.body().result == null) {
                return;
            }

            mAdapter.loadMoreComplete();
            ParkingCommentListResp.ParkingCommentListEntity result = response.body().result;
            mAdapter.addData(result.commentList);
            // Example: with pageSize 10, a page of 7 comments ends load-more. A full page of 10
            // keeps it on, so one more request follows even if that page is empty.
            if (result.commentList.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);

            // The guard keeps pageNo at 0 or above. For example, a failed request for page 2
            // resets pageNo to 1, so the next load-more asks for page 2 again.
            if (pageNo > 0) {
                pageNo -= 1;
            }
            mAdapter.loadMoreComplete();
        }
    }
}
