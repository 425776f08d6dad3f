/*
 * Shows the user's comments as a paged list. The first load and every pull-to-refresh fetch 20
 * records from offset 0, and reaching the footer fetches the next page from the current record
 * count. Two callbacks split the flow: CommentListCallback replaces the list through
 * processCommentList, while CommentListAddMoreCallback appends through processAddMoreData. The
 * fields offset, allRecords, hasMore and shouldAddMore are shared across these steps.
 * shouldAddMore blocks a second load-more request until the first one finishes, and hasMore stops
 * further requests once a page comes back empty.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CommentAdapter;
import com.selvito.feibotong.bean.event.ShowHomeFragmentEvent;
import com.selvito.feibotong.bean.resp.CommentResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发表评论的列表
 */
public class CommentListActivity extends BaseActivity {
    /**
     * Start index sent with each request: 0 for a fresh load, otherwise the number of records
     * already held.
     */
    private int offset;
    private List<CommentResp.RecordsEntity> allRecords;
    /**
     * Cleared only when a load-more page comes back empty; only pull-to-refresh sets it back to
     * true.
     */
    private boolean hasMore = true;
    private CommentAdapter commentAdapter;
    @Bind(R.id.lv_comment)
    ListView lvComment;
    private View footerView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    /**
     * Cleared when a load-more request starts and set again by that request's success or error
     * callback, so only one load-more is pending at a time.
     */
    private boolean shouldAddMore=true;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_comment_list, null);
        footerView = View.inflate(this, R.layout.lv_footer_addmore, null);
        ButterKnife.bind(this, rootView);
        // No header is added, so the footer sits right after the last record, at list position
        // allRecords.size().
        lvComment.addFooterView(footerView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(UIUtils.getString(R.string.customer_comment));
        offset = 0;
        getCommentData(false, true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain or loss, so while the extra is true the event is posted
        // each time, not just once.
        boolean fromCommentSuccessFragment = getIntent().getBooleanExtra("fromCommentSuccessFragment", false);
        //如果是从评价成功页跳转来的，通知显示首页
        if (fromCommentSuccessFragment){
            EventBus.getDefault().post(new ShowHomeFragmentEvent(""));
        }
    }

    /**
     * Uses whatever offset the caller set beforehand. isAddMore chooses the callback that appends
     * instead of the one that replaces the list.
     */
    private void getCommentData(boolean isAddMore, boolean showProgressDialog) {
        if (showProgressDialog){
            loadingDialog.show();
        }
        Call<CommentResp> commentResponseCall = fbtApi.commentList(offset, 20);
        if (!isAddMore) {
            commentResponseCall.enqueue(new CommentListCallback(this, pullToRefresh, loadingDialog));
        } else {
            commentResponseCall.enqueue(new CommentListAddMoreCallback(this,pullToRefresh,loadingDialog));
        }
    }

    @Override
    protected void initEvent() {

        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before reloading, so the response replaces the list and
                // load-more is allowed again after an earlier empty page.
                offset=0;
                hasMore=true;
                getCommentData(false,true);
            }
        });
    }

    /**
     * A null response leaves the screen as it was. A non-empty list gets a new adapter and scroll
     * listener. An empty or missing list clears both and shows the empty layout.
     */
    private void processCommentList(CommentResp response) {
        if (response !=null) {
            // A fresh load replaces the list; hasMore is reset by pull-to-refresh (onRefresh), not
            // here.
            allRecords = response.records;
            if (allRecords != null && allRecords.size() != 0) {
                commentAdapter = new CommentAdapter(this, allRecords);
                lvComment.setAdapter(commentAdapter);
                lvComment.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        int lastVisiblePosition = lvComment.getLastVisiblePosition();
                        // This is true when the footer is the last visible row; for example, with
                        // 20 records the footer is at position 20. Lists of two or fewer records
                        // never trigger load-more.
                        if (lastVisiblePosition == allRecords.size() && allRecords.size()>2) {
                            //SCROLL_STATE_IDLE (int)
                            //SCROLL_STATE_TOUCH_SCROLL (int)
                            //SCROLL_STATE_FLING (int)
                            if (scrollState==SCROLL_STATE_IDLE||scrollState==SCROLL_STATE_TOUCH_SCROLL){
                                LogUtils.i("shouldAddMore:"+shouldAddMore);
                            }
                            // Any scroll-state change at the footer can start load-more, not only
                            // the idle state; the flag makes it run once per pending request.
                            if (hasMore && shouldAddMore) {
                                shouldAddMore=false;
                                addMore();
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
            } else {
                // Removes the adapter and scroll listener left from an earlier load, so no
                // load-more can run while the empty layout is showing.
                lvComment.setAdapter(null);
                lvComment.setOnScrollListener(null);
                lvComment.setEmptyView(llEmptyLayout);
            }
        }
    }

    private void addMore() {
        //显示正在加载更多条目
        footerView.setVisibility(View.VISIBLE);
        // The next page starts after the records already held; with 20 loaded, offset becomes 20.
        offset = allRecords.size();
        LogUtils.i("offset:"+offset);
        // No progress dialog is shown here; the visible footer stands for the pending load.
        getCommentData(true,false);
    }

    /**
     * Handles the first load and refreshes, handing pullToRefresh and loadingDialog to the base
     * callback.
     */
    private class CommentListCallback extends MyHttpCallback<CommentResp>{

        public CommentListCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<CommentResp> response) {
            CommentResp commentResponse = response.body();
            processCommentList(commentResponse);
        }
    }
    
    private class CommentListAddMoreCallback extends MyHttpCallback<CommentResp>{

        public CommentListAddMoreCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onError(String message) {
            super.onError(message);
            //这里如果不将shouldAddMore设置为true，那么即使加载更多出现了问题，以后也永远不会加载更多了
            shouldAddMore=true;
            // The footer is hidden on failure too, so the list does not keep showing a load that
            // has ended.
            footerView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(Response<CommentResp> response) {
            //隐藏正在加载更多条目
            footerView.setVisibility(View.INVISIBLE);
            // Set back before processing, so the next scroll to the footer can request again even
            // if this page had records.
            shouldAddMore=true;
            CommentResp commentResponse = response.body();
            processAddMoreData(commentResponse);
        }
    }

    private void processAddMoreData(CommentResp commentResponse) {
        List<CommentResp.RecordsEntity> records = commentResponse.records;
        if (records != null && records.size() != 0) {
            // Appending to allRecords makes the next offset count these records as well.
            allRecords.addAll(records);
            commentAdapter.notifyDataSetChanged();
        } else {
            // An empty page stops paging until a pull-to-refresh, and tells the user there is
            // nothing more to load.
            hasMore = false;
            DialogUtils.showInfoToast(this, UIUtils.getString(R.string.addmore_empty_tips));
        }
    }
}
