/*
 * Shows the user's messages and opens the screen each one refers to. initView builds the list and
 * its empty view. initDate and pull-to-refresh both call loadData, which fetches the whole message
 * list and hands it to loadSuccess to replace the adapter's data. Tapping a row sends an
 * asynchronous mark-as-read request if the message is unread, then opens a target chosen by the
 * message's channel without waiting for that request. The adapter's data list is shared by the
 * click handler, the read callback and loadSuccess.
 */
package com.selvito.feibotong.module_userinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.MessageAdapter;
import com.selvito.feibotong.bean.req.rent.RentMessageEditReq;
import com.selvito.feibotong.bean.resp.rent.RentMessageEditResp;
import com.selvito.feibotong.bean.resp.rent.RentMessageResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.order_module.ILoadListData;
import com.selvito.feibotong.order_module.rent.RentHelper;
import com.selvito.feibotong.order_module.rent.owner.OBDTripCurrentActivity;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//消息列表
public class MessageListActivity extends BaseActivityNew implements ILoadListData {
    private MessageAdapter mAdapter;
    private View rootView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;

    @Bind(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    protected void initEvent() {
        // The refresh waits 100 ms before reloading; loadData passes pullToRefresh on to its
        // callback.
        pullToRefresh.setOnRefreshListener(() -> pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageListActivity.this.loadData();
            }
        }, 100));
    }

    @Override
    protected void initDate() {
        tvTitle.setText("消息");
        loadData();
    }

    @Override
    protected View initView() {

        rootView = View.inflate(this, R.layout.activity_message_list, null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    //跳转到消息详细情况
    //站内信的类型，是租车人的消息还是车主的消息。
    //USER:租车人,OWNER:出租车主,AUTH:认证
    private void goMessageDetail(RentMessageResp.MessageEntity messageEntity) {
        // A switch on a String throws NullPointerException if messageChanel is null. OBD_USER and
        // unknown channels do nothing, so tapping them only marks the message read.
        switch (messageEntity.messageChanel) {
            // Renter messages need the order detail fetched first; the detail page opens only from
            // that fetch's callback.
            case "USER":
                //查询订单详情跳转到订单详情页
                RentHelper.getOrderDetail(mContext, messageEntity.orderId,
                        rentDetailEntity -> RentHelper.goOrderDetail(mContext, rentDetailEntity));
                break;

            // Owner messages look up the owner order status, and that status decides which page
            // opens.
            case "OWNER":
                //查询车主订单状态，跳转到相应的页面
                RentHelper.getOwnerOrderStatus(mContext,
                        messageEntity.orderId, messageEntity.carId, rentOrderStatusResp
                                -> RentHelper.goOwnerOrderStatus(mContext, rentOrderStatusResp.ownerStatus, messageEntity.orderId, messageEntity.carId, rentOrderStatusResp));
                break;

            case "AUTH"://跳到认证页面
                Intent intent = new Intent(mContext, UserAuthActivity.class);
                intent.putExtra("rentOrderId", messageEntity.orderId);
                ActivityUtils.startActivity(intent);
                break;

            case "OBD_USER":
                break;
            case "OBD_OWNER": //订单跳到行程中
                Intent intent1 = new Intent(mContext, OBDTripCurrentActivity.class);
                intent1.putExtra("id", messageEntity.orderId);
                ActivityUtil.switchTo(mContext, intent1);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // Starts with an empty list, so the empty view set below is what the adapter has to show
        // until loadSuccess supplies data.
        mAdapter = new MessageAdapter(new ArrayList<RentMessageResp.MessageEntity>());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        //禁用加载更多
        mAdapter.setEnableLoadMore(false);
        View emptyview = View.inflate(mContext, R.layout.empty_com_layout, null);
        mAdapter.setEmptyView(emptyview);
        TextView emptyTv = (TextView) emptyview.findViewById(R.id.empty_tv);
        emptyTv.setText("您暂无消息记录哦");
        emptyTv.setVisibility(View.VISIBLE);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RentMessageResp.MessageEntity entity = mAdapter.getData().get(position);//该条信息
            // Already-read messages skip the request; in both cases the detail opens at once,
            // before any read request completes.
            if (!entity.readFlag) {
                setMessageRead(entity);
            }
            goMessageDetail(entity);
        });
    }

    private void setMessageRead(RentMessageResp.MessageEntity messageEntity) {
        RentMessageEditReq rentMessageEditReq = new RentMessageEditReq();
        rentMessageEditReq.id = messageEntity.id;
        rentMessageEditReq.readFlag = true;
        Call<RentMessageEditResp> call = fbtApi.rent_message_edit("v1.0.0", rentMessageEditReq);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<RentMessageEditResp>(mContext, pullToRefresh, loadingDialog) {
            @Override
            public void onSuccess(Response<RentMessageEditResp> response) {
                // An errorCode of 200 in the body counts as success, and only then is the local
                // flag set and that one row redrawn. Any other code shows Response.message(), the
                // HTTP status text, not a body field.
                if (response.body().errorCode == 200) {
                    messageEntity.readFlag = true;//清除红点 ，刷新单项就好。
                    // indexOf finds the row by object, and messageEntity is the same instance the
                    // click handler took from the adapter's list.
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(messageEntity));
                } else {
                    ZMToast.info(mContext, response.message());
                }
            }
        });
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        Call<RentMessageResp> rentMessageRespCall = fbtApi.rent_messages("v1.0.0");
        rentMessageRespCall.enqueue(new MyHttpCallback3<RentMessageResp>(this, pullToRefresh, loadingDialog) {

            @Override
            public void onSuccess(Response<RentMessageResp> response) {
                // A null result leaves the current list as it is.
                if (response.body().result != null) {
                    loadSuccess(response.body().result);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });

    }

    @Override
    public void loadMore() {
        loadData();
    }

    @Override
    public void loadSuccess(Object data) {
        rootView.setVisibility(View.VISIBLE);
        mAdapter.loadMoreComplete();
        // This cast is unchecked, so data must be the List of MessageEntity that loadData passes
        // from response.body().result.
        List<RentMessageResp.MessageEntity> result = (List<RentMessageResp.MessageEntity>) data;
        mAdapter.setNewData(result);
    }
}
