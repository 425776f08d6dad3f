/*
 * Shows the page after a comment is submitted, driven by intent extras read in initDate. The score
 * decides whether a low-score layout shows, a share flag hides the share tip, and a ten-words flag
 * shows the awarded flybean count. Unless the page was opened from the payment flow, it posts
 * RefreshOrderDetailEvent. A single onClick sends the user home to MainActivity, opens
 * CommentListActivity marked as coming from here, or starts sharing with the stored share data.
 */
package com.selvito.feibotong.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshOrderDetailEvent;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价成功页面
 */
public class CommentSuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_activity_comment_success_back_home)
    Button btnBackHome;
    @Bind(R.id.btn_activity_comment_success_view_comment)
    Button btnViewComment;
    @Bind(R.id.iv_activity_comment_success_share)
    ImageView ivShare;
    /**
     * Static, like serialnumber and serviceScore, so the value is shared by all instances and
     * overwritten by whichever one last ran initDate.
     */
    private static CommentShareResp.RecordEntity shareEntity;
    @Bind(R.id.tv_activity_comment_share_tips)
    TextView tvShareTips;
    private int shared;
    private static String serialnumber;
    private boolean tenWordsComment;
    private int awardFlybean;
    @Bind(R.id.tv_aword_flybean)
    TextView tvAwordFlybean;
    private static int serviceScore;
    @Bind(R.id.ll_low_score_layout)
    LinearLayout llLowScoreLayout;

    @Override
    protected View initView() {
        View rootView = View.inflate(this, R.layout.activity_comment_success, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initEvent() {
        btnBackHome.setOnClickListener(this);
        btnViewComment.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        shareEntity = (CommentShareResp.RecordEntity) intent.getSerializableExtra("share_info");
        serialnumber = intent.getStringExtra("serialnumber");
        // Defaults to -1 when the extra is missing; that is below 4, so the low-score layout
        // shows.
        serviceScore = intent.getIntExtra("service_score", -1);

        // A value of 1 means the comment was already shared; any other value, including the
        // default 0, shows the tip.
        shared = intent.getIntExtra("share_success", 0);
        awardFlybean = intent.getIntExtra("award_flybean", 0);
        boolean fromPaymentFragment = intent.getBooleanExtra("from_payment_fragment", false);
        tenWordsComment = intent.getBooleanExtra("ten_words_comment", false);

        if (!fromPaymentFragment){
            EventBus.getDefault().post(new RefreshOrderDetailEvent(""));
        }

        tvTitle.setText(R.string.title_activity_comment_success);

        // Any score below 4, including the missing-score default, shows the low-score layout.
        if (serviceScore<4){
            llLowScoreLayout.setVisibility(View.VISIBLE);
        }else {
            llLowScoreLayout.setVisibility(View.GONE);
        }

        //如果已经分享过了，就不显示分享提示了
        if (shared==1){
            tvShareTips.setVisibility(View.GONE);
        }else {
            tvShareTips.setVisibility(View.VISIBLE);
        }
        //如果10字及以上评价
        if (tenWordsComment){
            tvAwordFlybean.setVisibility(View.VISIBLE);
            String awordFlybean = UIUtils.getString(R.string.aword_flybean);
            // The award is filled into the aword_flybean format string; it is 0 when the extra is
            // absent.
            String awordFlybeanFormat = String.format(awordFlybean, awardFlybean);
            tvAwordFlybean.setText(awordFlybeanFormat);
        }else {
            tvAwordFlybean.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_comment_success_back_home:
                //跳到首页
                ActivityUtil.switchTo(this,MainActivity.class);
                UIUtils.finishActivityWithAnim();
                break;
            case R.id.btn_activity_comment_success_view_comment:
                Intent intent = new Intent(this, CommentListActivity.class);
                //标记是从评价成功页跳过来的
                intent.putExtra("fromCommentSuccessFragment",true);
                UIUtils.startActivityNextAnim(intent);
                // Finishing here removes this page from the back stack behind the comment list.
                finish();
                break;
            case R.id.iv_activity_comment_success_share:
                BusinessUtils.showShare(this, shareEntity, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // Only the tip is hidden after a successful share; the shared field keeps
                        // the value read from the intent.
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }
}
