/*
 * Shows customer comments in a list that loads pages of 20 records from the server. The first
 * page, and every pull-to-refresh, go through CommentListCallback into processCommentList, which
 * replaces the record list and the adapter and installs a scroll listener. Scrolling to the footer
 * calls addMore, which requests the next page through CommentListAddMoreCallback and appends the
 * result in processAddMoreData. The offset, hasMore and shouldAddMore fields are shared by both
 * paths and decide when another page may be requested.
 */
package com.selvito.feibotong.module_userinfo;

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
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class CommentListActivity extends BaseActivityNew {

    private View footerView;

    @Bind(R.id.lv_comment)
    ListView lvComment;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private CommentAdapter commentAdapter;
    private List<CommentResp.RecordsEntity> allRecords;
    private int offset;
    //是否有更多上拉加载的数据 true:有 false:无
    private boolean hasMore = true;

    private boolean shouldAddMore = true;//只 记 录 还 没 完 成 加 载 的 状 态 ， 控 制 此 次 滑 动 是 否 加 载 ， 防 止 结 果 还 没 来 ，
    // 又 发 起 第 二 次 请 求


    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_comment_list, null);
        // The footer view is the "load more" indicator that addMore shows and the add-more
        // callback hides.
        footerView = View.inflate(this, R.layout.lv_footer_addmore, null);
        ButterKnife.bind(this, view);
        // The footer must be added after binding, because lvComment is null until then. It
        // occupies the position just after the last record, and the scroll listener relies on that
        // position.
        lvComment.addFooterView(footerView);
        return view;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(UIUtils.getString(R.string.customer_comment));
        // Offset zero makes the first request start at the first record.
        offset = 0;
        getCommentData(false, true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //处理从评论成功界面进入本界面的情况
        boolean fromCommentSuccessFragment = getIntent().getBooleanExtra("fromCommentSuccessFragment", false);
        // This runs on every focus change, gained or lost, so while the extra is true the event is
        // posted each time.
        if (fromCommentSuccessFragment) {
            EventBus.getDefault().post(new ShowHomeFragmentEvent(""));
        }
    }

    /**
     * isAddMore picks the callback: false replaces the whole list, true appends a page. Both use
     * the current offset field.
     */
    private void getCommentData(boolean isAddMore, boolean showLoading) {
        if (showLoading) {
            loadingDialog.show();
        }
        // Requests up to 20 records, starting at offset.
        Call<CommentResp> call = fbtApi.commentList(offset, 20);
        if (!isAddMore) {
            call.enqueue(new CommentListCallback(this, pullToRefresh, loadingDialog));
        } else {
            call.enqueue(new CommentListAddMoreCallback(this, pullToRefresh, loadingDialog));
        }
    }

    @Override
    protected void initEvent() {
        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at record 0 and re-enables paging after an empty page had
                // turned it off.
                offset = 0;
                hasMore = true;
                getCommentData(false, true);
            }
        });
    }

    /**
     * allRecords refers to the response's own list, and later pages are appended to that list.
     */
    private void processCommentList(CommentResp resp) {
        if (null == resp) {
            return;
        }
        allRecords = resp.records;
        // Nothing to show: the empty layout takes over and any scroll listener is removed, so
        // paging cannot start.
        if (null == allRecords || allRecords.size() == 0) {
            lvComment.setAdapter(null);
            lvComment.setOnScrollListener(null);
            lvComment.setEmptyView(llEmptyLayout);
            return;
        }
        // A new adapter is built on each first load or refresh, and it shares allRecords.
        commentAdapter = new CommentAdapter(this, allRecords);
        lvComment.setAdapter(commentAdapter);
        //监听滑动事件
        lvComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 20 records, rows 0–19 hold records and the footer is row 20, so this is
                // true once the footer is the last visible row. Lists of two or fewer records
                // never page.
                if (lvComment.getLastVisiblePosition() == allRecords.size() && allRecords.size() > 2) {
                    // This check only logs. The paging check below runs for any scroll state,
                    // fling included.
                    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        LogUtils.i("shouldAddMore:" + shouldAddMore);
                    }
                    //上拉加载更多
                    if (hasMore && shouldAddMore) {
                        // The flag is cleared before the request, so further scroll events cannot
                        // send a duplicate. Only the add-more callback sets it back.
                        shouldAddMore = false;
                        addMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void addMore() {
        footerView.setVisibility(View.VISIBLE);
        // The next page starts after the loaded records: 20 after the first page, 40 after the
        // second.
        offset = allRecords.size();
        LogUtils.i("offset:" + offset);
        // No loading dialog here; the visible footer serves as the progress indicator.
        getCommentData(true, false);
    }

    private void processAddMoreData(CommentResp resp) {
        List<CommentResp.RecordsEntity> addMoreRecords = resp.records;
        // An empty or null page ends paging; hasMore is set back to true only by
        // pull-to-refresh.
        if (addMoreRecords == null || addMoreRecords.size() == 0) {
            hasMore = false;
            DialogUtils.showInfoToast(this, UIUtils.getString(R.string.addmore_empty_tips));
        } else {
            // Appending to the list the adapter already holds, then notifying it, keeps the scroll
            // position.
            allRecords.addAll(addMoreRecords);
            commentAdapter.notifyDataSetChanged();

        }
    }

    private class CommentListCallback extends MyHttpCallback<CommentResp> {
        public CommentListCallback(Context context, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
            super(context, pullToRefresh, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CommentResp> response) {
            CommentResp resp = response.body();
            processCommentList(resp);
        }
    }

    private class CommentListAddMoreCallback extends MyHttpCallback<CommentResp> {
        public CommentListAddMoreCallback(Context context, PullToRefreshView pullToRefresh, Dialog loadingDialog) {
            super(context, pullToRefresh, loadingDialog);
        }

        @Override
        public void onError(String msg) {
            // On failure, re-enabling the flag and hiding the footer let a later scroll retry at
            // the same offset.
            super.onError(msg);
            shouldAddMore = true;
            footerView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(Response<CommentResp> response) {
            // The footer is hidden and the flag reset before the records are appended.
            footerView.setVisibility(View.INVISIBLE);
            shouldAddMore = true;
            CommentResp resp = response.body();
            processAddMoreData(resp);
        }
    }
}
