/*
 * Shows and edits the signed-in user's profile (name, gender and avatar), filling the views from
 * shared preferences when the screen starts. Saving sends the token, name and gender to the
 * server. On success it writes them back to preferences and posts an update event. Leaving with
 * unsaved changes first offers a save-or-discard dialog. Tapping the avatar opens a
 * camera-or-gallery sheet; after the permission checks, the work goes to ImageChooserManager,
 * whose result arrives through onActivityResult and onImageChosen. That path uploads the small
 * thumbnail and then deletes the local image files. mediaPath survives instance-state saves so the
 * chooser can be rebuilt if the activity was recreated meanwhile.
 */
package com.selvito.feibotong.module_userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kbeanie.imagechooser.api.BChooserPreferences;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.event.UpdateUserInfoEvent;
import com.selvito.feibotong.bean.event.UpdateuserAvatorEvent;
import com.selvito.feibotong.bean.resp.UpdateAvatarResp;
import com.selvito.feibotong.bean.resp.UserInfoResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.FileUtils;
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

/**
 * Serves as the click listener for the avatar and save button and as the image chooser's listener.
 * tvTitle, ivBack, imageloader, fbtApi, loadingDialog and the loading-dialog helpers are
 * inherited, not declared here.
 */
public class UserInfoActivityNew extends BaseActivityNew implements View.OnClickListener, ImageChooserListener {
    private static final String TAG = "UserInfoActivityNew";
    private View rootView;
    /**
     * Path returned by the chooser's choose(). It is saved in onSaveInstanceState and handed to
     * reinitialize when the manager has to be rebuilt after recreation.
     */
    private String mediaPath;

    /**
     * Replaced on every camera or gallery request. It is null after the activity is recreated,
     * which onActivityResult checks for.
     */
    private ImageChooserManager imageChooserManager;
    /**
     * Uri form of imageThumbnailSmallFile, shown in the avatar view once the upload succeeds.
     */
    private Uri imageThumbnailSmallPath;
    /**
     * Small thumbnail of the chosen image. It is the file that gets uploaded, and it is deleted
     * after a successful upload.
     */
    private File imageThumbnailSmallFile;
    private int chooserType;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog alertDialog;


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

    @Override
    protected View initView() {
        rootView = View.inflate(this, R.layout.activity_user_info_new, null);
        // Fields annotated with @Bind stay null until this call, so the other setup methods rely
        // on initView having run first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initDate() {
        tvTitle.setText("个人资料");
        // Fills the views from the values last stored in preferences.
        processData();
    }



    /**
     * 检查 SDCard 写入 授权
     */
    private void requestSDcardPermisstion(int requestCode) {
        // Requests permissions when storage is missing, or when the camera is missing for
        // requestCode 0. Example: a gallery pick (1) with storage granted goes straight to
        // chooseImage even if the camera was denied.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || (requestCode == 0 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED))
        {
            // 当前 活动页面 没有 该权限
            // 判断是否 被用户 拒绝过
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "之前拒绝过存储卡授权！",
                        Toast.LENGTH_SHORT).show();
                LogUtils.i("之前拒绝过存储卡授权！");
            }


            // Storage and camera are asked for together; camera is also checked above when
            // taking a photo.
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    requestCode);
        }
        else
        {
            // 0 means camera and 1 means gallery, matching the sheet items in showSelHeadDialog.
            // Any other code does nothing.
            switch(requestCode) {
                case 0:
                    takePicture();
                    break;
                case 1:
                    chooseImage();
                    break;
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if(requestCode == 0)
        {
            // Both storage (grantResults[0]) and camera (grantResults[1]) must be granted; an
            // empty grantResults, as when the request is cancelled, counts as denied.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "写入存储卡授权被拒绝",
                        Toast.LENGTH_SHORT).show();
            }
            // Code 0 returns here without reaching the super call below.
            return;
        }
        else if(requestCode == 1)
        {
            // The gallery only needs storage. grantResults[0] is WRITE_EXTERNAL_STORAGE because
            // the two permissions are always requested in that order, so a camera denial is
            // ignored here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseImage();
            } else {
                Toast.makeText(this, "写入存储卡授权被拒绝",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for code 1 and for any code this activity did not issue.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void processData() {
        // -1 means no gender is stored; 1 is male, and any other value is treated as female.
        int sex = SharedPrefrenceUtils.getInt("user_sex_int", -1);

        String name = SharedPrefrenceUtils.getString("user_name");
        String avartor = SharedPrefrenceUtils.getString("user_avatar");
        String phone = SharedPrefrenceUtils.getString("user_phonenumber");

        mUserinfoNameEdit.setText(name);
        if(sex != -1) {
            if (sex == 1)
                mMaleRadio.setChecked(true);
            else
                mFemaleRadio.setChecked(true);
        }
        // A stored avatar URL wins. Otherwise a default image is picked by gender: generic for -1,
        // male for 1, female for anything else.
        if (!TextUtils.isEmpty(avartor)) {
            imageloader.displayImage(avartor, mUserinfoHeadIv);
        } else {
            if(sex == -1)
                mUserinfoHeadIv.setImageResource(R.drawable.def_avatar);
            else
            {
                if(sex == 1)
                    mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_male);
                else
                    mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_female);
            }
        }
        mUserinfoPhoneTv.setText(phone);


    }

    @Override
    protected void initEvent() {
        // Sets the chooser's folder before any ImageChooserManager is created.
        initChooser();
        mUserinfoSaveBtn.setOnClickListener(this);
        mUserinfoHeadIv.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasChangedUserInfo())
                {
                    // The first listener closes without saving. The second saves with
                    // finishAcitity true, so the screen closes only after the server accepts the
                    // change.
                    alertDialog = DialogUtils.showAlertDoubleBtnDialogWithBtnName(UserInfoActivityNew.this, UIUtils.getString(R.string.save_userinfo_hint), new View.OnClickListener() {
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
                    }, UIUtils.getString(R.string.unsave), UIUtils.getString(R.string.save));
                }
                else
                {
                    UIUtils.finishActivityWithAnim();
                }
            }
        });
        mUserinfoSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checked) {
            }
        });
    }

    private boolean hasChangedUserInfo() {
        // Female maps to 0, and anything else, including no selection, maps to 1. Example: a
        // stored value of -1 (never set) differs from both 0 and 1, so a user who never saved a
        // gender is always asked on back.
        int checked = mUserinfoSexGroup.getCheckedRadioButtonId() == R.id.userinfo_female_radio? 0 : 1;
        int sex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
        if(sex != checked)
            return true;

        String name = SharedPrefrenceUtils.getString("user_name");
        // The trimmed field is compared, so added leading or trailing spaces alone do not count as
        // a change.
        if(!name.equals(mUserinfoNameEdit.getText().toString().trim()))
        {
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Takes focus off the name field on either click.
        mUserinfoNameEdit.clearFocus();
        switch(v.getId())
        {
            case R.id.userinfo_head_iv:
                showSelHeadDialog();
                break;
            case R.id.userinfo_save_btn: {
                saveUserInfo(false);
                break;
            }
        }
    }

    private void showSelHeadDialog() {
        // The camera item passes 0 and the gallery item passes 1; the permission methods branch on
        // these same codes.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("设置头像")
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            requestSDcardPermisstion(0);
                        })
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> requestSDcardPermisstion(1)).show();


    }

    private void saveUserInfo(boolean finishAcitity) {
        String name = mUserinfoNameEdit.getText().toString().trim();
        // A name that is empty after trimming stops here with a toast, and no request is sent.
        if(TextUtils.isEmpty(name)) {
            DialogUtils.showInfoToast(UserInfoActivityNew.this, UIUtils.getString(R.string.please_input_name));
            return;
        }
        // Uses the same mapping as hasChangedUserInfo, so the value saved is the one later
        // compared.
        int sex = mUserinfoSexGroup.getCheckedRadioButtonId() == R.id.userinfo_female_radio? 0 : 1;
        // Carries the new name and gender in the UpdateUserInfoEvent posted on success.
        UserInfoResp.RecordEntity record = new UserInfoResp.RecordEntity();
        record.name = name;
        record.gender = sex;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPrefrenceUtils.getString("token"));
        params.put("name", name);
        params.put("gender", String.valueOf(sex));
        showLoadingDialog();
        fbtApi.updateProfile(params).enqueue(new MyHttpCallback<BaseEntity>(UserInfoActivityNew.this, null, loadingDialog) {

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                DialogUtils.showOkToast(UserInfoActivityNew.this, UIUtils.getString(R.string.userinfo_update_success));
                String avatar = SharedPrefrenceUtils.getString("user_avatar");
                // The default avatar is swapped only when no avatar URL is stored. Preferences are
                // updated to the sent values, so a later back press finds no change and closes
                // without the dialog.
                if(sex == 1) {
                    if (TextUtils.isEmpty(avatar))
                        mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_male);
                    SharedPrefrenceUtils.setInt("user_sex_int", 1);
                } else {
                    if(TextUtils.isEmpty(avatar))
                        mUserinfoHeadIv.setImageResource(R.drawable.def_avatar_female);
                    SharedPrefrenceUtils.setInt("user_sex_int", 0);
                }
                SharedPrefrenceUtils.setString("user_name", name);
                EventBus.getDefault().post(new UpdateUserInfoEvent(record));
                // Set only from the back-button dialog; the save button keeps the screen open.
                if(finishAcitity)
                {
                    UIUtils.finishActivityWithAnim();
                }
            }

        });
    }

    private void initChooser() {
        BChooserPreferences preferences;
        preferences = new BChooserPreferences(UserInfoActivityNew.this);
        // Folder where the chooser library places the images it produces.
        preferences.setFolderName("fbt/takepicture");

    }



    private void chooseImage() {
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(UserInfoActivityNew.this,
                ChooserType.REQUEST_PICK_PICTURE);
        imageChooserManager.setImageChooserListener(UserInfoActivityNew.this);
        // Gallery picks clear old chooser files first; the camera path does not.
        imageChooserManager.clearOldFiles();
        try {
            // If choose() throws, the exception is printed and mediaPath keeps its previous value.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(UserInfoActivityNew.this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(UserInfoActivityNew.this);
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chosenImage != null) {
                    // The small thumbnail, not the original, is what gets uploaded and displayed.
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
        // Sends the thumbnail's bytes as a generic octet-stream. The form field is "avatar" with
        // the fixed filename image.jpg, whatever the actual format.
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageThumbnailSmallFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", "image.jpg", imageRequestBody);
        fbtApi.uploadImage(part).enqueue(new MyHttpCallback<UpdateAvatarResp>(UserInfoActivityNew.this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<UpdateAvatarResp> response) {
                try {
                    dissmissLoadingDialog();
                    // If the body or its record is null, the exception jumps to the parse-error
                    // toast, and in that case the local files are not deleted.
                    SharedPrefrenceUtils.setString("user_avatar", response.body().record.avatar);
                    // Listeners receive an empty string; the new URL is only available from
                    // preferences.
                    EventBus.getDefault().post(new UpdateuserAvatorEvent(""));
                    DialogUtils.showOkToast(UserInfoActivityNew.this, UIUtils.getString(R.string.UPLOAD_AVATAR_SUCCESS));
                    // Shows the local thumbnail instead of downloading the uploaded image.
                    mUserinfoHeadIv.setImageURI(imageThumbnailSmallPath);
                    deleteUploadImage(chosenImage);

                } catch (Exception e) {
                    DialogUtils.showInfoToast(UserInfoActivityNew.this, UIUtils.getString(R.string.parse_data_error));
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Removes all three files the chooser produced: the original, the thumbnail and the small
     * thumbnail. Any failure is printed and ignored.
     */
    private void deleteUploadImage(ChosenImage chosenImage) {
        try {
            String filePathOriginal = chosenImage.getFilePathOriginal();
            String fileThumbnail = chosenImage.getFileThumbnail();
            FileUtils.deleteFile(filePathOriginal);
            FileUtils.deleteFile(fileThumbnail);
            FileUtils.deleteFile(imageThumbnailSmallFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(final String s) {
        LogUtils.d("onError");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UserInfoActivityNew.this, s, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult:");
        // Only successful results for the two chooser request codes are forwarded; a cancelled
        // capture or pick does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChooserType.REQUEST_PICK_PICTURE
                    || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
                // The manager is null when the activity was recreated while the camera or gallery
                // was open. It is rebuilt from the saved mediaPath so the library can find the
                // captured file.
                if (imageChooserManager == null) {
                    reinitializeImageChooser(requestCode);
                }
                imageChooserManager.submit(requestCode, data);
            }
        }
    }

    private void reinitializeImageChooser(int requestCode) {
        imageChooserManager = new ImageChooserManager(UserInfoActivityNew.this, requestCode, true);
        imageChooserManager.setImageChooserListener(UserInfoActivityNew.this);
        LogUtils.i("mediaPath:" + mediaPath);
        imageChooserManager.reinitialize(mediaPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the key "media_path", which onRestoreInstanceState reads back.
        outState.putString("media_path", mediaPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path before onActivityResult may need it for reinitialize.
        mediaPath = savedInstanceState.getString("media_path");
    }
}
