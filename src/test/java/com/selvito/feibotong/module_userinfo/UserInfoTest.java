/*
 * Drives the user-info screen end to end under Robolectric through AppDriver. One test signs in,
 * opens the screen from the main drawer, and saves a new name, sex and gallery-picked avatar. It
 * then checks the backend record, the stored avatar bytes and the drawer labels. The other test
 * checks that a blank name is refused and leaves the stored name unchanged. Backend state is read
 * through AppDriver.control queries keyed by phone number, and each test signs in with its own
 * number.
 */
package com.selvito.feibotong.module_userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_main.MainActivityNew;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void aNewNameSexAndAvatarAreSavedAndTheDrawerShowsThem() throws Exception {
        AppDriver d = new AppDriver();
        String phone = "13800000251";
        d.signIn(phone);
        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        main.findViewById(R.id.drawer_head_iv).performClick();
        d.pass(500);
        Activity info = d.screen(UserInfoActivity2.class);

        // The trailing space is expected to be trimmed: the wait below looks for the name without
        // it.
        AppDriver.type(info, R.id.userinfo_name_edit, "李四 ");
        info.findViewById(R.id.userinfo_female_radio).performClick();
        info.findViewById(R.id.userinfo_save_btn).performClick();
        // Polls for up to 3000 ms until the backend user record for this phone holds the trimmed
        // name, so the save has reached the server before the avatar step starts.
        d.until(() -> "李四".equals(AppDriver.field(AppDriver.control("user?phone=" + phone), "name")), 3000);
        d.pass(300);

        // the avatar: picked from the gallery (the picker hands back a picture file), then uploaded
        File picture = File.createTempFile("avatar", ".jpg");
        // Ten bytes are written to a temp .jpg file; the same array is later compared byte for
        // byte with what the stored avatar URL serves.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), jpeg);
        info.findViewById(R.id.userinfo_head_iv).performClick();
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        // Robolectric matches the result to the launched intent, so action, type and category must
        // equal the ones the screen used for its gallery pick.
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Hands the picture's file URI back as the picker's RESULT_OK data, which starts the
        // upload.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar URL is kept in shared preferences under user_avatar and stays empty until the
        // upload has finished.
        d.until(() -> !SharedPrefrenceUtils.getString("user_avatar").isEmpty(), 3000);
        assertArrayEquals(jpeg, read(SharedPrefrenceUtils.getString("user_avatar")));

        info.findViewById(R.id.iv_back).performClick();
        d.back();
        // After returning, the drawer is expected to show the trimmed name and the title for the
        // female choice.
        assertEquals("李四", ((TextView) main.findViewById(R.id.drawer_name_tv)).getText().toString());
        assertEquals("女士", ((TextView) main.findViewById(R.id.drawer_sex_tv)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        AppDriver d = new AppDriver();
        d.signIn("13800000252");
        Activity info = d.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity2.class));
        // Records the backend name before the attempt, so the test can show that the refused save
        // changed nothing.
        String before = AppDriver.field(AppDriver.control("user?phone=13800000252"), "name");
        // Two spaces only: once trimmed the name is empty, so the please_input_name toast must
        // show.
        AppDriver.type(info, R.id.userinfo_name_edit, "  ");
        info.findViewById(R.id.userinfo_save_btn).performClick();
        d.pass(500);
        assertEquals(info.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppDriver.field(AppDriver.control("user?phone=13800000252"), "name"));
    }

    /**
     * Copies the whole stream from the URL in 4096-byte chunks, stopping when read returns -1 at
     * end of stream; the try block closes the stream.
     */
    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
