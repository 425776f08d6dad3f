/*
 * Shows the result screen after a comment is submitted, set up entirely from intent extras.
 * initView inflates and binds the layout, and initEvent turns the title bar's right-hand action
 * into a share button. initDate reads the extras, may post an order-detail refresh event, and
 * shows or hides the low-score panel, the share hint and the reward line. onClick handles three
 * taps: back to the main screen, on to the comment list, or into a two-choice WeChat share dialog
 * whose success callback hides the share hint.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshOrderDetailEvent;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_main.MainActivityNew;

import org.greenrobot.eventbus.EventBus;

public class CommentSuccessActivity extends BaseActivityNew implements View.OnClickListener {

    @Bind(R.id.btn_activity_comment_success_back_home)
    Button btnBackHome;
    @Bind(R.id.btn_activity_comment_success_view_comment)
    Button btnViewComment;
    @Bind(R.id.tv_activity_comment_share_tips)
    TextView tvShareTips;
    @Bind(R.id.tv_aword_flybean)
    TextView tvAwordFlybean;
    @Bind(R.id.ll_low_score_layout)
    LinearLayout llLowScoreLayout;

    /**
     * These three fields are static, so they are shared by every instance and overwritten each
     * time initDate runs.
     */
    private static CommentShareResp.RecordEntity shareEntity;
    private static int serviceScore;
    private int shared;
    private int awardFlybean;
    private static String serialnumber;
    private boolean tenWordsComment;
    private Dialog shareDialog;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_comment_success, null);
        // Fills the @Bind fields from rootView; any bound field read before this call is null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        btnBackHome.setOnClickListener(this);
        btnViewComment.setOnClickListener(this);
        tvRightOperation.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_menu_share);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is first sized to
        // its own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRightOperation.setCompoundDrawables(drawable, null, null, null);
        tvRightOperation.setText(R.string.resgen_label_share);
        tvRightOperation.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDate() {
        shareEntity = (CommentShareResp.RecordEntity) getIntent().getSerializableExtra("share_info");
        serialnumber = getIntent().getStringExtra("serialnumber");
        // A missing score defaults to -1. The check below treats -1 as a low score, so the
        // low-score panel shows.
        serviceScore = getIntent().getIntExtra("service_score", -1);
        // Only the value 1 counts as already shared. The default 0, or any other value, keeps the
        // share hint visible.
        shared = getIntent().getIntExtra("share_success", 0);
        awardFlybean = getIntent().getIntExtra("award_flybean", 0);
        boolean toPayment = getIntent().getBooleanExtra("from_payment_fragment", false);
        tenWordsComment = getIntent().getBooleanExtra("ten_words_comment", false);
        // The refresh event is posted when the extra is absent or false. It is skipped only when
        // the screen was opened from the payment fragment.
        if(!toPayment) {
            EventBus.getDefault().post(new RefreshOrderDetailEvent(""));
        }
        tvTitle.setText(R.string.title_activity_comment_success);
        // For example, score 3 or the -1 default gives VISIBLE, while score 4 or 5 gives GONE.
        if(serviceScore < 4) {
            llLowScoreLayout.setVisibility(View.VISIBLE);
        }else {
            llLowScoreLayout.setVisibility(View.GONE);
        }
        if(shared == 1) {
            tvShareTips.setVisibility(View.GONE);
        } else {
            tvShareTips.setVisibility(View.VISIBLE);
        }
        if(tenWordsComment) {
            tvAwordFlybean.setVisibility(View.VISIBLE);
            // The reward count is the only format argument. For example, award_flybean 20 puts 20
            // into the string's placeholder.
            String tips = String.format(UIUtils.getString(R.string.aword_flybean), awardFlybean);
            tvAwordFlybean.setText(tips);
        } else {
            tvAwordFlybean.setVisibility(View.GONE);
        }

    }

    /**
     * Without a share record it shows a toast and returns. Otherwise it opens a dialog with two
     * handlers that differ only in the platform name passed to showShare.
     */
    private void onClickShare() {
        if(shareEntity == null) {
            DialogUtils.showInfoToast(this, "没有获取到分享内容");
            return;
        }
        shareDialog = DialogUtils.showNewShareDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareDialog is read at click time, after showNewShareDialog has returned and
                // assigned it. The dialog closes before the share starts.
                shareDialog.dismiss();
                BusinessUtils.showShare(Wechat.NAME, CommentSuccessActivity.this, shareEntity, serialnumber,
                        new BusinessUtils.ShareSuccessListener() {
                            @Override
                            public void onShareSuccess() {
                                LogUtils.i("isShareSuccess:onShareSuccess");
                                // Hides the hint only when the share reports success; cancelled or
                                // failed shares leave it visible.
                                tvShareTips.setVisibility(View.GONE);
                            }
                        });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                BusinessUtils.showShare(WechatMoments.NAME, CommentSuccessActivity.this, shareEntity, serialnumber,
                        new BusinessUtils.ShareSuccessListener() {
                            @Override
                            public void onShareSuccess() {
                                LogUtils.i("isShareSuccess:onShareSuccess");
                                tvShareTips.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_comment_success_back_home:
                // Opens the main screen first, then finishes this one with the helper's exit
                // animation.
                ActivityUtil.switchTo(this, MainActivityNew.class);
                UIUtils.finishActivityWithAnim();
                break;
            case R.id.btn_activity_comment_success_view_comment:
                Intent intent = new Intent(this, CommentListActivity.class);
                // Marks the comment list as opened from this screen.
                intent.putExtra("fromCommentSuccessFragment", true);
                UIUtils.startActivityNextAnim(intent);
                // Removes this screen from the back stack, so pressing back in the comment list
                // does not return here.
                finish();
                break;
            // The title bar's right-hand action, given this listener in initEvent.
            case R.id.tv_right_operation:
                onClickShare();
                break;
        }
    }
}
