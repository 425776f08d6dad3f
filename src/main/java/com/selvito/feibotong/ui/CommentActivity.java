/*
 * Lets the user rate an order's overall service, parking driver and returning driver and add text,
 * then submits them and moves on to a success screen. initDate reads the order serial number and
 * entry flags from the intent and requests share info. When that info arrives, processData fills
 * in driver names and avatars, saves the share logo to storage, formats the comment hint and pops
 * a share dialog. Submitting requires all three ratings to be non-zero, sends them with the
 * trimmed text and, on success, forwards scores, share state and the ten-character flag to
 * CommentSuccessActivity before finishing. commentShareResponse is read by processData, the share
 * icon and the submit callback.
 */
package com.selvito.feibotong.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BitmapSaveUtils;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.yalantis.taurus.PullToRefreshView;

import io.lorbeza.properratingbar.ProperRatingBarWithText;
import io.lorbeza.properratingbar.RatingListenerWithText;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评论界面
 */
@SuppressWarnings("ALL")
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rb_service_score)
    ProperRatingBarWithText rbServiceScore;
    @Bind(R.id.civ_parkdriver_avatar)
    CircleImageView civParkdriverAvatar;
    @Bind(R.id.tv_parking_driver_name)
    TextView tvParkingDriverName;
    @Bind(R.id.rb_parking_score)
    ProperRatingBarWithText rbParkingScore;
    @Bind(R.id.civ_pickdriver_avatar)
    CircleImageView civPickdriverAvatar;
    @Bind(R.id.tv_picking_driver_name)
    TextView tvPickingDriverName;
    @Bind(R.id.rb_picking_score)
    ProperRatingBarWithText rbPickingScore;
    @Bind(R.id.et_comment)
    EditText etComment;
    /**
     * These scores are updated by the rating listeners, but onClick rereads all three bars before
     * validating, so the submitted values always come from the bars at click time.
     */
    private int serviceScore;
    private int parkingScore;
    private int pickingScore;
    private String serialnumber;
    private CommentShareResp.RecordEntity commentShareResponse;
    private boolean fromPaymentFragment;
    /**
     * Copied from the share-info record, where 1 hides the share tip. It is forwarded unchanged as
     * "share_success".
     */
    private int shared;
    private Dialog shareDialog;
    private boolean fromWechatPay;
    @Bind(R.id.btn_comment)
    Button btnComment;
    private boolean onResumeFlag;
    @Bind(R.id.iv_activity_comment_share)
    ImageView ivShare;
    @Bind(R.id.tv_activity_comment_share_tips)
    TextView tvShareTips;
    private String shareMsg;
    /**
     * True when the current text, untrimmed, is at least 10 characters long. It is forwarded as
     * "ten_words_comment".
     */
    private boolean tenWordComment;
    private Dialog commentDialog;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_comment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        serialnumber = intent.getStringExtra("serialnumber");
        // Both flags default to false when the caller omits the extra.
        fromPaymentFragment = intent.getBooleanExtra("from_payment_fragment", false);
        fromWechatPay = intent.getBooleanExtra("from_wechat_pay", false);
        LogUtils.i("fromPaymentFragment" + fromPaymentFragment);
        // The cancel action in the title bar appears only when the screen was opened from the
        // payment fragment.
        if (fromPaymentFragment) {
            tvRightOperation.setVisibility(View.VISIBLE);
        } else {
            tvRightOperation.setVisibility(View.GONE);
        }
        tvTitle.setText(R.string.title_fragment_comment);
        tvRightOperation.setText(R.string.cancel_comment);
        // The share info is fetched asynchronously. Until its callback runs, commentShareResponse
        // stays null and the driver fields stay empty.
        getShareInfo();

        if (!fromWechatPay) {
            // 未从微信支付进入时获取进行中的订单
            BaseApplication.getApplication().getRunningOrder(0);
        }
    }

    private void getShareInfo() {
        Call<CommentShareResp> commentShareInfo = fbtApi.getCommentShareInfo(serialnumber);
        commentShareInfo.enqueue(new CommentShareInfoCallback(this, null, loadingDialog));
    }

    private class CommentShareInfoCallback extends MyHttpCallback<CommentShareResp> {
        public CommentShareInfoCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<CommentShareResp> response) {
            // The record is stored before processData runs, because processData reads every value
            // from this field.
            commentShareResponse = response.body().record;
            processData();
        }
    }

    @Override
    protected void initEvent() {
        btnComment.setOnClickListener(this);
        rbParkingScore.setListener(new RatingListenerWithText() {
            @Override
            public void onRatePicked(ProperRatingBarWithText ratingBar) {
                parkingScore = ratingBar.getRating();
            }
        });
        rbPickingScore.setListener(new RatingListenerWithText() {
            @Override
            public void onRatePicked(ProperRatingBarWithText ratingBar) {
                pickingScore = ratingBar.getRating();
            }
        });
        tvRightOperation.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                char[] chars = editText.toCharArray();
                // The array length equals the string length, so spaces and each Chinese character
                // count as one. For example, "very good" is 9 characters and gives false, while
                // "very good!" is 10 and gives true.
                if (chars.length >= 10) {
                    tenWordComment = true;
                } else {
                    tenWordComment = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancelling finishes the screen without sending any rating.
            case R.id.tv_right_operation:
                // 点击取消评论
                UIUtils.finishActivityWithAnim();
                break;
            case R.id.btn_comment:
                // The bars are read fresh here. A rating of 0 means unrated, and the checks run in
                // order, so only the first missing score's toast is shown.
                serviceScore = rbServiceScore.getRating();
                parkingScore = rbParkingScore.getRating();
                pickingScore = rbPickingScore.getRating();
                if (serviceScore == 0) {
                    DialogUtils.showInfoToast(this, "请给整体服务评分！");
                    return;
                }
                if (parkingScore == 0) {
                    DialogUtils.showInfoToast(this, "请给泊车司机评分！");
                    return;
                }
                if (pickingScore == 0) {
                    DialogUtils.showInfoToast(this, "请给送车司机评分！");
                    return;
                }
                // The request is reached only when all three scores are non-zero.
                requestComment();
                break;
            case R.id.iv_activity_comment_share:
                BusinessUtils.showShare(this, commentShareResponse, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        LogUtils.i("isShareSuccess:onShareSuccess");
                        // A successful share from the icon hides the tip, but the shared field is
                        // not changed.
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
            default:
                break;
        }
    }

    public void requestComment() {
        // The text is trimmed before sending, while tenWordComment was computed on the untrimmed
        // text.
        String comment = etComment.getText().toString().trim();
        Call<BaseEntity> commentOrder = fbtApi.commentOrder(serialnumber, serviceScore, parkingScore, pickingScore, comment, null, null);
        commentOrder.enqueue(new CommentOrderCallback(this, null, loadingDialog));
    }

    private class CommentOrderCallback extends MyHttpCallback<BaseEntity> {
        public CommentOrderCallback(Context context, PullToRefreshView pullToRefreshView, Dialog progressDailog) {
            super(context, pullToRefreshView, progressDailog);
        }

        @Override
        public void onSuccess(Response<BaseEntity> response) {
            DialogUtils.showOkToast(CommentActivity.this, "订单已完成，可在历史订单中查看");
            Intent intent = new Intent(CommentActivity.this, CommentSuccessActivity.class);
            intent.putExtra("share_info", commentShareResponse);
            intent.putExtra("serialnumber", serialnumber);
            intent.putExtra("service_score", serviceScore);
            intent.putExtra("from_payment_fragment", fromPaymentFragment);
            // This is the shared value as loaded from share info, not updated by shares made on
            // this screen.
            intent.putExtra("share_success", shared);
            // commentShareResponse is set by the share-info callback, and it may still be null
            // here if that request failed or is pending.
            if (commentShareResponse != null) {
                // When the share info has not arrived, the "award_flybean" extra is simply left
                // out.
                intent.putExtra("award_flybean", commentShareResponse.feidou);
            }
            intent.putExtra("ten_words_comment", tenWordComment);
            UIUtils.startActivityNextAnim(intent);
            // Finishing here means Back from the success screen does not return to this form.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound after the base teardown, so no view fields are used after this
        // point.
        ButterKnife.unbind(this);
    }

    private void processData() {
        // processData assumes commentShareResponse is already set, which holds only when it is
        // called from CommentShareInfoCallback.
        shared = commentShareResponse.shared;
        if (shared == 1) {
            tvShareTips.setVisibility(View.GONE);
        } else {
            tvShareTips.setVisibility(View.VISIBLE);
        }
        String logo = commentShareResponse.logo;
        LogUtils.i("share logo:" + logo);
        // loadImage downloads the logo without showing it. Only a completed load is saved, under
        // the name "share", and a save failure is just logged.
        ImageLoader.getInstance().loadImage(logo, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                String savedPath = null;
                try {
                    savedPath = BitmapSaveUtils.saveBitmap(CommentActivity.this, "share", loadedImage);
                    LogUtils.i("保存分享图片:" + savedPath);
                } catch (IOException e) {
                    LogUtils.i("保存分享图片失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        ImageLoader.getInstance().displayImage(commentShareResponse.parkingdriveravatar, civParkdriverAvatar);
        ImageLoader.getInstance().displayImage(commentShareResponse.returningdriveravatar, civPickdriverAvatar);
        String commentnHint = UIUtils.getString(R.string.activity_comments_hint);
        // String.format fills the hint resource's format specifier with feidou, so the resource
        // must contain exactly a matching specifier.
        String commentnHintFormat = String.format(commentnHint, commentShareResponse.feidou);
        etComment.setHint(commentnHintFormat);
        tvParkingDriverName.setText(commentShareResponse.parkingdrivername);
        tvPickingDriverName.setText(commentShareResponse.returningdrivername);
        // The share dialog pops up as soon as share info loads. The first button only dismisses
        // it, and the second starts a share and then dismisses it.
        shareDialog = DialogUtils.showShareDoubleBtnDialog(this,"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.showShare(CommentActivity.this, commentShareResponse, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
                // The dialog closes right after the share starts. The tip is hidden later, by the
                // success listener.
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

}
