/*
 * Collects the front and back photos of a vehicle licence. Tapping a photo slot records which slot
 * (1 or 2) in mPicindex and offers camera or gallery. TakePhoto delivers the picked file to
 * takeSuccess, which compresses it with Luban and passes the result to onTakePhotoSucc. There
 * mPicindex decides which ImageEntity and ImageView receive it. Activity results and permission
 * results are forwarded to TakePhoto, and invoke keeps the pending call in mInvokeParam while a
 * permission request is outstanding.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.selvito.feibotong.module_base.AppConstant;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.widget.ActionSheetDialog;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 行驶证页面
 */

public class DrivingAuthActivity extends BaseActivityNew implements TakePhoto.TakeResultListener, InvokeListener {


    @Bind(R.id.carno_tv)
    TextView mCarnoTv;
    @Bind(R.id.xingshi_face1_iv)
    ImageView mXingshiFace1Iv;
    @Bind(R.id.xingshi_face2_iv)
    ImageView mXingshiFace2Iv;
    @Bind(R.id.sure_btn)
    AppCompatButton mSureBtn;
    private TakePhoto mTakePhoto;
    /**
     * Slot for the current pick: 1 is the front, 2 the back. It is set when the picker opens and
     * read only after compression finishes.
     */
    private int mPicindex;
    private View rootView;
    /**
     * The TakePhoto call saved by invoke when the permission check answers WAIT. It is later
     * handed to handlePermissionsResult.
     */
    private InvokeParam mInvokeParam;
    private AlertDialog alertDialog;
    private ImageEntity mXingShiImage1;
    private ImageEntity mXingShiImage2;

    /**
     * Created on first use. The proxy from TakePhotoInvocationHandler asks this activity, as
     * InvokeListener, to check permissions before TakePhoto's calls run.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_driving_auth, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initDate() {
        tvTitle.setText("行驶证照片");
    }


    private void showSelHeadDialog(int picindex) {
        // Stored before the sheet appears so the later result knows which slot it belongs to.
        mPicindex = picindex;
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("设置头像")
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        which -> takePicture())
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> chooseImage()).show();
    }

    private void chooseImage() {
        getTakePhoto().onPickFromGallery();
    }

    private void takePicture() {
        try {
            // A timestamped name gives each capture its own file under the app's picture
            // directory.
            String path = AppConstant.Pic_Path + File.separator + System.currentTimeMillis() + ".jpg";
            File mTmpFile = new File(path);
            Uri fromFile = Uri.fromFile(mTmpFile);
            getTakePhoto().onPickFromCapture(fromFile);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto must see the camera and gallery results in order to call takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    private void onTakePhotoSucc(File thumbFile) {
        // An index other than 1 or 2 matches no case, and the compressed file is not used.
        switch (mPicindex) {
            case 1:
                // 行驶证正面照片
                mXingShiImage1 = new ImageEntity();
                mXingShiImage1.imgPath = thumbFile.getAbsolutePath();
                Glide.with(this).load(thumbFile).into(mXingshiFace1Iv);
                break;
            case 2:
                mXingShiImage2 = new ImageEntity();
                mXingShiImage2.imgPath = thumbFile.getAbsolutePath();
                Glide.with(this).load(thumbFile).into(mXingshiFace2Iv);
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
            LogUtils.e("拍照成功:" + result.getImage().getOriginalPath());
            String originalPath = result.getImage().getOriginalPath();
            // ignoreBy(100) leaves files under 100 KB uncompressed, and output goes to the same
            // picture directory. onStart and the two end callbacks show and hide the loading
            // dialog around the work.
            Luban.with(mContext)
                    .load(new File(originalPath))
                    .ignoreBy(100)
                    .setTargetDir(AppConstant.Pic_Path)
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dissmissLoadingDialog();
                            // Only the compressed file reaches the slot. If compression fails, the
                            // slot keeps its previous image and entity.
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


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library turns the raw grant results into a permission type. Together with the saved
        // mInvokeParam, that type decides what becomes of the pending call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam mInvokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), mInvokeParam.getMethod());
        // Only a WAIT answer saves the call; any other type is returned without storing anything.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = mInvokeParam;
        }
        return type;
    }


    @OnClick({R.id.xingshi_face1_iv, R.id.xingshi_face2_iv, R.id.sure_btn})
    public void onViewClicked(View view) {
        // Each photo slot opens the source picker with its own index.
        switch (view.getId()) {
            case R.id.xingshi_face1_iv:
                // 上传行驶证正面
                showSelHeadDialog(1);
                break;
            case R.id.xingshi_face2_iv:
                // 上传行驶证背面
                showSelHeadDialog(2);
                break;
        }
    }

}
