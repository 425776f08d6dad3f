/*
 * Shows a fly-bean balance and a paged list of records, plus a rule link that opens a web page.
 * initDate requests page 0, and FlyBeanListCallback hands the body to processData, which sets the
 * balance text and builds a fresh QuickAdapter with load-more enabled. When the end of the list is
 * reached, the adapter calls onLoadMoreRequested, and AddMoreFlyBeanCallback appends rows and
 * advances flyBeanListSize, the offset the two paths share. The activity stays registered on
 * EventBus from initView to onDestroy, so a FlyBeanCheckFlyBeanEvent can open the reward dialog.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.bean.event.FlyBeanCheckFlyBeanEvent;
import com.selvito.feibotong.bean.resp.FlyBeanResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.widget.DividerItemDecoration;
import com.yalantis.taurus.PullToRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的飞豆
 */
public class FlybeanActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_fly_bean)
    TextView tvFlyBean;
    @Bind(R.id.tv_fly_bean_rule)
    TextView tvFlyBeanRule;
    @Bind(R.id.rv_fly_bean)
    RecyclerView rvFlyBean;
    private List<FlyBeanResp.RecordsEntity> flyBeanRecords;
    private QuickAdapter mQuickAdapter;
    /**
     * Set to 0 in initDate and sent as the page of every full refresh; load-more does not use it.
     */
    private int currentPage;//当前页
    /**
     * Number of rows currently in the adapter. It is sent as the first argument of the load-more
     * request and compared with totalcount to detect the end.
     */
    private int flyBeanListSize;
    /**
     * Kept in a field because the dialog's own click listeners need it to dismiss the dialog.
     */
    private Dialog newUserFlybeanDialog;//飞豆提示弹窗

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_flybean, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy; the subscriber below receives nothing
        // before initView runs.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initDate() {
        // The fly-bean check starts only when the stored confirmation type is -1; the list load
        // below runs either way.
        if (BusinessUtils.getFlyBeanConfirmedType()==-1){
            BusinessUtils.checkFlyBean("flybean_activity_check_flybean");
        }

        tvTitle.setText(R.string.title_activity_flybean);
        currentPage = 0;
        refreshData();
    }


    /**
     * 显示新用户飞豆提示
     */
    private void showNewUserFlybeanDialog() {
        // Both buttons claim the reward with receiveFlyBean(0) and close the dialog, but only the
        // confirm button also reloads the list.
        newUserFlybeanDialog = DialogUtils.showNewUserFlybeanDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.receiveFlyBean(0);
                newUserFlybeanDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定
                BusinessUtils.receiveFlyBean(0);
                newUserFlybeanDialog.dismiss();
                refreshData();
            }
        });
    }

    private void refreshData() {
        // Requests page currentPage with a page size of 10 and hands the loading dialog to the
        // callback. enqueue returns at once, so the dialog is shown before any result arrives.
        Call<FlyBeanResp> flyBeanResponseCall = fbtApi.getFlyBeanList(currentPage, 10);
        flyBeanResponseCall.enqueue(new FlyBeanListCallback(this, null, loadingDialog));
        showLoadingDialog();
    }

    @Override
    protected void initEvent() {
        tvFlyBeanRule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //规则
            case R.id.tv_fly_bean_rule:
                Map<String,Object> map = new HashMap<>();
                map.put("title", UIUtils.getString(R.string.fly_bean_rule));
                map.put("url", "http://m.app.example/mobile/weixin/me/feidourule.html");
                ActivityUtil.switchTo(this,WebViewActivity.class,map);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset is the number of rows already shown, e.g. 10 after a first page of 10, and no
        // loading dialog is passed for this request.
        Call<FlyBeanResp> addMoreFlyBeanList = fbtApi.getFlyBeanList(flyBeanListSize, 10);
        addMoreFlyBeanList.enqueue(new AddMoreFlyBeanCallback(FlybeanActivity.this, null, null));
    }

    private class FlyBeanListCallback extends MyHttpCallback<FlyBeanResp> {
        public FlyBeanListCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<FlyBeanResp> response) {
            FlyBeanResp body = response.body();
            // Handles the first-page result; processData decides what to do with a non-zero code.
            processData(body);
        }
    }

    private void processData(FlyBeanResp flyBeanResponse) {
        // A non-zero code leaves the screen unchanged: the balance, adapter and list stay as they
        // were.
        if (flyBeanResponse.code == 0) {
            flyBeanRecords = flyBeanResponse.records;
            flyBeanListSize = flyBeanRecords.size();

            tvFlyBean.setText(String.valueOf(flyBeanResponse.feidouamount));
            // Each successful refresh creates a new adapter that replaces any appended pages,
            // which is why flyBeanListSize was reset to this response's size just above.
            mQuickAdapter = new QuickAdapter(flyBeanRecords);
            rvFlyBean.setLayoutManager(new LinearLayoutManager(this));
            rvFlyBean.setAdapter(mQuickAdapter);
            // Load-more is on: reaching the end of the list asks for the next page.
            mQuickAdapter.setEnableLoadMore(true);
            mQuickAdapter.setOnLoadMoreListener(this);
            rvFlyBean.addItemDecoration(new DividerItemDecoration(this, 1));//分割线
        }
    }


    public class QuickAdapter extends BaseQuickAdapter<FlyBeanResp.RecordsEntity, BaseViewHolder> {
        public QuickAdapter(List<FlyBeanResp.RecordsEntity> data) {
            super(R.layout.item_fly_bean_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlyBeanResp.RecordsEntity item) {
            helper.setText(R.id.tv_fly_bean_desc, item.description).
                    setText(R.id.tv_fly_bean_createtime, StringUtils.dateTimeToStrWithYear(item.createtime));

            // recordtype 0 shows the amount in green with a minus sign, e.g. 5 becomes "-5", and 1
            // shows it in orange with a plus sign. Any other type sets neither text nor colour on
            // the amount view.
            switch (item.recordtype) {
                //消费
                case 0:
                    helper.setTextColor(R.id.tv_fly_bean_amount, UIUtils.getColor(R.color.global_green)).
                            setText(R.id.tv_fly_bean_amount, "-" + String.valueOf(item.amount));
                    break;
                //充值
                case 1:
                    helper.setTextColor(R.id.tv_fly_bean_amount, UIUtils.getColor(R.color.home_orange)).
                            setText(R.id.tv_fly_bean_amount, "+" + String.valueOf(item.amount));
                    break;

            }
        }
    }


    private class AddMoreFlyBeanCallback extends MyHttpCallback<FlyBeanResp> {
        public AddMoreFlyBeanCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<FlyBeanResp> response) {
            FlyBeanResp flyBeanResponse = response.body();

            // Compares the count shown before this response with totalcount. With 23 records in
            // total, 20 shown appends the new rows, while 23 shown ends load-more with a toast and
            // drops the response's records.
            if (flyBeanListSize >= flyBeanResponse.totalcount) {
                mQuickAdapter.loadMoreEnd();
                DialogUtils.showInfoToast(FlybeanActivity.this, UIUtils.getString(R.string.addmore_empty_tips));

            } else {
                mQuickAdapter.addData(flyBeanResponse.records);
                mQuickAdapter.loadMoreComplete();
                // The next offset is taken from the adapter's data size, so it includes
                // everything appended so far.
                flyBeanListSize = mQuickAdapter.getData().size();
            }
        }
    }

    private View getFooterView() {
        View inflate = getLayoutInflater().inflate(R.layout.lv_footer_addmore, null);
        inflate.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(FlybeanActivity.this, "click View", Toast.LENGTH_LONG).show();
            }
        });
        return inflate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查返回我的飞豆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlyBeanActivityCheckFlybean(FlyBeanCheckFlyBeanEvent event) {
        // Delivered on the main thread because it may show a dialog. mData must hold an integer;
        // only 0 opens the dialog, and any other status is ignored.
        int feidoustatus = (int) event.mData;
        if (feidoustatus == 0) {//有飞豆奖励
            showNewUserFlybeanDialog();
        }
    }
}
