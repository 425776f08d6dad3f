/*
 * Runs a multi-step identity check screen. It loads the user's current verification state from the
 * server and shows it. It then lets the user scan both ID card sides with an OCR camera, pass a
 * face liveness check, and photograph driving licence and vehicle licence pages. Photos are
 * compressed, previewed and uploaded to object storage in the background. Each finished upload
 * comes back as a RealUpSuccEvent on the main thread; once both sides of a document have keys, the
 * pair is submitted to the API and the auth info is reloaded. mPicindex carries the target slot
 * from the picker dialog to the photo result. When opened with fromWithDraw only the ID card part
 * is shown, and the screen closes as soon as an ID number is on record.
 */
package com.selvito.feibotong.module_userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.constraint.Guideline;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.allen.library.SuperTextView;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.selvito.feibotong.bean.event.RealUpSuccEvent;
import com.selvito.feibotong.bean.event.WithDrawRealNameAuthSucc;
import com.selvito.feibotong.bean.resp.rent.AuthRealNameResp;
import com.selvito.feibotong.bean.resp.rent.AuthUserInfoResp;
import com.selvito.feibotong.bean.resp.rent.AuthVehicleLicenseResp;
import com.selvito.feibotong.module_ai.AIHelper;
import com.selvito.feibotong.module_ai.APIService;
import com.selvito.feibotong.module_ai.OfflineFaceLivenessActivity;
import com.selvito.feibotong.module_ai.OnResultListener;
import com.selvito.feibotong.module_ai.exception.FaceException;
import com.selvito.feibotong.module_ai.model.LivenessVsIdcardResult;
import com.selvito.feibotong.module_ai.utils.Base64RequestBody;
import com.selvito.feibotong.module_ai.utils.FileUtil;
import com.selvito.feibotong.module_base.AppConstant;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.widget.ActionSheetDialog;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * TakeResultListener receives photo results from TakePhoto. InvokeListener lets TakePhoto ask this
 * activity to check runtime permissions before it picks or captures.
 */
public class UserAuthActivity extends BaseActivityNew implements  TakePhoto.TakeResultListener, InvokeListener {
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    /**
     * Camera permission request code, used by initEvent and jumpToOnlineVerify.
     * onRequestPermissionsResult hands every result to PermissionManager whatever its code.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    @Bind(R.id.auth_getcar_tip)
    TextView mAuthGetcarTip;
    @Bind(R.id.realname_guide1)
    Guideline mRealnameGuide1;
    @Bind(R.id.idcard_face1_iv)
    ImageView mIdcardFace1Iv;
    @Bind(R.id.idcard_face1_tip_iv)
    ImageView mIdcardFace1TipIv;
    @Bind(R.id.idcard_face2_iv)
    ImageView mIdcardFace2Iv;
    @Bind(R.id.idcard_face2_tip_iv)
    ImageView mIdcardFace2TipIv;

    @Bind(R.id.name_edit)
    AppCompatEditText mNameEdit;
    @Bind(R.id.id_edit)
    AppCompatEditText mIdEdit;
    @Bind(R.id.face_tv)
    SuperTextView mFaceTv;
    @Bind(R.id.realname_guide2)
    Guideline mRealnameGuide2;
    @Bind(R.id.jiashi_face1_iv)
    ImageView mJiashiFace1Iv;
    @Bind(R.id.jiashi_face1_tip_iv)
    ImageView mJiashiFace1TipIv;
    @Bind(R.id.jiashi_face2_iv)
    ImageView mJiashiFace2Iv;
    @Bind(R.id.jiash_face2_tip_iv)
    ImageView mJiashFace2TipIv;
    @Bind(R.id.realname_outer)
    ViewGroup mRealNameOuter;
    @Bind(R.id.id_outer)
    ViewGroup mIdOuter;
    @Bind(R.id.xingshi_parent)
    LinearLayout mXingshiParent;
    @Bind(R.id.jiashi_outer)
    ViewGroup mJiashiOuter;
    @Bind(R.id.id_complete_iv)
    ImageView mIdCompleteIv;
    @Bind(R.id.jiashi_complete_iv)
    ImageView mJiashiCompleteIv;
    /**
     * Created lazily; always reach it through getTakePhoto so the permission proxy is in place.
     */
    private TakePhoto mTakePhoto;
    /**
     * Optional intent extras. A non-empty mRentOrderId marks the rental flow, which changes how
     * vehicle licence rows are labelled and what happens after a vehicle licence upload.
     */
    private String mRentCarNo;
    private String mRentOrderId;
    /**
     * Second argument of rent_auth_vehicleLicense. uploadVehiche resets it on every call and
     * switches it to its order-specific value when an order id is present.
     */
    private String VERTION = "USER_COMMON";
    private View rootView;

    /**
     * These point at the views of the one vehicle licence row that still needs photos: the row
     * most recently added with a null vehicle. Slots 5 and 6 preview into them.
     */
    private ImageView mCurXingshiFace1;
    private ImageView mCurXingshiFace1Tip;
    private ImageView mCurXingshiFace2;
    private ImageView mCurXingshiFace2Tip;
    /**
     * Set once the server accepts the ID card pair. Together with isRealAuthSucc it stops a rescan
     * of the ID card and unlocks the driving licence slots before the reloaded auth info arrives.
     */
    private boolean mUpLoadIdSucc;
    /**
     * For each slot, imgPath holds the local compressed file and imgUrl holds the object key that
     * onSelectCar fills in after the upload.
     */
    private ImageEntity mIdCardImage1;
    private ImageEntity mIdCardImage2;
    private boolean mUpLoadDrivingSucc;
    private ImageEntity mJiashiImage1;
    private ImageEntity mJiashiImage2;
    private AuthUserInfoResp.AuthUserInfoEntity mAuthInfo;
    /**
     * Slot for the next photo result. The shown code passes 3 and 4 for the driving licence front
     * and back and 5 and 6 for the vehicle licence front and back. onTakePhotoSucc also handles 1
     * and 2.
     */
    private int mPicindex;
    private AlertDialog alertDialog;
    /**
     * Only ever set to true, in onVerifySucc; it stops onViewClicked from starting a second
     * liveness check.
     */
    private boolean mVerifySucc;  //活体认证通过
    /**
     * Vehicle licence slots. They are cleared whenever a new empty row is built, so images picked
     * for an earlier row are never submitted with the new one.
     */
    private ImageEntity mCurXingShiImage1;
    private ImageEntity mCurXingShiImage2;

    /**
     * One shared dialog for the OCR and face checks; get it only through getProDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Makes AIHelper.init run at most once per activity instance, although onResume and several
     * click paths call initAI.
     */
    private boolean isAIInit = false;

    /**
     * Wraps TakePhotoImpl in a TakePhotoInvocationHandler proxy, so guarded TakePhoto calls go
     * through invoke() for a permission check first. The same instance serves gallery picks,
     * captures and the forwarded onActivityResult.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }

        return mTakePhoto;
    }

    private void initAI() {
        if (!isAIInit) {
            isAIInit = true;
            AIHelper.init(this);
        }
    }

    @Override
    protected View initView() {

        // ButterKnife.bind fills every @Bind field from this inflated tree. The EventBus
        // registration is paired with unregister in onDestroy and enables the onSelectCar
        // subscription.
        rootView = View.inflate(this, R.layout.activity_realname_auth, null);

        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化AI
        new Handler()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                initAI();
                            }
                        },
                        60);
    }

    @Override
    protected void initDate() {
        tvTitle.setText("用户认证");
        // Any of these extras may be absent: the two strings are then null and the flag is false.
        mRentOrderId = getIntent().getStringExtra("rentOrderId");
        mRentCarNo = getIntent().getStringExtra("rentCarNo");
        mFromWithDraw = getIntent().getBooleanExtra("fromWithDraw", false);
        // In the withdraw flow the driving licence, vehicle licence and pickup tip sections are
        // hidden. The else branch leaves the tip at its layout default.
        if (mFromWithDraw) {
            mJiashiOuter.setVisibility(View.GONE);
            mXingshiParent.setVisibility(View.GONE);
            mAuthGetcarTip.setVisibility(View.GONE);
        } else {
            mJiashiOuter.setVisibility(View.VISIBLE);
            mXingshiParent.setVisibility(View.VISIBLE);
        }
        // The auth fetch is asynchronous, so clearIdImg runs before any server data is applied.
        getAuthInfo();
        FileUtil.clearIdImg();
    }

    private boolean mFromWithDraw;   //从提现界面过来的,只需要认证身份证

    /**
     * Reflects mAuthInfo in the UI. A non-empty idCard.no counts as a verified ID card: name and
     * number become read-only and visible, the stored images load, and the face row shows as done.
     * In the withdraw flow this same condition closes the screen, and the method then stops before
     * the licence sections.
     */
    private void setAuthInfo() {
        if (mAuthInfo == null) {
            return;
        }

        if (mAuthInfo.idCard != null && !TextUtils.isEmpty(mAuthInfo.idCard.no)) {
            mNameEdit.setText(mAuthInfo.idCard.name);
            mNameEdit.setEnabled(false);
            mRealNameOuter.setVisibility(View.VISIBLE);
            mIdEdit.setText(mAuthInfo.idCard.no);
            mIdEdit.setEnabled(false);
            mIdOuter.setVisibility(View.VISIBLE);

            mIdcardFace1TipIv.setVisibility(View.GONE);
            Glide.with(this).load(mAuthInfo.idCard.frontImage).into(mIdcardFace1Iv);
            mIdcardFace2TipIv.setVisibility(View.GONE);
            Glide.with(this).load(mAuthInfo.idCard.backImage).into(mIdcardFace2Iv);
            mFaceTv.setRightString("已完成");
            mFaceTv.setRightTextColor(getResources().getColor(R.color.new_text_black));
            this.mIdCompleteIv.setVisibility(View.VISIBLE);
            // finish() only schedules the close, so the event posted after it is still sent.
            if (mFromWithDraw) {
                //认证提现身份证页面，认证成功就退出
                finish();
                EventBus.getDefault().post(new WithDrawRealNameAuthSucc(""));
            }

        } else {
            mIdCompleteIv.setVisibility(View.GONE);
        }
        if (mFromWithDraw) {
            return;
        }
        // A driving licence counts as done on a non-empty number, the same test isDrivingAuthSucc
        // uses.
        if (mAuthInfo.drivingLicense != null && !TextUtils.isEmpty(mAuthInfo.drivingLicense.no)) {
            mJiashiFace1TipIv.setVisibility(View.GONE);
            Glide.with(this).load(mAuthInfo.drivingLicense.frontImage).into(mJiashiFace1Iv);
            mJiashFace2TipIv.setVisibility(View.GONE);
            Glide.with(this).load(mAuthInfo.drivingLicense.backImage).into(mJiashiFace2Iv);
            mJiashiCompleteIv.setVisibility(View.VISIBLE);
        } else {
            mJiashiCompleteIv.setVisibility(View.GONE);
        }

        // Rebuilt on every applied auth fetch, which also reassigns the current empty vehicle row.
        buildXingshiLayout();
    }


    /**
     * Inflates one vehicle licence row and appends it to mXingshiParent. A non-null vehicle is
     * shown as completed with its stored images and gets no click handlers. A null vehicle gives
     * an empty row that becomes the target for slots 5 and 6.
     */
    private void addOneXingshiLayout(AuthUserInfoResp.VehicleLicenceEntity vehicle) {
        if (mFromWithDraw) {
            //认证提现功能的身份证
            return;
        }
        View rootView_xingshi = View.inflate(mContext, R.layout.auth_vehicle_license_item, null);

        TextView xingshi_carno_tv = rootView_xingshi.findViewById(R.id.xingshi_carno_tv);
        ImageView xingshi_face1_iv = rootView_xingshi.findViewById(R.id.xingshi_face1_iv);
        ImageView xingshi_face1_tip_iv = rootView_xingshi.findViewById(R.id.xingshi_face1_tip_iv);
        ImageView xingshi_face2_iv = rootView_xingshi.findViewById(R.id.xingshi_face2_iv);
        ImageView xingshi_face2_tip_iv = rootView_xingshi.findViewById(R.id.xingshi_face2_tip_iv);
        ImageView xingshi_complete_iv = rootView_xingshi.findViewById(R.id.xingshi_complete_iv);
        // In the rental flow (order id and car number both set), an existing vehicle shows its
        // plate only if it equals mRentCarNo, and the empty row is labelled with mRentCarNo.
        // Otherwise an existing vehicle shows its own plate and the empty row stays unlabelled.
        if (!TextUtils.isEmpty(mRentOrderId) && !TextUtils.isEmpty(mRentCarNo)) {
            //从租车那边认证过来的
            if (vehicle != null) {
                if (vehicle.plateNo.equals(mRentCarNo)) {
                    xingshi_carno_tv.setText(mRentCarNo);
                }
            } else {
                xingshi_carno_tv.setText(mRentCarNo);
            }
        } else {
            if (vehicle != null) {
                xingshi_carno_tv.setText(vehicle.plateNo);
            }
        }
        if (vehicle != null) {
            Glide.with(this).load(vehicle.frontImage).into(xingshi_face1_iv);
            Glide.with(this).load(vehicle.backImage).into(xingshi_face2_iv);
            xingshi_face1_tip_iv.setVisibility(View.GONE);
            xingshi_face2_tip_iv.setVisibility(View.GONE);
            xingshi_complete_iv.setVisibility(View.VISIBLE);
        } else {
            // Detaches the previous empty row's listeners, so only the newest row can start a
            // vehicle licence capture.
            xingshi_complete_iv.setVisibility(View.GONE);
            mCurXingShiImage1 = null;
            mCurXingShiImage2 = null;
            if (mCurXingshiFace1 != null) {
                mCurXingshiFace1.setOnClickListener(null);
            }
            if (mCurXingshiFace2 != null) {
                mCurXingshiFace2.setOnClickListener(null);
            }
            mCurXingshiFace1 = xingshi_face1_iv;
            mCurXingshiFace1Tip = xingshi_face1_tip_iv;
            mCurXingshiFace2 = xingshi_face2_iv;
            mCurXingshiFace2Tip = xingshi_face2_tip_iv;

            // 5 and 6 are the front and back slots that onTakePhotoSucc and onSelectCar route to
            // these row views.
            mCurXingshiFace1.setOnClickListener(v -> {
                showSelHeadDialog("行驶证正面", 5);
            });
            mCurXingshiFace2.setOnClickListener(v -> {
                showSelHeadDialog("行驶证反面", 6);
            });
        }

        mXingshiParent.addView(rootView_xingshi);

    }

    //创建行驶证的Layout【需要认证几个车，则添加多少个】
    private void buildXingshiLayout() {
        if (mFromWithDraw) {
            //认证提现功能的身份证
            return;
        }
        // Clears old rows first, so repeated auth fetches do not duplicate them. With recorded
        // vehicles, one row per vehicle is added, plus an extra empty row only outside the rental
        // flow. With none, a single empty row is added. Example: two vehicles and no order id give
        // three rows, and only the last is clickable.
        mXingshiParent.removeAllViews();
        if (mAuthInfo.vehicleLicences != null && mAuthInfo.vehicleLicences.size() > 0) {
            int size = mAuthInfo.vehicleLicences.size();
            for (int i = 0; i < size; i ++) {
                addOneXingshiLayout(mAuthInfo.vehicleLicences.get(i));
            }

            if (TextUtils.isEmpty(mRentOrderId)) {
                addOneXingshiLayout(null);
            }
        } else {
            addOneXingshiLayout(null);
        }

    }

    /**
     * Fetches the auth state for mRentOrderId, which may be null, and drives the UI from it.
     * onResponse handles the raw body itself. Code 200 with a non-empty result is mapped to
     * AuthUserInfoEntity and applied. Code 200 with an empty result appends one empty vehicle row.
     * Any other code toasts the server message.
     */
    private void getAuthInfo() {
        Call<JSONObject> call = fbtApi.rent_userAuthInfo("v1.0.0", mRentOrderId);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<JSONObject>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dissmissLoadingDialog();
                // A null body or a parsing exception leaves the current UI untouched; the
                // exception is only logged.
                if (response != null && response.body() != null) {
                    try {
                        JSONObject object = response.body();
                        int errorCode = object.getIntValue("errorCode");
                        if (errorCode == 200) {
                            JSONObject result = object.getJSONObject("result");
                            if (result != null && !result.isEmpty()) {
                                mAuthInfo =
                                        JSONObject.toJavaObject(result, AuthUserInfoResp.AuthUserInfoEntity.class);
                                setAuthInfo();
                            } else {
                                //获取auth返回成功，但是结果为空，暂时选择认证一次行驶证
                                addOneXingshiLayout(null);
                            }
                        } else {
                            String message = object.getString("message");
                            ZMToast.info(mContext, message);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected void initEvent() {
        // Asks for the camera permission up front only when it is currently denied. The answer
        // still passes through onRequestPermissionsResult to PermissionManager.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA },
                    PERMISSIONS_REQUEST_CAMERA);
        }
    }

    private void showSelHeadDialog(String title, int picindex) {
        // Stored before the sheet opens because the photo result arrives later in takeSuccess
        // without any slot information. The most recently opened dialog decides where the photo
        // goes.
        mPicindex = picindex;
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle(title)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            takePicture();
                        })
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> chooseImage()
                ).show();
    }

    private void chooseImage() {
        getTakePhoto().onPickFromGallery();
    }

    /**
     * Captures to a timestamped .jpg under AppConstant.Pic_Path. A failure while building the
     * target URI is only logged, and no capture starts.
     */
    private void takePicture() {
        try {
            String filename = AppConstant.Pic_Path + File.separator + System.currentTimeMillis() + ".jpg";
            Uri uri = Uri.fromFile(new File(filename));
            getTakePhoto().onPickFromCapture(uri);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 公安接口验证
     */
    private void policeVerify(String filePath) {
        // Name and ID are read trimmed from the edit boxes and are not validated here.
        String name = mNameEdit.getText().toString().trim();
        String idCardNumber = mIdEdit.getText().toString().trim();

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (!new File(filePath).exists()) {
            return;
        }
        getProDialog("人脸核验中...").show();
        APIService.getInstance()
                .policeVerify(
                        name,
                        idCardNumber,
                        filePath,
                        new OnResultListener<LivenessVsIdcardResult>() {
                            @Override
                            public void onResult(final LivenessVsIdcardResult result) {
                                getProDialog("").dismiss();
                                // A result counts as a match only at a score of 80 or more. A
                                // lower score or a null result keeps the image and asks the user
                                // to retry. An error deletes the image.
                                if (result != null && result.getScore() >= 80) {
                                    FileUtils.deleteFile(filePath);
                                    ToastUtils.showShort("人脸识别成功");
                                    onVerifySucc();
                                } else {
                                    ToastUtils.showLong("人脸识别失败，请重新进行人脸识别");
                                }
                            }

                            @Override
                            public void onError(final FaceException e) {
                                getProDialog("").dismiss();
                                FileUtils.deleteFile(filePath);
                                ToastUtils.showShort("核身失败：" + e.getMessage());
                            }
                        });
    }

    /**
     * Submits the ID card pair only when both sides have object keys. It runs after each side's
     * upload, so the first call returns early and the second one submits. A non-null result sets
     * mUpLoadIdSucc and reloads the auth info, which can close the screen in the withdraw flow.
     */
    private void uploadIdCard() {
        LogUtils.e("uploadIdCard....");
        if (mIdCardImage1 == null || mIdCardImage1.imgUrl == null || mIdCardImage2 == null ||
                mIdCardImage2.imgUrl == null) {
            LogUtils.e("card..有身份证信息为空....");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("front", mIdCardImage1.imgUrl);
        map.put("back", mIdCardImage2.imgUrl);
        Call<AuthRealNameResp> call = fbtApi.rent_auth_realname("v1.0.0", map);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<AuthRealNameResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AuthRealNameResp> response) {
                if (response.body().result != null) {
                    mUpLoadIdSucc = true;
                    LogUtils.e("身份证上传成功");
                    getAuthInfo();
                }
            }
        });
    }

    /**
     * Same two-key pattern as uploadIdCard for the driving licence. Here any successful response
     * sets mUpLoadDrivingSucc and reloads, without checking the result.
     */
    private void uploadDriving() {
        if (mJiashiImage1 == null || mJiashiImage2 == null
                || mJiashiImage1.imgUrl == null || mJiashiImage2.imgUrl == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("front", mJiashiImage1.imgUrl);
        map.put("back", mJiashiImage2.imgUrl);

        Call<AuthVehicleLicenseResp> call = fbtApi.rent_auth_drivingLicense("v1.0.0", map);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback3<AuthVehicleLicenseResp>(mContext, null, loadingDialog) {
            @Override
            public void onSuccess(Response<AuthVehicleLicenseResp> response) {
                mUpLoadDrivingSucc = true;
                ZMToast.info(mContext, "驾驶证上传成功");
                getAuthInfo();
            }
        });
    }

    /**
     * Needs both vehicle licence sides to have keys. In the rental flow the order id is sent as id
     * and VERTION switches. On success the rental flow closes the screen. Otherwise a reload shows
     * the new vehicle and adds a fresh empty row.
     */
    private void uploadVehiche() {
        if (mCurXingShiImage1 == null || mCurXingShiImage2 == null
                || mCurXingShiImage1.imgUrl == null || mCurXingShiImage2.imgUrl == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        VERTION = "USER_COMMON";
        if(this.mRentOrderId != null){
            map.put("id", this.mRentOrderId);
            VERTION = "USER_CUREENT";
        }
        map.put("front", mCurXingShiImage1.imgUrl);
        map.put("back", mCurXingShiImage2.imgUrl);
        Call<AuthVehicleLicenseResp> call = fbtApi.rent_auth_vehicleLicense(
                "v1.0.0", VERTION, map);
        showLoadingDialog();
        call.enqueue(
                new MyHttpCallback3<AuthVehicleLicenseResp>(mContext, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<AuthVehicleLicenseResp> response) {
                        if (!TextUtils.isEmpty(mRentOrderId)) {
                            //从租车界面过来
                            ZMToast.info(mContext, "行驶证上传成功");
                            finish();
                        } else {
                            ZMToast.info(mContext, "行驶证上传成功");
                            getAuthInfo();
                        }
                    }
                });
    }

    /**
     * Routes a compressed photo to the slot in mPicindex. Each case stores the path in a new
     * ImageEntity, hides that slot's hint icon, previews the file and uploads it under the
     * matching folder prefix with the same index. The new entity drops any earlier key for that
     * side, so a retaken side must upload again before its pair is submitted. Any other index does
     * nothing.
     */
    private void onTakePhotoSucc(File file) {
        switch (mPicindex) {
            case 1:
                //身份证正面
                mIdCardImage1 = new ImageEntity();
                mIdCardImage1.imgPath = file.getAbsolutePath();
                mIdcardFace1TipIv.setVisibility(View.GONE);
                Glide.with(this).
                        load(file).into(mIdcardFace1Iv);
                uploadImg(1, mIdCardImage1.imgPath, "rent/idcard/");
                break;
            case 2:
                mIdCardImage2 = new ImageEntity();
                mIdCardImage2.imgPath = file.getAbsolutePath();
                mIdcardFace2TipIv.setVisibility(View.GONE);
                Glide.with(this).
                        load(file).into(mIdcardFace2Iv);
                uploadImg(2, mIdCardImage2.imgPath, "rent/idcard/");
                break;
            case 3:
                mJiashiImage1 = new ImageEntity();
                mJiashiImage1.imgPath = file.getAbsolutePath();
                mJiashiFace1TipIv.setVisibility(View.GONE);
                Glide.with(this).
                        load(file).into(mJiashiFace1Iv);
                uploadImg(3, mJiashiImage1.imgPath, "rent/driving_license/");
                break;
            case 4:
                mJiashiImage2 = new ImageEntity();
                mJiashiImage2.imgPath = file.getAbsolutePath();
                mJiashFace2TipIv.setVisibility(View.GONE);
                Glide.with(this).
                        load(file).into(mJiashiFace2Iv);
                uploadImg(4, mJiashiImage2.imgPath, "rent/driving_license/");

                break;
            // Slots 5 and 6 use the current-row views. Only the listeners set in
            // addOneXingshiLayout choose these slots, and they run after those views are assigned.
            case 5:
                //行驶证正面
                mCurXingShiImage1 = new ImageEntity();
                mCurXingShiImage1.imgPath = file.getAbsolutePath();
                mCurXingshiFace1Tip.setVisibility(View.GONE);
                Glide.with(this).load(file).into(mCurXingshiFace1);
                uploadImg(5, mCurXingShiImage1.imgPath, "rent/vehicle_license/");
                break;
            case 6:
                //行驶证反面
                mCurXingShiImage2 = new ImageEntity();
                mCurXingShiImage2.imgPath = file.getAbsolutePath();
                mCurXingshiFace2Tip.setVisibility(View.GONE);
                Glide.with(this).load(file).into(mCurXingshiFace2);
                uploadImg(6, mCurXingShiImage2.imgPath, "rent/vehicle_license/");
                break;
        }
    }

    /**
     * Reuses a single ProgressDialog. An empty message keeps the previous text, which is why
     * dismiss calls pass an empty string.
     */
    private ProgressDialog getProDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    /**
     * 上传图片文件
     */
    private void uploadImg(final int index, String filepath, String type) {
        LogUtils.e("filepath=" + filepath);
        // Only this bare file name, without the type prefix, travels in the event and on to the
        // API calls.
        String objectKey =  System.currentTimeMillis() + ".jpg";
        com.blankj.utilcode.util.LogUtils.e("------------imgName--------==" + objectKey);

        String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
        String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
        OSSPlainTextAKSKCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);

        final String endpoint = "oss-cn-shenzhen.aliyuncs.com";
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

        final PutObjectRequest put =
                new PutObjectRequest("txj-public-read", type + objectKey, filepath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                com.blankj.utilcode.util.LogUtils.d("PutObject",
                        "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The success callback does no UI work. Its event reaches onSelectCar on the main thread
        // because of that subscriber's thread mode.
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        com.blankj.utilcode.util.LogUtils.e("图片上传成功");
                        RealUpSuccEvent imgN = new RealUpSuccEvent(index, objectKey);
                        EventBus.getDefault().post(imgN);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        getProDialog("").dismiss();
                        com.blankj.utilcode.util.LogUtils.e("图片上传失败");
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            com.blankj.utilcode.util.LogUtils.e( "ErrorCode",
                                    serviceException.getErrorCode());
                            com.blankj.utilcode.util.LogUtils.e( "RequestId",
                                    serviceException.getRequestId());
                            com.blankj.utilcode.util.LogUtils.e( "HostId",
                                    serviceException.getHostId());
                            com.blankj.utilcode.util.LogUtils.e( "RawMessage",
                                    serviceException.getRawMessage());
                        }
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
            LogUtils.e("拍照成功:" + result.getImage().getOriginalPath());
            String destImg = result.getImage().getOriginalPath();
            Luban.with(mContext)
                    .load(new File(destImg))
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

    @Override
    public void takeFail(TResult result, String msg) {
        ZMToast.info(mContext, "拍照失败，请重试");
    }

    @Override
    public void takeCancel() {
        ZMToast.info(mContext, "取消了");
    }

    /**
     * Saved when PermissionManager answers WAIT, so the pending TakePhoto call can resume once the
     * user answers the permission prompt.
     */
    private InvokeParam mInvokeParam;

    //处理申请权限的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }

        return type;
    }

    /**
     * OCR
     *
     * @param idCardSide front or back
     */
    private void recIDCard(String idCardSide, String filePath) {
        getProDialog("识别中...").show();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, new com.baidu.ocr.sdk.OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                getProDialog("").dismiss();
                if (result != null) {
                    Word w_id = result.getIdNumber();
                    Word w_name = result.getName();
                    if (w_id != null) {
                        String idNumber = w_id.getWords();
                        mIdEdit.setText(idNumber);
                        mIdOuter.setVisibility(View.VISIBLE);
                    }

                    if (w_name != null) {
                        String name = w_name.getWords();
                        mNameEdit.setText(name);
                        mRealNameOuter.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                getProDialog("").dismiss();
                ToastUtils.showShort("识别失败：", error.getMessage());
            }
        });
    }

    /**
     * Needs an OCR access token. Without one it starts SDK init and asks the user to try again
     * instead of opening the camera. Otherwise the camera writes to the front file for IDCardFront
     * and to the back file for any other type, and returns through REQUEST_CODE_CAMERA.
     */
    private void onScanCardFront(String contentType) {
        AccessToken aToken = OCR.getInstance().getAccessToken();
        if (aToken == null || TextUtils.isEmpty(aToken.getAccessToken())) {
            AIHelper.initOCRSDK(this);
            Toast.makeText(this, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(mContext, CameraActivity.class);

        if (contentType.equals("IDCardFront")) {
            intent.putExtra("outputFilePath", FileUtil.getIdFront().getAbsolutePath());
        } else {
            intent.putExtra("outputFilePath", FileUtil.getIdBack().getAbsolutePath());
        }
        intent.putExtra("contentType", contentType);
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable", true);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 判断有无相机权限，并跳转到活体识别
     */
    private void jumpToOnlineVerify() {

        //判断有无相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            // After requesting the permission the method returns, so the user has to tap again
            // once it is granted.
            ActivityCompat.requestPermissions(mContext, new String[] { Manifest.permission.CAMERA },
                    PERMISSIONS_REQUEST_CAMERA);
            return;
        }

        // Name and an ID that passes RegexUtils.isIDCard18 are checked before the liveness
        // activity starts, because face() later sends both with the captured image.
        if (TextUtils.isEmpty(mNameEdit.getText().toString().trim())) {
            ToastUtils.showShort("姓名不能为空");
            return;
        }

        String id = mIdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort("身份证不能为空");
            return;
        }

        if (!RegexUtils.isIDCard18(id)) {
            ToastUtils.showShort("身份证号码不正确");
            return;
        }

        // The result returns through onActivityResult under OFFLINE_FACE_LIVENESS_REQUEST.
        startActivityForResult(new Intent(this, OfflineFaceLivenessActivity.class), OFFLINE_FACE_LIVENESS_REQUEST);
    }

    /**
     * 真实身份信息是否认证成功
     */
    private boolean isRealAuthSucc() {
        // Based only on the last fetched mAuthInfo; uploads made since that fetch are tracked in
        // mUpLoadIdSucc.
        return mAuthInfo != null && mAuthInfo.idCard != null && !TextUtils.isEmpty(mAuthInfo.idCard.no);
    }

    /**
     * 驾驶证信息是否认证成功
     */
    private boolean isDrivingAuthSucc() {
        return mAuthInfo != null && mAuthInfo.drivingLicense != null && !TextUtils.isEmpty(mAuthInfo.drivingLicense.no);
    }

    /**
     * Gatekeeper for the five bound views. ID card sides lock once the server has a number or a
     * pair was uploaded. The face row locks only on server state and is skipped after a local
     * liveness pass. Driving licence sides need the ID card done first. Example: after both ID
     * sides upload but before the reload, mUpLoadIdSucc lets a driving licence tap reach the
     * picker with slot 3.
     */
    @OnClick({
            R.id.idcard_face1_iv, R.id.idcard_face2_iv, R.id.face_tv, R.id.jiashi_face1_iv,
            R.id.jiashi_face2_iv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idcard_face1_iv:
                //身份证正面认证, 是先要OCR，然后，再用接口保存信息
                initAI();
                if (isRealAuthSucc() || mUpLoadIdSucc) {
                    //已认证成功，或者已上传了身份照片
                    return;
                }
                onScanCardFront("IDCardFront");
                break;
            case R.id.idcard_face2_iv:
                //身份证反面认证, 是先要OCR，然后，再用接口保存信息
                initAI();
                if (isRealAuthSucc() || mUpLoadIdSucc) {
                    //已认证成功，或者已上传了身份照片
                    return;
                }
                onScanCardFront("IDCardBack");
                break;
            case R.id.face_tv:
                initAI();
                if (isRealAuthSucc()) {
                    //已认证成功
                    return;
                }
                if (!mVerifySucc) {
                    //活体认证
                    jumpToOnlineVerify();
                }
                break;
            case R.id.jiashi_face1_iv:
                if (isDrivingAuthSucc() || mUpLoadDrivingSucc) {
                    //已认证，或已上传了驾驶证图片
                    return;
                }
                // The ID card has to be verified or uploaded before a driving licence can be
                // picked.
                if (!isRealAuthSucc() && !mUpLoadIdSucc) {
                    ToastUtils.showShort("请先上传身份证信息");
                    return;
                }
                //驾驶证正面
                showSelHeadDialog("驾驶证正页", 3);
                break;
            case R.id.jiashi_face2_iv:
                if (isDrivingAuthSucc() || mUpLoadDrivingSucc) {
                    //已认证，或已上传了驾驶证图片
                    return;
                }
                //驾驶证反面
                if (!isRealAuthSucc() && !mUpLoadIdSucc) {
                    ToastUtils.showShort("请先上传身份证信息");
                    return;
                }
                showSelHeadDialog("驾驶证副页", 4);
                break;
        }
    }

    /**
     * onActivityResult dispatches on these two codes; any other request code goes to TakePhoto.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 200;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView, so no events arrive after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives upload completions on the main thread, stores the key on that slot's entity and
     * tries the matching submit. ID card slots create the entity if it is missing, because
     * onVerifySucc and the back-scan path upload without going through onTakePhotoSucc. The other
     * slots rely on onTakePhotoSucc having created it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCar(RealUpSuccEvent event) {
        int index = event.index;
        LogUtils.e("onSelectCar", "index==" + index);
        String imgname = event.imgName;
        if(index == 1){
            //身份证正面
            if(mIdCardImage1 == null){
                mIdCardImage1 = new ImageEntity();
            }
            mIdCardImage1.imgUrl = imgname;
            uploadIdCard();
        }else if(index == 2){
            //身份证反面
            if(mIdCardImage2 == null){
                mIdCardImage2 = new ImageEntity();
            }
            mIdCardImage2.imgUrl = imgname;
            uploadIdCard();
        }else if(index == 3){
            //驾驶证正面
            mJiashiImage1.imgUrl = imgname;
            uploadDriving();
        }else if(index == 4){
            //驾驶证反面
            mJiashiImage2.imgUrl = imgname;
            uploadDriving();
        }else if(index == 5){
            //行驶证正面
            mCurXingShiImage1.imgUrl = imgname;
            uploadVehiche();
        }else if(index == 6){
            //行驶证反面
            mCurXingShiImage2.imgUrl = imgname;
            uploadVehiche();
        }
    }

    /**
     * 活体识别完成
     */
    private void onVerifySucc() {
        // Can be reached from a face SDK callback or from the HTTP callback, so the UI work is
        // posted with runOnUiThread.
        mVerifySucc = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFaceTv != null) {
                    mFaceTv.setRightString("已完成");
                    mFaceTv.setRightTextColor(getResources().getColor(R.color.new_text_black));
                }
                //将身份证正面也上传
                String path = FileUtil.getIdFront().getAbsolutePath();
                uploadImg(1, path, "rent/idcard/");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three routes: OCR camera results need RESULT_OK, liveness results need only data, and
        // everything else goes to TakePhoto. A front scan is previewed and then OCR'd to fill the
        // name and ID. A back scan is previewed and uploaded at once as slot 2.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 获取用户身份证正面照片（或反面照片）的地址
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        String path = FileUtil.getIdFront().getAbsolutePath();
                        LogUtils.e("path=" + path);
                        mIdcardFace1TipIv.setVisibility(View.GONE);
                        // Caching is turned off because each scan rewrites the same file path, so
                        // a cached image would show the previous card.
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        Glide.with(this).load(path).apply(options).into(mIdcardFace1Iv);
                        recIDCard("front", path);
                    } else if ("IDCardBack".equals(contentType)) {
                        String path = FileUtil.getIdBack().getAbsolutePath();
                        mIdcardFace2TipIv.setVisibility(View.GONE);
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        Glide.with(this).load(path).apply(options).into(mIdcardFace2Iv);
                        uploadImg(2, path, "rent/idcard/");
                    }
                }
            }
        } else if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && data != null) {
            String bestimgPath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(bestimgPath)) {
                ToastUtils.showShort("离线活体图片没找到");
                return;
            }
            face(bestimgPath);
        } else {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the liveness image as unwrapped Base64, with the trimmed name and ID, to the face
     * endpoint. A file read error is only printed, and the request still goes out. Success needs
     * errorCode 200 and a result key; the image is then deleted and onVerifySucc runs. Any other
     * reply just shows the server message and keeps the file.
     */
    private void face(String filePath) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (!new File(filePath).exists()) {
            return;
        }
        String file = "";
        try {
            byte[] bytes = Base64RequestBody.readFile(filePath);
            file = new String(Base64.encode(bytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = mNameEdit.getText().toString().trim();
        String idCardNumber = mIdEdit.getText().toString().trim();
        map.put("image", file);
        map.put("idCardNumber", idCardNumber);
        map.put("name", name);
        Call<JSONObject> call = fbtApi.face(token, map);
        showLoadingDialog();
        call.enqueue(
                new MyHttpCallback3<JSONObject>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {

                    }

                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        loadingDialog.dismiss();
                        // A null body gives a generic server-error toast. Unlike getAuthInfo,
                        // there is no null check on response itself.
                        if (response.body() != null) {
                            JSONObject object = response.body();
                            int code = object.getIntValue("errorCode");
                            if (code == 200 && object.containsKey("result")) {
                                ToastUtils.showShort(object.getString("message"));
                                FileUtils.deleteFile(filePath);
                                UserAuthActivity.this.onVerifySucc();
                            } else {
                                ToastUtils.showShort(object.getString("message"));
                            }
                        } else {
                            ToastUtils.showShort("服务器异常");
                        }
                    }
                });
    }
}
