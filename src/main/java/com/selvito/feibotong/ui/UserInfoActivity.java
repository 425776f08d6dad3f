/*
 * Lets the signed-in user edit a display name and sex, replace the avatar, and log out.
 * processData loads the stored values from SharedPrefrenceUtils. The name field and changedUserSex
 * hold edits until saveUserInfo sends them to the server; on success it writes them back to
 * preferences and posts an UpdateUserInfoEvent. An avatar change runs from a click, through the
 * runtime permission check, to ImageChooserManager; its result arrives in onActivityResult and
 * then onImageChosen, which uploads the small thumbnail. The back button compares preferences with
 * the pending edits and offers to save before finishing.
 */
package com.selvito.feibotong.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.BChooserPreferences;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.selvito.feibotong.R;
import com.selvito.feibotong.base.BaseApplication;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.RefreshToCurFragment;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.UpdateAvatarResp;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.ActivityUtil;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.FileUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.ActionSheetDialog;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.widget.SexPopup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ImageChooserListener {
    private static final String TAG = UserInfoActivity.class.getSimpleName();
    private static final int MY_PERMISSIONS_REQUEST_SDCARD_CAMERA = 1;
    /**
     * These two values serve both as the operation selector and as the permission request code.
     * They are not ChooserType codes, which are the ones onActivityResult checks.
     */
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_CHOOSE_IMAGE = 1;

    @Bind(R.id.tv_please_chose_sex)
    TextView tvPleaseChoseSex;
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.rl_user_sex)
    RelativeLayout rlUserSex;
    @Bind(R.id.civ_user_avatar)
    CircleImageView civUserAvatar;
    private View rootView;

    /**
     * These hold the last values read from preferences; hasChangedUserInfo rereads them before
     * comparing.
     */
    private String savedUserCallName;
    /**
     * A value of -1 means no sex is stored, 1 means male, and any other value is shown as female.
     */
    private int savedUserSex;
    /**
     * Starts equal to savedUserSex and holds the popup choice until a successful save writes it to
     * preferences.
     */
    private int changedUserSex;

    private Gson gson = new Gson();
    private AlertDialog trebleBtnDialog;
    private AlertDialog alertDialog;
    private Dialog logoutDialog;
    private int chooserType;
    private ImageChooserManager imageChooserManager;
    /**
     * Path returned by choose. It is kept in the saved instance state so that a recreated activity
     * can rebuild the chooser in onActivityResult.
     */
    private String mediaPath;
    /**
     * Both refer to the small thumbnail of the chosen image. The File is the upload body and is
     * deleted afterwards; the Uri is shown in the avatar view once the upload succeeds.
     */
    private Uri imageThumbnailSmallPath;
    private File imageThumbnailSmallFile;

    @Override
    protected View initView() {
        // rootView is kept because it is the anchor for the sex popup.
        rootView = View.inflate(this, R.layout.activity_user_info, null);
        ButterKnife.bind(this, rootView);
        //在该Activity中,设置不能侧滑退出
        setSwipeBackEnable(false);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText(R.string.title_activity_user_info);
        refreshData();
    }

    /**
     * 检查存储卡权限，没有则申请，有则直接拍照或选择照片
     *
     * @param operation 拍照或选择照片，同时作为权限申请的请求码
     */
    private void requestSDcardPermisstion(int operation) {
        // 先判断有没有读取存储卡的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || (operation == REQUEST_TAKE_PICTURE && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            // 之前拒绝过
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // This only informs the user; the permission request below is still made.
                Toast.makeText(this, "之前拒绝过存储卡授权！", Toast.LENGTH_SHORT).show();
                LogUtils.i("之前拒绝过存储卡授权！");
            }
            // Camera is requested together with storage; taking a picture needs both grants.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, operation);

        } else { // 有权限 去照相或者去选择照片
            // Every needed permission is already granted, so the operation runs at once. A code
            // other than these two does nothing.
            switch (operation) {
                case REQUEST_CHOOSE_IMAGE:
                    chooseImage();
                    break;
                case REQUEST_TAKE_PICTURE:
                    takePicture();
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Index 0 is storage and index 1 is camera, matching the array order in
        // requestSDcardPermisstion.
        if (requestCode == REQUEST_TAKE_PICTURE) { //拍照请求权限
            // Storage and camera must both be granted; an empty grant array, which Android can
            // deliver when the request is interrupted, is treated as a denial.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "写入存储卡授权被拒绝", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (requestCode == REQUEST_CHOOSE_IMAGE) { //选择图片请求权限
                // Picking an image needs only storage, so the camera result at index 1 is not
                // checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseImage();
                } else {
                    Toast.makeText(this, "写入存储卡授权被拒绝", Toast.LENGTH_SHORT).show();
                }
            }

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void refreshData() {
        processData();
    }


    private void processData() {
        // The default of -1 means no sex is stored. changedUserSex restarts from the stored value,
        // which discards any unsaved popup choice.
        savedUserSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        changedUserSex = savedUserSex;
        savedUserCallName = SharedPrefrenceUtils.getString("user_name");
        String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
        String userPhone = SharedPrefrenceUtils.getString("user_phonenumber");
        etUserName.setText(savedUserCallName);
        // With no stored sex, the label keeps its text from the layout.
        if (savedUserSex != -1) {
            if (savedUserSex == 1) {
                tvPleaseChoseSex.setText(R.string.male);
            } else {
                tvPleaseChoseSex.setText(R.string.female);
            }
        }

        // A stored avatar URL wins. Otherwise a placeholder is picked by sex: -1 gives the default
        // image, 1 the male image, and anything else the female image.
        if (!TextUtils.isEmpty(userAvatar)) {
            imageloader.displayImage(userAvatar, civUserAvatar);
        } else if (savedUserSex == -1) {
            civUserAvatar.setImageResource(R.drawable.img_default_avatar);
        } else if (savedUserSex == 1) {
            civUserAvatar.setImageResource(R.drawable.img_male_avatar);
        } else {
            civUserAvatar.setImageResource(R.drawable.img_female_avatar);
        }

        tvUserPhone.setText(userPhone);
    }

    @Override
    protected void initEvent() {
        initChooser();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.hideSoftKeyBoard(UserInfoActivity.this, etUserName);
                UIUtils.finishActivityWithAnim();

            }
        });
        btnSave.setOnClickListener(this);
        civUserAvatar.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // Setting a click listener again replaces the one above, so each back press runs this
        // check. If nothing changed, the activity finishes at once. Otherwise a dialog offers to
        // finish without saving, or to save and then finish.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasChangedUserInfo()) {
                    alertDialog = DialogUtils.showAlertDoubleBtnDialogWithBtnName(UserInfoActivity.this, UIUtils.getString(R.string.save_userinfo_hint), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    UIUtils.finishActivityWithAnim();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    // Passing true makes saveUserInfo finish the activity only
                                    // after the server accepts the change. On an empty name or a
                                    // failed request the screen stays open.
                                    saveUserInfo(true);
                                }
                            }, UIUtils.getString(R.string.unsave),
                            UIUtils.getString(R.string.save));
                } else {
                    UIUtils.finishActivityWithAnim();
                }

            }
        });
        rlUserSex.setOnClickListener(this);
    }

    private boolean hasChangedUserInfo() {
        // Preferences are reread so that values saved earlier on this screen count as unchanged.
        // Example: stored sex 1 and popup choice 0 return true, whatever the name is.
        savedUserSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        if (savedUserSex == changedUserSex) {
            savedUserCallName = SharedPrefrenceUtils.getString("user_name");
            // The name is compared untrimmed while saveUserInfo trims it, so adding only trailing
            // spaces still counts as a change.
            if (savedUserCallName.equals(etUserName.getText().toString())) {//性别和名字都没被修改过
                return false;
            }
            return true;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // 点击不让输入
        etUserName.clearFocus();

        switch (v.getId()) {
            case R.id.civ_user_avatar://设置用户头像
                // Both sheet items go through the same permission check, each with its own
                // operation code.
                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setTitle("设置头像");
                actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestSDcardPermisstion(REQUEST_TAKE_PICTURE);
                            }
                        })
                        .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        requestSDcardPermisstion(REQUEST_CHOOSE_IMAGE);

                                    }
                                }).show();


                break;
            case R.id.rl_user_sex:
                //选择性别
                SexPopup sexPopup = new SexPopup(UserInfoActivity.this, changedUserSex);
                // The popup opens at changedUserSex, so it shows the pending choice. Picking a sex
                // updates only changedUserSex and the label; nothing is saved until btnSave or the
                // save button of the back dialog.
                sexPopup.showAtLocation(rootView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sexPopup.setOnSelectSexListener(new SexPopup.OnSelectSexListener() {
                    @Override
                    public void onSelectedSex(int sex) {
                        changedUserSex = sex;
                        if (changedUserSex == 1) {
                            tvPleaseChoseSex.setText(R.string.male);
                        } else {
                            tvPleaseChoseSex.setText(R.string.female);
                        }
                    }
                });
                break;
            case R.id.btn_save://保存用户信息
                saveUserInfo(false);
                break;
            case R.id.btn_logout://退出账号
                // The first listener cancels; the second performs the logout.
                logoutDialog = DialogUtils.showAlertDoubleBtnDialog(UserInfoActivity.this, "确定退出账号吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                        logoutDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                        //注销账号 清空极光的绑定和用户信息，发送事件
                        BusinessUtils.clearJpushAlias();
                        // Resets the id, login flag, token, stored sex and avatar to signed-out
                        // values. The empty events that follow let other screens refresh.
                        SharedPrefrenceUtils.setInt("id", 0);
                        SharedPrefrenceUtils.setBoolean("is_login", false);
                        SharedPrefrenceUtils.setString("token", "");
                        SharedPrefrenceUtils.setInt("user_sex_int", -1);
                        SharedPrefrenceUtils.setString("user_avatar", "");
                        EventBus.getDefault().post(new UpdateUserInfoEvent(""));
                        EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
                        // The running order record is cleared only when a response has been
                        // cached.
                        if (BaseApplication.getApplication().runningOrderResponse != null)
                            BaseApplication.getApplication().runningOrderResponse.record = null;
                        BaseApplication.isShowParkingOrderFragment = false;
                        EventBus.getDefault().post(new RefreshToCurFragment(""));
                        // MainActivity is opened before this screen finishes.
                        ActivityUtil.switchTo(UserInfoActivity.this, MainActivity.class);
                        UIUtils.finishActivityWithAnim();
                    }
                });
                logoutDialog.show();
                break;
        }
    }


    /**
     * 保存用户信息
     *
     * @param finishAcitity 是否要关闭activity
     */
    private void saveUserInfo(final boolean finishAcitity) {

        // The name is trimmed, so a name made only of spaces is rejected as empty.
        final String name = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showInfoToast(UserInfoActivity.this, UIUtils.getString(R.string.please_input_name));
        } else {
            final int gender;
            // Any value other than 1 is sent as 0, including -1 for no selection. Example: a user
            // who never picks a sex but edits the name saves gender 0, and is shown as female
            // afterwards.
            if (changedUserSex == 1) {
                gender = 1;
            } else {
                gender = 0;
            }
            // userInfo carries the new name and gender in the event posted on success.
            final UserInfoResp.RecordEntity userInfo = new UserInfoResp.RecordEntity();
            userInfo.name = name;
            userInfo.gender = gender;
            final Map<String, String> map = new HashMap<>();
            map.put("token", SharedPrefrenceUtils.getString("token"));
            map.put("name", name);
            map.put("gender", String.valueOf(gender));
            // The loading dialog shown here is handed to MyHttpCallback together with this
            // activity.
            showLoadingDialog();
            final Call<BaseEntity> updateUserInfoCall = fbtApi.updateProfile(map);
            updateUserInfoCall.enqueue(new MyHttpCallback<BaseEntity>(this, null, loadingDialog) {
                @Override
                public void onSuccess(Response<BaseEntity> response) {
                    DialogUtils.showOkToast(UserInfoActivity.this, UIUtils.getString(R.string.userinfo_update_success));
                    String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
                    // Preferences are written only after the server accepts the change, so a
                    // failed save leaves hasChangedUserInfo reporting changes. The placeholder
                    // avatar is swapped only when no avatar URL is stored.
                    if (changedUserSex == 1) {
                        if (TextUtils.isEmpty(userAvatar))
                            civUserAvatar.setImageResource(R.drawable.img_male_avatar);
                        SharedPrefrenceUtils.setInt("user_sex_int", 1);
                    } else {
                        if (TextUtils.isEmpty(userAvatar))
                            civUserAvatar.setImageResource(R.drawable.img_female_avatar);
                        SharedPrefrenceUtils.setInt("user_sex_int", 0);
                    }
                    SharedPrefrenceUtils.setString("user_name", name);
                    //发送事件，通知更新用户信息
                    EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
                    if (finishAcitity)
                        UIUtils.finishActivityWithAnim();

                }
            });
        }
    }

    private void initChooser() {
        // Sets the folder name in the chooser library's preferences before any chooser is created.
        new BChooserPreferences(this).setFolderName("fbt/takepicture");

    }

    private void chooseImage() {
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_PICK_PICTURE);
        imageChooserManager.setImageChooserListener(this);
        // Only the pick path clears old files; the capture path does not.
        imageChooserManager.clearOldFiles();
        try {
            // choose starts the external picker and returns a path kept for recreation. Its result
            // comes back through onActivityResult. Exceptions are only logged, and the screen
            // stays unchanged.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        // The same three-argument form is used when the manager is rebuilt in onActivityResult.
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        LogUtils.d("chosenImage");
        // UI work is posted to the UI thread because the views, dialogs and upload are started
        // from this callback.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A null image is ignored. The small thumbnail path becomes both a File for the
                // upload and a Uri for display.
                if (chosenImage != null) {
                    imageThumbnailSmallFile = new File(chosenImage.getFileThumbnailSmall());
                    imageThumbnailSmallPath = Uri.parse(imageThumbnailSmallFile.toString());
                    try {
                        uploadImage(chosenImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void uploadImage(final ChosenImage chosenImage) {

        showLoadingDialog();
        // The body is the small thumbnail's bytes, not the original image. It is sent as form
        // field avatar under the fixed file name image.jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imageThumbnailSmallFile);

        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", "image.jpg", requestFile);

        Call<UpdateAvatarResp> uploadCall = fbtApi.uploadImage(body);
        uploadCall.enqueue(new MyHttpCallback<UpdateAvatarResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<UpdateAvatarResp> response) {
                try {
                    // The dialog is dismissed before parsing. A missing body or record throws and
                    // lands in the catch, which shows the parse error toast.
                    dissmissLoadingDialog();
                    UpdateAvatarResp updateAvatarResp = response.body();
                    String userAvatar = updateAvatarResp.record.avatar;
                    // The server's avatar URL is stored so that processData shows it next time.
                    // Meanwhile the view shows the local thumbnail.
                    SharedPrefrenceUtils.setString("user_avatar", userAvatar);
                    EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
                    DialogUtils.showOkToast(UserInfoActivity.this, UIUtils.getString(R.string.UPLOAD_AVATAR_SUCCESS));
                    civUserAvatar.setImageURI(imageThumbnailSmallPath);
                    // Local copies are deleted only after a successful upload.
                    deleteUploadImage(chosenImage);
                } catch (Exception e) {
                    DialogUtils.showInfoToast(UserInfoActivity.this, UIUtils.getString(R.string.parse_data_error));
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 删除本地选择的图片缓存
     *
     * @param chosenImage
     */
    private void deleteUploadImage(ChosenImage chosenImage) {
        try {
            // Removes the original, the thumbnail and the small thumbnail in turn. An exception
            // stops the remaining deletions and is only logged.
            String filePathOriginal = chosenImage.getFilePathOriginal();
            String filePathThumbnail = chosenImage.getFileThumbnail();
            FileUtils.deleteFile(filePathOriginal);
            FileUtils.deleteFile(filePathThumbnail);
            FileUtils.deleteFile(imageThumbnailSmallFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImagesChosen(ChosenImages images) {

    }

    @Override
    public void onError(final String reason) {
        LogUtils.d("onError");
        // The library's error reason is shown on the UI thread, as in onImageChosen.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(UserInfoActivity.this, reason,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mediaPath is saved so that a recreated activity can pass it to reinitialize in
        // onActivityResult.
        outState.putString("media_path", mediaPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mediaPath = savedInstanceState.getString("media_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult:");
        // Cancelled results are ignored, so nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // These are ChooserType request codes started by choose, not the local REQUEST_*
            // constants.
            if (requestCode == ChooserType.REQUEST_PICK_PICTURE || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
                // Activity 被回收后重建选择器
                if (imageChooserManager == null) {
                    imageChooserManager = new ImageChooserManager(this,
                            requestCode, true);
                    imageChooserManager.setImageChooserListener(this);
                    LogUtils.i("mediaPath:" + mediaPath);
                    imageChooserManager.reinitialize(mediaPath);
                }
                // submit hands the returned data to the manager, whose listener is this activity.
                imageChooserManager.submit(requestCode, data);
            }
        }
    }
}
