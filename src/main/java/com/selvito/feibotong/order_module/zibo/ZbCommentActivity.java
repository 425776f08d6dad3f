/*
 * Lets the user rate an order's parking lot and its shuttle service, each with a star score and a
 * text. initDate reads the order number and an optional existing comment from the launching
 * intent. When a comment is present, the screen switches to read-only: setCommentInfo fills both
 * scores and texts and hides the submit button. Otherwise onViewClicked runs onClickSubmit, which
 * requires both scores to be non-zero and both texts to be non-blank. It then calls
 * requestComment, which posts all five values; on success it broadcasts a RefreshOrderListEvent
 * and closes.
 */
package com.selvito.feibotong.order_module.zibo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback2;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ZbCommentActivity extends BaseActivityNew {
	@Bind(R.id.zb_comment_park_score)
	ProperRatingBarWithText mZbCommentParkScore;
	@Bind(R.id.zb_comment_park_edit)
	EditText mZbCommentParkEdit;
	@Bind(R.id.zb_comment_service_score)
	ProperRatingBarWithText mZbCommentServiceScore;
	@Bind(R.id.zb_comment_service_edit)
	EditText mZbCommentServiceEdit;
	@Bind(R.id.zb_comment_btn)
	Button mZbCommentBtn;
	/**
	 * Existing comment parsed from the "comment" extra; it is set only in read-only mode and is
	 * read by setCommentInfo.
	 */
	private JSONObject mCommentData;

	/**
	 * Order number from the "serialnumber" extra, sent as orderNumber by requestComment.
	 */
	private String orderNum;


	@Override
	protected View initView() {
		View view = View.inflate(this, R.layout.activity_comment_zb, null);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	protected void initDate() {
		Intent mIntent = getIntent();
		// Default title for a new comment; it is replaced below when an existing comment is passed
		// in.
		tvTitle.setText("评价订单");

		orderNum = mIntent.getStringExtra("serialnumber");
		String comment = mIntent.getStringExtra("comment");
		//已评价
		if (!TextUtils.isEmpty(comment)) {
			tvTitle.setText("我的评价");
			mCommentData = JSONObject.parseObject(comment);
			setCommentInfo();
		}

	}

	private void setCommentInfo() {
		try {
			// The button is hidden before any parsing, so even if reading the JSON fails below,
			// the screen cannot submit again.
			mZbCommentBtn.setVisibility(View.GONE);

			//评价分数
			JSONObject parkCommentObj = mCommentData.getJSONObject("parkingComment");
			JSONObject commentObj = mCommentData.getJSONObject("serviceComment");

			// Either part may be absent; an absent part leaves its rating bar and text field
			// untouched.
			if (parkCommentObj != null) {
				// fastjson's getIntValue yields 0 when the key is absent, which leaves the rating
				// bar at no stars.
				int parkingScore = parkCommentObj.getIntValue("parkingScore");
				String parkingContent = parkCommentObj.getString("parkingContent");
				mZbCommentParkScore.setRating(parkingScore);
				mZbCommentParkEdit.setEnabled(false);
				mZbCommentParkEdit.setText(parkingContent);
			}

			if (commentObj != null) {
				int serviceScore = commentObj.getIntValue("serviceScore");
				String serviceContent = commentObj.getString("serviceContent");
				mZbCommentServiceScore.setRating(serviceScore);
				mZbCommentServiceEdit.setText(serviceContent);
				mZbCommentServiceEdit.setEnabled(false);
			}
		} catch (Exception ex) {
			// Any failure is only logged, and whatever was filled in before it stays on screen.
			LogUtils.e(ex.getMessage());
		}
	}

	/**
	 * 评论订单
	 */
	public void requestComment() {
		//评分 等级
		int parkScoreLevel = mZbCommentParkScore.getRating();
		int serviceScoreLevel = mZbCommentServiceScore.getRating();

		String parkContent = mZbCommentParkEdit.getText().toString().trim();
		String serviceContent = mZbCommentServiceEdit.getText().toString().trim();

		// Scores are sent as decimal strings, e.g. a rating of 4 becomes "4"; both texts are sent
		// trimmed, as validated in onClickSubmit.
		Map<String, String> params = new HashMap<>();
		params.put("orderNumber", orderNum);
		params.put("parkingScore", "" + parkScoreLevel);
		params.put("serviceScore", "" + serviceScoreLevel);
		params.put("parkingCommentContent", parkContent);
		params.put("serviceCommentContent", serviceContent);

		showLoadingDialog();
		fbtApi.zb_comment(params)
				.enqueue(new MyHttpCallback2<BaseEntity2>(this, null, loadingDialog) {
					@Override
					public void onSuccess(Response<BaseEntity2> response) {
						DialogUtils.showOkToast(ZbCommentActivity.this, "评价成功");
						// Tells listening order lists to reload, so the order's new comment state
						// shows after this screen finishes.
						EventBus.getDefault().post(new RefreshOrderListEvent(""));
						ZbCommentActivity.this.finish();
					}
				});
	}

	@Override
	protected void initEvent() {

	}

	/**
	 * Reached through the binder's debouncing listener on the submit button.
	 */
	@OnClick(R.id.zb_comment_btn)
	public void onViewClicked() {
		onClickSubmit();
	}

	private void onClickSubmit() {
		//评分 等级
		int parkScoreLevel = mZbCommentParkScore.getRating();
		int serviceScoreLevel = mZbCommentServiceScore.getRating();

		// A score of 0 means no star was chosen. The checks run in order and stop at the first
		// failure, so only one toast shows at a time.
		if (parkScoreLevel == 0) {
			DialogUtils.showInfoToast(this, "请给停车场评分！");
			return;
		}

		if (serviceScoreLevel == 0) {
			DialogUtils.showInfoToast(this, "请给接驳服务评分！");
			return;
		}

		// Trimming makes whitespace-only text count as empty, matching the trimmed values
		// requestComment sends.
		if (TextUtils.isEmpty(mZbCommentParkEdit.getText().toString().trim())) {
			DialogUtils.showInfoToast(this, "请输入停车场评价！");
			return;
		}

		if (TextUtils.isEmpty(mZbCommentServiceEdit.getText().toString().trim())) {
			DialogUtils.showInfoToast(this, "请输入接驳服务评价！");
			return;
		}

		requestComment();
	}

}
