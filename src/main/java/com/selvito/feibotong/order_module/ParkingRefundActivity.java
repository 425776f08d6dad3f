/*
 * Collects a parking refund claim for one order across two slots, order taking and pick, each with
 * an amount typed by the user and a voucher photo. A chosen photo comes through the TakePhoto
 * camera or gallery flow into takeSuccess, is compressed with Luban, shown in the slot picked by
 * mPicindex and uploaded. The server path that comes back is stored in orderTakingImage or
 * PickImage. On submit the order id is sent with each filled amount and path, and on success
 * refresh events are posted and the screen closes. Permission prompts and activity results are
 * routed back into one shared TakePhoto instance.
 */
package com.selvito.feibotong.order_module;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ImageEntity;
import com.selvito.feibotong.bean.event.ReParkingRefundEvent;
import com.selvito.feibotong.bean.event.RefreshOrderListEvent;
import com.selvito.feibotong.bean.resp.UploadVoucherResp;
import com.selvito.feibotong.module_base.AppConstant;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.ActionSheetDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements TakeResultListener so TakePhoto reports photo results here, and InvokeListener so
 * TakePhoto's proxy asks invoke about permissions before it runs each operation.
 */
public class ParkingRefundActivity extends BaseActivityNew implements TakePhoto.TakeResultListener, InvokeListener {


    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_order_taking_time)
    TextView tv_order_taking_time;
    @Bind(R.id.et_order_taking_money)
    EditText et_order_taking_money;
    @Bind(R.id.btn_select_order_taking_voucher)
    Button btn_select_order_taking_voucher;
    @Bind(R.id.tv_pick_time)
    TextView tv_pick_time;
    @Bind(R.id.btn_select_pick_voucher)
    Button btn_select_pick_voucher;
    @Bind(R.id.et_pick_money)
    EditText et_pick_money;
    @Bind(R.id.iv_order_taking_voucher)
    ImageView iv_order_taking_voucher;
    @Bind(R.id.iv_order_taking_tips)
    ImageView iv_order_taking_tips;
    @Bind(R.id.iv_pick_voucher)
    ImageView iv_pick_voucher;
    @Bind(R.id.iv_pick_tips)
    ImageView iv_pick_tips;
    @Bind(R.id.ll_pick_tips)
    LinearLayout ll_pick_tips;
    @Bind(R.id.ll_order_taking_tips)
    LinearLayout ll_order_taking_tips;
    @Bind(R.id.btn_order_taking_voucher_failed)
    Button btn_order_taking_voucher_failed;
    @Bind(R.id.btn_pick_voucher_failed)
    Button btn_pick_voucher_failed;
    @Bind(R.id.rl_order_taking_voucher_failed)
    RelativeLayout rl_order_taking_voucher_failed;
    @Bind(R.id.rl_pick_voucher_failed)
    RelativeLayout rl_pick_voucher_failed;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_delete_taking_img)
    ImageView tv_delete_taking_img;
    @Bind(R.id.tv_delete_pick_img)
    ImageView tv_delete_pick_img;
    /**
     * Created lazily by getTakePhoto. Always read it through that method so the
     * permission-checking proxy exists before use.
     */
    private TakePhoto mTakePhoto;
    private View rootView;
    /**
     * Holds the TakePhoto call that is waiting on a permission prompt. Only invoke sets it, when
     * the check answers WAIT, and onRequestPermissionsResult uses it to resume the call.
     */
    private InvokeParam mInvokeParam;
    /**
     * Per-slot state: imgPath is the compressed local file and imgUrl the uploaded server path.
     * Submit checks and sends imgUrl, so a slot counts as having a voucher only after an upload
     * succeeds or a path is prefilled from the intent.
     */
    private ImageEntity PickImage;
    private ImageEntity orderTakingImage;
    /**
     * Filled from the orderid extra in initDate and sent unchanged as the orderid entry of the
     * submission.
     */
    private String orderId = "";
    /**
     * Tells which slot the next photo belongs to: 1 for the order-taking voucher, 2 for the pick
     * voucher. It is set when the picker dialog opens and read when the compressed file arrives,
     * so it must not change between those two points.
     */
    private int mPicindex;


    @Override
    protected View initView() {
        // The bound view fields stay null until ButterKnife.bind runs against this inflated root.
        rootView = View.inflate(this, R.layout.activity_parking_refund, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        // Both entities start out empty so the checks in onViewClicked can read imgUrl without
        // first checking the entity for null.
        PickImage = new ImageEntity();
        orderTakingImage = new ImageEntity();
        tv_order_number.setText(getIntent().getStringExtra("serialnumber"));
        tv_order_taking_time.setText(getIntent().getStringExtra("parkingstartedtime"));
        tv_pick_time.setText(getIntent().getStringExtra("returningfinishedtime"));
        orderId = getIntent().getStringExtra("orderid");
        // When a type extra is present, earlier values are filled back in. A prefilled image path
        // counts as already uploaded, so submit can resend it without a new photo, and the delete
        // icon is shown so the user can remove it.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("park_img") != null) {
                orderTakingImage.imgUrl = getIntent().getStringExtra("park_img");
                Glide.with(this).load(orderTakingImage.imgUrl).into(iv_order_taking_voucher);
                ll_order_taking_tips.setVisibility(View.GONE);
                tv_delete_taking_img.setVisibility(View.VISIBLE);
            }
            if (getIntent().getStringExtra("return_img") != null) {
                PickImage.imgUrl = getIntent().getStringExtra("return_img");
                Glide.with(this).load(PickImage.imgUrl).into(iv_pick_voucher);
                ll_pick_tips.setVisibility(View.GONE);
                tv_delete_pick_img.setVisibility(View.VISIBLE);
            }
            // Each amount is set only when its extra exists; otherwise the field stays empty.
            if (getIntent().getStringExtra("park_fee") != null)
                et_order_taking_money.setText(getIntent().getStringExtra("park_fee"));
            if (getIntent().getStringExtra("returns_fee") != null)
                et_pick_money.setText(getIntent().getStringExtra("returns_fee"));
        }
        tvTitle.setText("停车退费");


    }

    @Override
    protected void initEvent() {

    }

    /**
     * Wraps TakePhotoImpl in the library's invocation proxy, which calls invoke before each
     * TakePhoto method to check permissions. The same instance is reused so that onActivityResult
     * reaches the object that started the capture.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @OnClick({R.id.btn_order_taking_voucher_failed, R.id.btn_pick_voucher_failed, R.id.btn_submit, R.id.iv_order_taking_voucher
            , R.id.iv_pick_voucher, R.id.tv_delete_taking_img, R.id.tv_delete_pick_img, R.id.btn_select_order_taking_voucher, R.id.btn_select_pick_voucher})
    public void onViewClicked(View view) {
        // Every click listener set in the view binder lands here, so each case is chosen by view
        // id. For each slot, both the failure button and the voucher image reopen that slot's
        // picker.
        switch (view.getId()) {
            case R.id.btn_order_taking_voucher_failed:
                showSelImgDialog(1, "接车凭据");
                break;
            case R.id.btn_pick_voucher_failed:
                showSelImgDialog(2, "送车凭据");
                break;
            case R.id.btn_submit:
                // Submit rules: at least one amount must be filled, and in each slot the amount
                // and the uploaded path must be both present or both absent. For example, an
                // order-taking amount of 25 with no finished upload stops at the next check. An
                // empty pick amount with a pick path present stops at the last check.
                if (et_order_taking_money.getText().toString().trim().equals("") && et_pick_money.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请至少填写一个票据金额");
                    return;
                }
                if (!et_order_taking_money.getText().toString().trim().equals("") && orderTakingImage.imgUrl == null) {
                    ToastUtils.showShort("请拍摄接车凭证");
                    return;
                }
                if (orderTakingImage.imgUrl != null && et_order_taking_money.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写接车票据金额");
                    return;
                }
                if (!et_pick_money.getText().toString().trim().equals("") && PickImage.imgUrl == null) {
                    ToastUtils.showShort("请拍摄送车凭证");
                    return;
                }
                if (PickImage.imgUrl != null && et_pick_money.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写送车票据金额");
                    return;
                }
                // Only non-empty values are added. With only a pick amount of 30 and its uploaded
                // path, the map holds orderid, returnsubmitfee 30 and returnticket, and no park
                // entries.
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("orderid", orderId);
                if (!et_order_taking_money.getText().toString().trim().equals(""))
                    dataMap.put("parksubmitfee", et_order_taking_money.getText().toString().trim());
                if (orderTakingImage.imgUrl != null)
                    dataMap.put("parkticket", orderTakingImage.imgUrl);
                if (!et_pick_money.getText().toString().trim().equals(""))
                    dataMap.put("returnsubmitfee", et_pick_money.getText().toString().trim());
                if (PickImage.imgUrl != null)
                    dataMap.put("returnticket", PickImage.imgUrl);
                Submit(this, dataMap);
                break;
            case R.id.iv_order_taking_voucher:
                showSelImgDialog(1, "接车凭据");
                break;
            case R.id.iv_pick_voucher:
                showSelImgDialog(2, "送车凭据");
                break;
            // Clearing imgUrl makes the submit checks treat this slot as empty again. The tips
            // layout comes back and the delete icon hides until a new photo is uploaded.
            case R.id.tv_delete_taking_img:
                orderTakingImage.imgUrl = null;
                Glide.with(this).load("").into(iv_order_taking_voucher);
                ll_order_taking_tips.setVisibility(View.VISIBLE);
                tv_delete_taking_img.setVisibility(View.GONE);
                break;
            case R.id.tv_delete_pick_img:
                PickImage.imgUrl = null;
                Glide.with(this).load("").into(iv_pick_voucher);
                ll_pick_tips.setVisibility(View.VISIBLE);
                tv_delete_pick_img.setVisibility(View.GONE);
                break;
        }
    }

    private void showSelImgDialog(int index, String consumeName) {

        // Stored before the dialog opens because the photo result arrives later through
        // takeSuccess and carries no slot of its own.
        mPicindex = index;

        // Both sheet items go through getTakePhoto, so the permission check and the result
        // callbacks apply to camera and gallery alike.
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(consumeName)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, (which) -> takePicture())
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, (which) -> chooseImage())
                .show();
    }

    private void chooseImage() {

        getTakePhoto().onPickFromGallery();
    }

    private void takePicture() {
        try {

            // Each capture gets a file named after the current time in milliseconds under
            // AppConstant.Pic_Path, so separate shots do not overwrite each other. Any exception
            // is only logged.
            String takePicpath = AppConstant.Pic_Path + File.separator + System.currentTimeMillis() + ".jpg";
            Uri imageUri = Uri.fromFile(new File(takePicpath));
            getTakePhoto().onPickFromCapture(imageUri);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original file is compressed first, and only the compressed file reaches
        // onTakePhotoSucc. A compression error is only logged, so there is no upload and the slot
        // is unchanged. ignoreBy(100) lets images of about 100 KB or less through without
        // compression.
        try {
            LogUtils.e("拍照成功:" + result.getImage().getOriginalPath());
            String path = result.getImage().getOriginalPath();
            Luban.with(mContext)
                    .load(new File(path))
                    .ignoreBy(100)
                    .setTargetDir(AppConstant.Pic_Path)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dissmissLoadingDialog();
                            onTakePhotoSucc(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dissmissLoadingDialog();
                            LogUtils.e("压缩出错:" + e.getMessage());
                        }
                    }).launch();

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void onTakePhotoSucc(File file) {
        // A new ImageEntity replaces the old one and drops any earlier uploaded path. Until
        // uploadImage succeeds, imgUrl is null and submit asks for the photo again. Any mPicindex
        // other than 1 or 2 does nothing.
        switch (mPicindex) {
            case 1:
                orderTakingImage = new ImageEntity();
                orderTakingImage.imgPath = file.getAbsolutePath();
                ll_order_taking_tips.setVisibility(View.GONE);
                Glide.with(this).load(file).into(iv_order_taking_voucher);
                tv_delete_taking_img.setVisibility(View.VISIBLE);
                uploadImage(1, orderTakingImage.imgPath);
                break;
            case 2:
                PickImage = new ImageEntity();
                PickImage.imgPath = file.getAbsolutePath();
                ll_pick_tips.setVisibility(View.GONE);
                Glide.with(this).load(file).into(iv_pick_voucher);
                tv_delete_pick_img.setVisibility(View.VISIBLE);
                uploadImage(2, PickImage.imgPath);
                break;
        }


    }

    /**
     * Cancelling or failing a pick leaves the slot and its views unchanged.
     */
    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    /**
     * Sends the file as multipart field voucher with file name image.jpg. type is the slot number
     * passed from onTakePhotoSucc. The loading dialog shown here is also handed to MyHttpCallback.
     */
    private void uploadImage(int type, String imagePath) {
        showLoadingDialog();
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("voucher", "image.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), new File(imagePath)));

        Call<UploadVoucherResp> servicefee = fbtApi.uploadImageVoucher(body);
        servicefee.enqueue(new MyHttpCallback<UploadVoucherResp>(this, null, loadingDialog) {
            @Override
            public void onResponse(Call<UploadVoucherResp> call, Response<UploadVoucherResp> response) {
                if (response.body() != null) {
                    // A non-zero code means the server rejected the upload. The slot's failure
                    // panel is shown only if the slot still has no path, which is the usual case
                    // because onTakePhotoSucc just emptied it.
                    if (response.body().code != 0) {
                        if (type == 1) {
                            if (orderTakingImage.imgUrl == null)
                                rl_order_taking_voucher_failed.setVisibility(View.VISIBLE);
                            else
                                rl_order_taking_voucher_failed.setVisibility(View.GONE);
                        }
                        if (type == 2) {
                            if (PickImage.imgUrl == null)
                                rl_pick_voucher_failed.setVisibility(View.VISIBLE);
                            else
                                rl_pick_voucher_failed.setVisibility(View.GONE);
                        }
                        dissmissLoadingDialog();
                        ToastUtils.showShort("图片上传失败");
                    } else {
                        try {
                            dissmissLoadingDialog();
                            UploadVoucherResp resultBean = response.body();
                            // Only the first returned path is kept. An empty list leaves imgUrl
                            // null without showing the failure panel. A missing record or list
                            // throws into the catch below, which shows a parse error message.
                            if (resultBean.record.imageurl.size() > 0) {
                                if (type == 1) {
                                    orderTakingImage.imgUrl = resultBean.record.imageurl.get(0).filepath;
                                    rl_order_taking_voucher_failed.setVisibility(View.GONE);
                                } else if (type == 2) {
                                    PickImage.imgUrl = resultBean.record.imageurl.get(0).filepath;
                                    rl_pick_voucher_failed.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            DialogUtils.showInfoToast(ParkingRefundActivity.this, UIUtils.getString(R.string.parse_data_error));
                            e.printStackTrace();
                        }
                    }

                } else {
                    // A response without a body, as Retrofit gives for a non-success HTTP status,
                    // gets the same toast and panel rule as a rejected upload.
                    ToastUtils.showShort("图片上传失败");
                    if (type == 1) {
                        if (orderTakingImage.imgUrl == null)
                            rl_order_taking_voucher_failed.setVisibility(View.VISIBLE);
                        else
                            rl_order_taking_voucher_failed.setVisibility(View.GONE);
                    }
                    if (type == 2) {
                        if (PickImage.imgUrl == null)
                            rl_pick_voucher_failed.setVisibility(View.VISIBLE);
                        else
                            rl_pick_voucher_failed.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<UploadVoucherResp> call, Throwable t) {
                dissmissLoadingDialog();
                ToastUtils.showShort("图片上传失败");
                if (type == 1) {
                    if (orderTakingImage.imgUrl == null)
                        rl_order_taking_voucher_failed.setVisibility(View.VISIBLE);
                    else
                        rl_order_taking_voucher_failed.setVisibility(View.GONE);
                }
                if (type == 2) {
                    if (PickImage.imgUrl == null)
                        rl_pick_voucher_failed.setVisibility(View.VISIBLE);
                    else
                        rl_pick_voucher_failed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                dissmissLoadingDialog();
                ToastUtils.showShort("图片上传失败");
                if (type == 1) {
                    if (orderTakingImage.imgUrl == null)
                        rl_order_taking_voucher_failed.setVisibility(View.VISIBLE);
                    else
                        rl_order_taking_voucher_failed.setVisibility(View.GONE);
                }
                if (type == 2) {
                    if (PickImage.imgUrl == null)
                        rl_pick_voucher_failed.setVisibility(View.VISIBLE);
                    else
                        rl_pick_voucher_failed.setVisibility(View.GONE);
                }
            }

            // All result handling for this upload is in the methods above.
            @Override
            public void onSuccess(Response<UploadVoucherResp> response) {
            }
        });
    }

    /**
     * Static, so it uses only the passed activity's API client, loading dialog and finish.
     */
    private static void Submit(BaseActivityNew context, Map<String, String> map) {

        Call<JSONObject> urgeOrderCall = context.fbtApi.refundsubmit(map);
        context.showLoadingDialog();
        urgeOrderCall.enqueue(new MyHttpCallback3<JSONObject>(context, null, context.getLoadingDialog()) {

            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The dialog is dismissed before the body is checked, so it also closes when the
                // body is null.
                context.getLoadingDialog().dismiss();
                if (response.body() != null) {
                    JSONObject respBean = response.body();
                    if (respBean != null) {
                        // On code 0 it posts RefreshOrderListEvent and ReParkingRefundEvent for
                        // subscribers elsewhere and then closes this screen. The success toast
                        // uses the current activity's base context because this one is finishing.
                        // Any other code shows the server's message field.
                        if (respBean.getIntValue("code") == 0) {
                            EventBus.getDefault().post(new RefreshOrderListEvent(""));
                            EventBus.getDefault().post(new ReParkingRefundEvent(""));
                            context.finish();
                            ZMToast.info(BaseActivityNew.getCurrentActivity().getBaseContext(), "提交数据成功");
                        } else {
                            String message = respBean.getString("message");
                            ZMToast.info(context, message);
                        }
                    }

                }
            }
        });

    }

    /*以下是权限处理*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Turns the grant result into a TPermissionType and lets handlePermissionsResult resume or
        // drop the call saved in mInvokeParam.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // Only a WAIT result, meaning a permission prompt is now open, saves the call for later.
        // Every result is returned to the proxy, which uses it to decide whether to run the call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results arrive here. Passing them to the same TakePhoto instance is
        // what leads to takeSuccess, takeCancel or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the upload failure toast and applies the same panel rule as uploadImage's failure
     * branches, for slot 1 or 2 only.
     */
    private void reTakephoto(int type) {
        ToastUtils.showShort("图片上传失败");
        if (type == 1) {
            if (orderTakingImage.imgUrl == null)
                rl_order_taking_voucher_failed.setVisibility(View.VISIBLE);
            else
                rl_order_taking_voucher_failed.setVisibility(View.GONE);
        } else if (type == 2) {
            if (PickImage.imgUrl == null)
                rl_pick_voucher_failed.setVisibility(View.VISIBLE);
            else
                rl_pick_voucher_failed.setVisibility(View.GONE);
        }
    }
}
