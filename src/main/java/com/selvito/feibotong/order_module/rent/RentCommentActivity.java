/*
 * Lets a user rate a rental, pick tags, write text and attach up to three photos, then posts the
 * comment. Each photo slot follows one path: a tap opens a camera/gallery sheet and records the
 * slot in mPicindex, TakePhoto hands the image to takeSuccess, Luban compresses it,
 * onTakePhotoSucc previews it and starts an asynchronous upload, and the upload callback fills
 * that slot's imgUrl. onClickSubmit gathers the rating, selected tags, uploaded names and text
 * into one request, and on success it posts two EventBus events and finishes. Permission checks
 * pass between invoke and onRequestPermissionsResult through mInvokeParam.
 */
package com.selvito.feibotong.order_module.rent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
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
import com.selvito.feibotong.bean.event.RefreshRentMixEvent;
import com.selvito.feibotong.bean.event.RentCommentSuccEvent;
import com.selvito.feibotong.bean.req.rent.RentCommentReq;
import com.selvito.feibotong.bean.resp.rent.RentOssSignResp;
import com.selvito.feibotong.module_base.AppConstant;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.PictureOption;
import com.selvito.feibotong.module_base.widget.ActionSheetDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements TakeResultListener to receive picked images and InvokeListener so that the TakePhoto
 * wrapper built in getTakePhoto can hand permission checks to this activity.
 */
public class RentCommentActivity extends BaseActivityNew implements TakePhoto.TakeResultListener, InvokeListener {

    @Bind(R.id.tagLayout)
    TagFlowLayout            mTagFlowLayout;
    @Bind(R.id.brand_tv)
    TextView                 mBrandTv;
    @Bind(R.id.car_iv)
    ImageView                mCarIv;
    @Bind(R.id.score_rb)
    ProperRatingBarWithText  mScoreRb;
    @Bind(R.id.comment_edit)
    TextView                 CommentEdit;
    @Bind(R.id.img_1_iv)
    ImageView                mImg1Iv;
    @Bind(R.id.img_1_del)
    ImageView                mImg1Del;
    @Bind(R.id.img_1_rl)
    RelativeLayout           mImg1Rl;
    @Bind(R.id.img_2_iv)
    ImageView                mImg2Iv;
    @Bind(R.id.img_2_del)
    ImageView                mImg2Del;
    @Bind(R.id.img_2_rl)
    RelativeLayout           mImg2Rl;
    @Bind(R.id.img_3_iv)
    ImageView                mImg3Iv;
    @Bind(R.id.img_3_del)
    ImageView                mImg3Del;
    @Bind(R.id.img_3_rl)
    RelativeLayout           mImg3Rl;
    /**
     * Tag labels from the rent_comment_tags array. The tag adapter and onClickSubmit both index
     * this array, so the positions returned by getSelectedList map straight back to these strings.
     */
    String[]     mData;
    private View rootView;
    /**
     * Rental id from the launching intent, sent unchanged as req.id. brandName and carPhoto are
     * used only for display.
     */
    private String id;
    private String brandName;
    private String carPhoto;

    private TakePhoto                      mTakePhoto;
    private InvokeParam                    mInvokeParam;
    /**
     * Created on first use by getProgressDialog and reused for every upload, so overlapping
     * uploads share one dialog and the first callback to finish dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Created on first use and then reused. The TakePhotoImpl is wrapped by
     * TakePhotoInvocationHandler with this activity as its InvokeListener, so picks made through
     * the returned object can ask invoke for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    protected View initView() {
        // The layout is inflated without a parent and bound before it is returned, so every @Bind
        // field is set once this method returns.
        rootView = View.inflate(this, R.layout.rent_act_comment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("评价");
        // Extras may be absent. A missing carPhoto only skips the image load, while a null
        // brandName is passed to setText and shows as empty.
        id = getIntent().getStringExtra("id");
        brandName = getIntent().getStringExtra("brandName");
        carPhoto = getIntent().getStringExtra("carPhoto");
        mData = getResources().getStringArray(R.array.rent_comment_tags);

        mBrandTv.setText(brandName);
        if (!TextUtils.isEmpty(carPhoto)) {
            imageloader.displayImage(carPhoto, mCarIv, PictureOption.getSimpleOptions());
        }

        setUpTagLayout();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each tag is inflated from tag_comment with attachToRoot false because the flow layout adds
     * the returned view itself. Selection state is kept by the layout and read back in
     * onClickSubmit.
     */
    private void setUpTagLayout() {
        mTagFlowLayout.setAdapter(new TagAdapter<String>(mData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tag = (TextView) getLayoutInflater().inflate(R.layout.tag_comment, mTagFlowLayout, false);
                tag.setText(o);
                return tag;
            }
        });
    }

    /**
     * Resets one slot to empty. Dropping the entity removes its picture from the next submit, and
     * the plus icon replaces the delete button. Indexes other than 1 to 3 do nothing. An upload
     * that finishes after the slot was cleared, and before it is filled again, finds a null entity
     * and sets nothing.
     */
    private void onDelImg(int index) {

        if (index == 1) {
            mImage1Entity = null;
            mImg1Iv.setImageDrawable(null);
            mImg1Plus.setVisibility(View.VISIBLE);
            mImg1Del.setVisibility(View.GONE);
        } else if (index == 2) {
            mImage2Entity = null;
            mImg2Iv.setImageDrawable(null);
            mImg2Plus.setVisibility(View.VISIBLE);
            mImg2Del.setVisibility(View.GONE);
        } else if (index == 3) {
            mImage3Entity = null;
            mImg3Iv.setImageDrawable(null);
            mImg3Plus.setVisibility(View.VISIBLE);
            mImg3Del.setVisibility(View.GONE);
        }
    }

    private void onClickSubmit() {
        // A rating of 0 means no star was chosen, so submission stops here with a prompt. Every
        // request that is sent therefore carries a nonzero score.
        int score = mScoreRb.getRating();
        if (score == 0) {
            ZMToast.info(mContext, "请评分");
            return;
        }
        Set<Integer> selectedList = mTagFlowLayout.getSelectedList();
        StringBuilder tagBuilder = new StringBuilder();
        // Tag order follows the Set's iteration order. Example: with tags A, B, C and positions 0
        // and 2 selected, the builder holds "A,C," and the trim below leaves "A,C". With nothing
        // selected it stays empty and req.tag is not set.
        for (Integer index : selectedList) {
            tagBuilder.append(mData[index]);
            tagBuilder.append(",");
        }
        String tags = tagBuilder.toString();
        if (tags.length() > 0) {
            tags = tags.substring(0, tags.length() - 1);
        }
        RentCommentReq req = new RentCommentReq();
        req.id = id;
        req.score = score;
        if (tags.length() > 0) {
            req.tag = tags;
        }
        // pictures
        StringBuilder pictureBuilder = new StringBuilder();
        // A slot counts only once its upload has stored imgUrl, so a picture that is still
        // uploading or whose upload failed is left out without notice. Example: slots 1 and 3
        // uploaded as x.jpg and z.jpg give "x.jpg,z.jpg".
        if (mImage1Entity != null && !TextUtils.isEmpty(mImage1Entity.imgUrl)) {
            pictureBuilder.append(mImage1Entity.imgUrl);
            pictureBuilder.append(",");
        }
        if (mImage2Entity != null && !TextUtils.isEmpty(mImage2Entity.imgUrl)) {
            pictureBuilder.append(mImage2Entity.imgUrl);
            pictureBuilder.append(",");
        }
        if (mImage3Entity != null && !TextUtils.isEmpty(mImage3Entity.imgUrl)) {
            pictureBuilder.append(mImage3Entity.imgUrl);
            pictureBuilder.append(",");
        }
        String pictures = pictureBuilder.toString();
        if (pictures.length() > 0) {
            pictures = pictures.substring(0, pictures.length() - 1);
            req.pictures = pictures;
        }

        // Blank or whitespace-only text leaves req.content unset rather than sending an empty
        // string.
        String content = CommentEdit.getText().toString().trim();
        if (content.length() > 0) {
            req.content = content;
        }

        // The loading dialog is shown after the call is queued. onResponse is overridden below
        // without calling super, so handling of the reply, including dismissing that dialog,
        // happens there.
        Call<JSONObject> call = fbtApi.rent_comment("v1.0.0", req);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, null) {
            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dissmissLoadingDialog();
                if (response.body() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) return;
                // getIntValue gives 0 when the key is absent. Any body whose errorCode is not 200
                // counts as a failure and shows the server's message.
                int errorCode = jsonObject.getIntValue("errorCode");
                if (errorCode == 200) {
                    ZMToast.ok(mContext, "评价成功");
                    // Both events carry an empty string and are posted before finish, so
                    // subscribers are notified while this screen closes.
                    EventBus.getDefault().post(new RentCommentSuccEvent(""));
                    EventBus.getDefault().post(new RefreshRentMixEvent(""));
                    RentCommentActivity.this.finish();
                } else {
                    ZMToast.info(mContext, jsonObject.getString("message"));
                }
            }
        });
    }

    @OnClick({R.id.img_1_iv, R.id.img_1_del, R.id.img_2_iv, R.id.img_2_del, R.id.img_3_iv, R.id.img_3_del, R.id.subimt_btn})
    public void onViewClicked(View view) {
        // Each image view and its delete button share a slot number from 1 to 3. That number is
        // the only link between a tap and the entity and views changed later.
        switch (view.getId()) {
            case R.id.img_1_iv:
                showSelHeadDialog(1);
                break;
            case R.id.img_1_del:
                onDelImg(1);
                break;
            case R.id.img_2_iv:
                showSelHeadDialog(2);
                break;
            case R.id.img_2_del:
                onDelImg(2);
                break;
            case R.id.img_3_iv:
                showSelHeadDialog(3);
                break;
            case R.id.img_3_del:
                onDelImg(3);
                break;
            case R.id.subimt_btn:
                onClickSubmit();
                break;
        }
    }

    /**
     * 拍照按钮点击事件
     */
    private void showSelHeadDialog(int picindex) {
        // Stored before the sheet opens because the image arrives later through takeSuccess, which
        // reads mPicindex to choose the slot. If the user opens another slot's sheet in between,
        // the later index wins.
        this.mPicindex = picindex;
        RentCommentActivity activity = this;
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).setTitle("选择图片")
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        activity.takePicture();
                    }
                }).addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                activity.chooseImage();
            }
        }).show();
    }

    /**
     * 从本地选择图片
     */
    private void chooseImage() {
        getTakePhoto().onPickFromGallery();
    }

    /**
     * 拍照
     */
    private void takePicture() {
        try {
            // Each capture gets a new file named by the current time in milliseconds under
            // AppConstant.Pic_Path. Any exception here is only logged and no toast is shown.
            String path = AppConstant.Pic_Path + File.separator + System.currentTimeMillis() + ".jpg";
            Uri uri = Uri.fromFile(new File(path));
            getTakePhoto().onPickFromCapture(uri);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto starts the camera or gallery for a result and learns the outcome only from
        // this forwarded call, which then leads to takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    private int mPicindex;
    /**
     * Per-slot state: null means the slot is empty, imgPath set means a local picture is shown,
     * and imgUrl set means its upload has finished.
     */
    private ImageEntity mImage1Entity;
    private ImageEntity mImage2Entity;
    private ImageEntity mImage3Entity;
    @Bind(R.id.img_1_plus)
    ImageView mImg1Plus;
    @Bind(R.id.img_2_plus)
    ImageView mImg2Plus;
    @Bind(R.id.img_3_plus)
    ImageView mImg3Plus;

    /**
     * Fills the slot chosen in showSelHeadDialog with the compressed file: it shows the preview,
     * swaps the plus icon for the delete button, then starts the upload. A value of mPicindex
     * outside 1 to 3, such as the default 0, drops the file.
     */
    private void onTakePhotoSucc(File file) {
        switch (mPicindex) {
            case 1:
                mImage1Entity = new ImageEntity();
                mImage1Entity.imgPath = file.getAbsolutePath();
                Glide.with(this).load(file).into(mImg1Iv);
                mImg1Plus.setVisibility(View.GONE);
                mImg1Del.setVisibility(View.VISIBLE);
                uploadImg(1, file.getAbsolutePath());
                break;
            case 2:
                mImage2Entity = new ImageEntity();
                mImage2Entity.imgPath = file.getAbsolutePath();
                Glide.with(this).load(file).into(mImg2Iv);
                mImg2Plus.setVisibility(View.GONE);
                mImg2Del.setVisibility(View.VISIBLE);
                uploadImg(2, file.getAbsolutePath());
                break;
            case 3:
                mImage3Entity = new ImageEntity();
                mImage3Entity.imgPath = file.getAbsolutePath();
                Glide.with(this).load(file).into(mImg3Iv);
                mImg3Plus.setVisibility(View.GONE);
                mImg3Del.setVisibility(View.VISIBLE);
                uploadImg(3, file.getAbsolutePath());
                break;
        }
    }

    /**
     * Built once with outside taps disabled, so the dialog stays up until an upload callback
     * dismisses it.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("图片上传中");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    private RentOssSignResp.RentOssSignEntity mOssSign;

    /**
     * 上传图片
     *
     * @param index
     * @param imgPath
     */
    private void uploadImg(final int index, String imgPath) {
        // The object name comes from the current time in milliseconds. Only this name, without the
        // rent/comment/ key prefix, is later stored as imgUrl and sent with the comment.
        final String imgName = System.currentTimeMillis() + ".jpg";
        getProgressDialog().show();
        LogUtils.e("------------imgName--------==" + imgName);
        OSSPlainTextAKSKCredentialProvider credetialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        // A new client is built for every upload. asyncPutObject returns at once and reports
        // through the callbacks below.
        OSS oss = new OSSClient(getApplicationContext(), "oss-cn-shenzhen.aliyuncs.com", credetialProvider);
        PutObjectRequest put = new PutObjectRequest("txj-public-read", "rent/comment/" + imgName, imgPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                getProgressDialog().dismiss();
                LogUtils.e("PutObject", "UploadSuccess");
                // Writes the name into the slot's entity only if that entity still exists. Any
                // index other than 1 or 2 falls through to slot 3.
                if (index == 1) {
                    if (mImage1Entity != null) {
                        mImage1Entity.imgUrl = imgName;
                    }
                } else if (index == 2) {
                    if (mImage2Entity != null) {
                        mImage2Entity.imgUrl = imgName;
                    }
                } else {
                    if (mImage3Entity != null) {
                        mImage3Entity.imgUrl = imgName;
                    }
                }
            }

            // On failure imgUrl stays unset, so the preview keeps showing but the picture will not
            // be sent. Tapping the image again to pick a new one is the only way to retry.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
// Request exception
                ZMToast.info(mContext, "图片上传失败");
                getProgressDialog().dismiss();
                if (clientExcepion != null) {
// Local exception, such as a network exception
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
// Service exception
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
            LogUtils.e("拍照成功:" + result.getImage().getOriginalPath());
            String imgPath = result.getImage().getOriginalPath();

            // Compression runs before any preview or upload. ignoreBy(100) lets Luban skip files
            // below that size threshold, and the result is written to AppConstant.Pic_Path. Only
            // onSuccess continues the slot's path; onError only logs, so the slot stays empty.
            Luban.with(mContext).load(new File(imgPath)).ignoreBy(100).setTargetDir(AppConstant.Pic_Path).setCompressListener(new OnCompressListener() {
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

    /**
     * Failure and cancel only show a toast. mPicindex and the slot stay as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ZMToast.info(mContext, "拍照失败，请重试");
    }

    @Override
    public void takeCancel() {
        ZMToast.info(mContext, "取消了");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the pick saved by invoke, depending on the permission answer.
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only a WAIT result, meaning a permission request is pending, keeps invokeParam, so
        // onRequestPermissionsResult can resume that same pick once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }
        return type;
    }
}
