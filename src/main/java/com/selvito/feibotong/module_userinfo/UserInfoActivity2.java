/*
 * Shows and edits the signed-in user's profile: the name, sex and avatar are read from shared
 * preferences into the form and written back to the server and preferences on save. Saving goes
 * through fbtApi.updateProfile; on success it updates the stored name and sex and posts an
 * UpdateUserInfoEvent. Leaving by the back icon first compares the form with preferences and
 * offers to save. For the avatar, an action sheet starts the TakePhoto library (camera or
 * gallery), the result arrives in takeSuccess, Luban compresses the file, and uploadImage sends it
 * and stores the returned avatar URL. TakePhoto's permission checks pass through invoke and
 * onRequestPermissionsResult, which share mInvokeParam.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.UpdateAvatarResp;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.module_base.AppConstant;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.ActionSheetDialog;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity2 extends BaseActivityNew implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

  private static final int REQUEST_TAKE_PICTURE = 0;
  private static final int REQUEST_CHOOSE_IMAGE = 1;
  private static final String TAG = "UserInfoActivity2";
  /**
   * These fields are filled by ButterKnife.bind in initView and are null before it runs.
   */
  @Bind(R.id.userinfo_head_iv)
  CircleImageView mUserinfoHeadIv;
  @Bind(R.id.userinfo_phone_tv)
  TextView mUserinfoPhoneTv;
  @Bind(R.id.userinfo_name_edit)
  EditText mUserinfoNameEdit;
  @Bind(R.id.userinfo_male_radio)
  RadioButton mMaleRadio;
  @Bind(R.id.userinfo_female_radio)
  RadioButton mFemaleRadio;
  @Bind(R.id.userinfo_sex_group)
  RadioGroup mUserinfoSexGroup;
  @Bind(R.id.userinfo_save_btn)
  Button mUserinfoSaveBtn;

  private View rootView;
  /**
   * Created lazily by getTakePhoto and kept, so capture, pick and onActivityResult all go through
   * the same instance.
   */
  private TakePhoto mTakePhoto;
  /**
   * Set by invoke only when a permission request is pending, then handed back in
   * onRequestPermissionsResult so the waiting TakePhoto call can continue.
   */
  private InvokeParam mInvokeParam;
  /**
   * Kept in a field so the button listeners of the back-button dialog can dismiss it.
   */
  private AlertDialog alertDialog;

  @Override
  protected View initView() {
    rootView = View.inflate(this, R.layout.activity_user_info_new, null);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected void initDate() {
    tvTitle.setText("个人资料");
    processData();
  }

  private void processData() {
    // Sex is stored as an int: 1 means male, -1 (the default) means nothing is stored, and any
    // other value means female. With -1, both radio buttons stay unchecked.
    int userSexInt = SharedPrefrenceUtils.getInt("user_sex_int", -1);
    String name = SharedPrefrenceUtils.getString("user_name");
    String avator = SharedPrefrenceUtils.getString("user_avatar");
    String phonenumber = SharedPrefrenceUtils.getString("user_phonenumber");

    mUserinfoNameEdit.setText(name);

    if(userSexInt != -1) {
      if (userSexInt == 1) {
        mMaleRadio.setChecked(true);
      } else {
        mFemaleRadio.setChecked(true);
      }
    }
    // A stored avatar URL takes priority. Without one, a default picture is chosen by sex: a
    // stored 0 gives def_avatar_female and a missing value gives def_avatar.
    if(!TextUtils.isEmpty(avator)){
      imageloader.displayImage(avator, mUserinfoHeadIv);
    }else  {
      if(userSexInt == -1){
        mUserinfoHeadIv.setImageResource(R.drawable.def_avatar);
      }else if(userSexInt == 1){
        mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_male);
      }else {
        mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_female);
      }
    }

    mUserinfoPhoneTv.setText(phonenumber);
  }

  @Override
  protected void initEvent() {
    mUserinfoSaveBtn.setOnClickListener(this);
    mUserinfoHeadIv.setOnClickListener(this);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog appears only when the form differs from preferences. The first listener
        // discards the edits and leaves. The second saves with finishActivity true, so the screen
        // closes only after the server accepts the change.
        if(hasChangedUserInfo()){
          alertDialog = DialogUtils
              .showAlertDoubleBtnDialogWithBtnName(UserInfoActivity2.this,
                  UIUtils.getString(R.string.save_userinfo_hint),
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      alertDialog.dismiss();
                      UIUtils.finishActivityWithAnim();
                    }
                  }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  alertDialog.dismiss();
                  saveUserInfo(true);
                }
              }, UIUtils.getString(R.string.unsave),
                  UIUtils.getString(R.string.save));
        }else {
          UIUtils.finishActivityWithAnim();
        }
      }
    });

    mUserinfoSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
      }
    });
  }

  /**
   * Compares the form with the values last saved to preferences. An unchecked group counts as male
   * (1), so with no stored sex (-1) this reports a change every time. Names are compared after
   * trimming: a stored "abc" and a typed " abc " count as equal.
   */
  private boolean hasChangedUserInfo(){

    int userSex = mUserinfoSexGroup.getCheckedRadioButtonId() == R.id.userinfo_female_radio ? 0 : 1;

    int oldSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
    if(oldSex != userSex)
      return true;
    String oldName = SharedPrefrenceUtils.getString("user_name");
    if(!oldName.equals(mUserinfoNameEdit.getText().toString().trim())) {
      return true;
    }

    return false;
  }

  @Override
  public void onClick(View v) {

    mUserinfoNameEdit.clearFocus();

    switch (v.getId()) {

      case R.id.userinfo_head_iv:
        showSelHeadDialog();
        break;
      case R.id.userinfo_save_btn:

          saveUserInfo(false);
        break;
    }
  }

  private void showSelHeadDialog() {

    final UserInfoActivity2 activity = this;
    // Both items call through the TakePhoto proxy, so the camera and gallery requests each pass
    // the permission check in invoke.
    new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
        .setTitle("设置头像")
        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
            which -> activity.takePicture())
        .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
            which -> activity.chooseImage()).show();
  }

  /**
   * An empty or all-space name stops here with a toast, and no request is sent. Gender is 1 unless
   * the female button is checked.
   */
  private void saveUserInfo(boolean finishAcitity){

    final String name = mUserinfoNameEdit.getText().toString().trim();
    if(TextUtils.isEmpty(name)){
      DialogUtils.showInfoToast(UserInfoActivity2.this, UIUtils.getString(R.string.please_input_name));
      return;
    }

    final int gender = mUserinfoSexGroup.getCheckedRadioButtonId() == R.id.userinfo_female_radio ? 0 : 1;

    final UserInfoResp.RecordEntity userInfo = new UserInfoResp.RecordEntity();
    userInfo.name = name;
    userInfo.gender = gender;

    // Sent as form fields together with the stored token. The loading dialog opened here is handed
    // to MyHttpCallback along with the call.
    Map<String, String> map = new HashMap<>();
    map.put("token", SharedPrefrenceUtils.getString("token"));
    map.put("name", name);
    map.put("gender", String.valueOf(gender));
    showLoadingDialog();

    fbtApi.updateProfile(map)
        .enqueue(new MyHttpCallback<BaseEntity>(UserInfoActivity2.this, null, loadingDialog) {
          @Override
          public void onSuccess(Response<BaseEntity> response) {
            DialogUtils.showOkToast(UserInfoActivity2.this,
                UIUtils.getString(R.string.userinfo_update_success));

            // Preferences change only after success, so hasChangedUserInfo then reports no change.
            // The default avatar is switched to match the new sex only when no avatar URL is
            // stored.
            String avator = SharedPrefrenceUtils.getString("user_avatar");

            if(gender == 1){
              if(TextUtils.isEmpty(avator)) {
                mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_male);
              }
              SharedPrefrenceUtils.setInt("user_sex_int", 1);
            }else
            {
              if(TextUtils.isEmpty(avator)) {
                mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_female);
              }
              SharedPrefrenceUtils.setInt("user_sex_int", 0);
            }


            SharedPrefrenceUtils.setString("user_name", name);
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            if(finishAcitity){
              UIUtils.finishActivityWithAnim();
            }
          }
        });
  }

  /**
   * Wraps TakePhotoImpl in a proxy from TakePhotoInvocationHandler, with this activity as the
   * InvokeListener, so each TakePhoto method call is checked through invoke first.
   */
  public TakePhoto getTakePhoto() {
    if (mTakePhoto == null) {
      mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
          .bind(new TakePhotoImpl(this, this));
    }
    return mTakePhoto;
  }

  private void chooseImage() {
    getTakePhoto().onPickFromGallery();
  }

  private void takePicture() {

    try {

      // Captured images are saved under AppConstant.Pic_Path with a millisecond timestamp as the
      // name, so each capture gets a new file. uploadImage empties this folder after a successful
      // upload.
      String imgFilePath = AppConstant.Pic_Path + File.separator + System.currentTimeMillis() + ".jpg";
      Uri imageUri = Uri.fromFile(new File(imgFilePath));
      getTakePhoto().onPickFromCapture(imageUri);
    }catch (Exception e){
      LogUtils.e(e.getMessage());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding the result lets TakePhoto finish a capture or pick and report back through
    // takeSuccess, takeFail or takeCancel.
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void takeSuccess(TResult result) {


    try {
      LogUtils.e("拍照成功:" + result.getImage().getOriginalPath());
      String newFilePath = result.getImage().getOriginalPath();

      // ignoreBy(100) sets the size in kilobytes below which Luban leaves the image as it is.
      // Output goes to Pic_Path, and the loading dialog covers the compression until onSuccess or
      // onError.
      Luban.with(mContext)
          .load(new File(newFilePath))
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
              String filePath = file.getAbsolutePath();
              // The dialog was closed just above; uploadImage opens its own loading dialog for the
              // upload.
              uploadImage(filePath);
            }

            @Override
            public void onError(Throwable e) {
              dissmissLoadingDialog();
              LogUtils.e("压缩出错:" + e.getMessage());
            }
          }).launch();    //启动压缩
    }catch (Exception e){
      LogUtils.e(e.getMessage());
    }
  }

  private void uploadImage(String filePath) {

    showLoadingDialog();
    RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"),
        new File(filePath));
    // The server receives the file in a multipart part named avatar, with file name image.jpg
    // whatever the local name is.
    MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", "image.jpg", requestFile);

    fbtApi.uploadImage(body)
        .enqueue(new MyHttpCallback<UpdateAvatarResp>(UserInfoActivity2.this, null, loadingDialog) {
          @Override
          public void onSuccess(Response<UpdateAvatarResp> response) {

            try {
              dissmissLoadingDialog();

              // A failure while reading the response, such as a missing body or record, goes to
              // the catch. It shows a parse-error toast and the avatar is not updated.
              String photoUrl = response.body().record.avatar;
              SharedPrefrenceUtils.setString("user_avatar", photoUrl);
              imageloader.displayImage(photoUrl, mUserinfoHeadIv);
              // The new URL lives in preferences; the event itself carries an empty string, not
              // the URL.
              EventBus.getDefault().post(new UpdateuserAvatorEvent(""));

              DialogUtils.showOkToast(UserInfoActivity2.this, UIUtils.getString(R.string.UPLOAD_AVATAR_SUCCESS));
              // Clearing Pic_Path removes the captured and compressed files once the server has
              // the image.
              FileUtils.deleteFilesInDir(AppConstant.Pic_Path);

            }catch (Exception e){
              DialogUtils.showInfoToast(UserInfoActivity2.this, UIUtils.getString(R.string.parse_data_error));
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  public void takeFail(TResult result, String msg) {
    ZMToast.info(mContext, "拍照失败，请重试");
  }

  @Override
  public void takeCancel() {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Converts the raw grant results into a TakePhoto permission type. PermissionManager then
    // resumes or rejects the call saved in mInvokeParam.
    PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
  }

  @Override
  public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

    // Returns the permission state for the intercepted TakePhoto method. Only WAIT, meaning a
    // request is shown to the user, saves the parameters, because onRequestPermissionsResult needs
    // them later.
    PermissionManager.TPermissionType permissionType = PermissionManager
        .checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
      this.mInvokeParam = invokeParam;
    }
    return permissionType;
  }


}
