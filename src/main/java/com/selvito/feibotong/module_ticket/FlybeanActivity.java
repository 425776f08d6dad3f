/*
 * Shows the user's fly-bean balance and a paged list of fly-bean records. initView inflates and
 * binds the layout, registers with EventBus and sets up a RecyclerView adapter with load-more.
 * initDate may start a check, sets up a rules button that opens a web page, and loads the first
 * page. loadData asks for 10 records from the current offset, and loadSuccess either replaces or
 * appends them depending on that offset. A FlyBeanCheckFlyBeanEvent whose flag is 0 opens a
 * new-user dialog; both of its buttons call receiveFlyBean(0), and only the second one reloads the
 * list.
 */
package com.selvito.feibotong.module_ticket;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.FlyBeanCheckFlyBeanEvent;
import com.selvito.feibotong.bean.resp.FlyBeanResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.module_ticket.adapter.FlyBeanAdapter;
import com.selvito.feibotong.order_module.ILoadListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 飞豆
 */
public class FlybeanActivity extends BaseActivityNew implements ILoadListData {
    @Bind(R.id.tv_fly_bean)
    TextView tvFlyBean;
    @Bind(R.id.rv_fly_bean)
    RecyclerView rvFlyBean;

    /**
     * Holds every record loaded so far; its size becomes the offset for the next page in loadMore.
     */
    private BaseQuickAdapter mQuickAdapter;
    /**
     * Zero means the next result replaces the list; any other value means it is appended.
     */
    private int offset = 0;
    private Dialog newUserFlybeanDialog;

    @Override
    protected View initView() {

        View view = View.inflate(this, R.layout.activity_flybean, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy; without it, onFlyBeanActivityCheckFlybean never
        // receives events.
        EventBus.getDefault().register(this);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        mQuickAdapter = new FlyBeanAdapter(new ArrayList<>());
        rvFlyBean.setLayoutManager(new LinearLayoutManager(this));
        rvFlyBean.setAdapter(mQuickAdapter);

        mQuickAdapter.setEnableLoadMore(true);
        mQuickAdapter.setOnLoadMoreListener(() -> loadMore(), rvFlyBean);
        mQuickAdapter.setEmptyView(R.layout.empty_view_flybean, rvFlyBean);
        // If the first page does not fill the RecyclerView, load-more is turned off instead of
        // firing at once.
        mQuickAdapter.disableLoadMoreIfNotFullPage(rvFlyBean);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        // The check runs only when the stored confirmed type is -1; any other value skips it.
        if (BusinessUtils.getFlyBeanConfirmedType() == -1) {//是否弹框
            BusinessUtils.checkFlyBean("flybean_activity_check_flybean");
        }
        tvTitle.setText(R.string.title_activity_flybean);
        tvRightOperation.setVisibility(View.VISIBLE);
        tvRightOperation.setText("飞豆规则");
        tvRightOperation.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put(H5Activity.TITLE, UIUtils.getString(R.string.fly_bean_rule));
            map.put(H5Activity.URL, "https://static.app-host.example/pick_free/home/#/my/wallet/feidou_rules");
            ActivityUtil.switchTo(mContext, H5Activity.class, map);
        });
        refreshData();
    }

    //新用户飞豆弹框
    private void showNewUserFlybeanDialog() {
        // The listeners dismiss through this field, so it must be assigned before either button
        // can be clicked.
        newUserFlybeanDialog = DialogUtils.showNewUserFlybeanDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BusinessUtils.receiveFlyBean(0);
                        newUserFlybeanDialog.dismiss();
                    }
                }, view -> {
                    // Same as the first listener, but it also reloads from offset 0 so the new
                    // balance and records appear.
                    BusinessUtils.receiveFlyBean(0);
                    newUserFlybeanDialog.dismiss();
                    refreshData();
                });
    }

    private void refreshData() {
        // Resetting to 0 makes loadSuccess replace the adapter data instead of appending.
        this.offset = 0;
        loadData();
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        // The page size of 10 must match the check in loadSuccess, or paging ends early or too
        // late.
        final Call<FlyBeanResp> flyBeanListCall = fbtApi.getFlyBeanList(offset, 10);
        flyBeanListCall.enqueue(new MyHttpCallback<FlyBeanResp>(this, null, loadingDialog) {

            @Override
            public void onSuccess(Response<FlyBeanResp> response) {
                FlyBeanResp resp = response.body();
                // The balance and list change only when records is non-null; otherwise the
                // response is ignored.
                if (resp.records != null) {
                    tvFlyBean.setText(String.valueOf(resp.feidouamount));
                    loadSuccess(resp.records);
                }

            }
        });
    }

    @Override
    public void loadMore() {
        // The next page starts after what is already shown, e.g. with 20 records loaded the
        // request uses offset 20.
        offset = mQuickAdapter.getData().size();
        loadData();
    }

    @Override
    public void loadSuccess(Object result) {
        // Clears the adapter's loading state before new data is added.
        mQuickAdapter.loadMoreComplete();
        List result1 = (List) result;

        if (offset == 0) {//刷新
            mQuickAdapter.setNewData(result1);
        } else {//加载更多
            mQuickAdapter.addData(result1);
        }
        // A short page ends paging, e.g. 7 records calls loadMoreEnd. A full page of 10 allows one
        // more request, which may come back empty and then end paging.
        if (result1.size() < 10) {//没有更多数据了
            mQuickAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlyBeanActivityCheckFlybean(FlyBeanCheckFlyBeanEvent event) {
        // mData is cast to Integer, so a non-Integer payload would throw; only the value 0 opens
        // the dialog.
        int cancelFlag = (Integer) event.mData;
        if (cancelFlag == 0) {
            showNewUserFlybeanDialog();
        }
    }
}
