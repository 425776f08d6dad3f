/*
 * Tests the real-name screen: the ID card passing its face step, a refused name, and the driving
 * and vehicle licence uploads. It also gives other tests helpers to pick gallery photos, walk the
 * ID-card steps, and set what the backend reads from a card. A before/after pair fills in any
 * unset system http proxy properties and clears again only those it filled. The ID-card helper
 * grants the camera permission and clicks the front, back and face views in turn. Each click must
 * open a screen, which is closed again at once; the outcome then depends on the card data set
 * beforehand through cardReads.
 */
package com.selvito.feibotong.module_userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.MainActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserAuthTest {
    /**
     * The three property names are index-matched to the values in keepUploadsLocal and to the
     * saved array.
     */
    private static final String[] PROXY = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    private final String[] saved = new String[PROXY.length];

    /**
     * The OSS SDK asks a public HttpDNS address for the bucket's address unless a system http proxy is set; the
     * proxy (a closed local port) with every stand-in host exempt keeps the upload local.
     */
    @Before
    public void keepUploadsLocal() {
        // Only an unset property is filled in; one already given to the JVM is kept. restore then
        // clears only those recorded as null, leaving the given ones untouched.
        String[] values = {"127.0.0.1", "9", "localhost|127.*|[::1]|*.example|*.aliyuncs.com"};
        for (int i = 0; i < PROXY.length; i++) {
            saved[i] = System.getProperty(PROXY[i]);
            if (saved[i] == null) System.setProperty(PROXY[i], values[i]);
        }
    }

    @After
    public void restore() {
        for (int i = 0; i < PROXY.length; i++) if (saved[i] == null) System.clearProperty(PROXY[i]);
    }

    /** The latest toast's text (ToastUtils shows its text in a view of its own). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // When the shadow has text, or there is no toast, that text or null is returned. Otherwise
        // a toast whose view is a TextView yields that view's text, and any other view gives null.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : null;
    }

    static void clickText(View root, String text) {
        // contentEquals compares against the CharSequence, so styled text still matches. The walk
        // does not stop at the first hit; it clicks every matching view.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Picks a photo from the gallery for the picture view, as the person would in the sheet the app shows. */
    public static void pickPhoto(AppDriver d, Activity auth, View picture, String name) throws Exception {
        // The picture click opens a sheet, and its gallery choice starts an ACTION_GET_CONTENT
        // request. The test writes a small file into the cache and answers that request with the
        // file's Uri as RESULT_OK, then gives the app 300 ms to handle it.
        picture.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("photo " + name).getBytes("UTF-8"));
        }
        Intent asked = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(auth).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        d.pass(300);
    }

    /**
     * Goes through the ID-card check on the auth screen as the person would: the camera for the card's front and back
     * (accepting the camera permission), the name and number typed, the face step.
     */
    public static void checkIdCard(AppDriver d, Activity auth, String name, String no) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The name and number are typed just before the face view is clicked, so both fields are
        // filled when the face step starts.
        for (int id : new int[]{R.id.idcard_face1_iv, R.id.idcard_face2_iv, R.id.face_tv}) {
            if (id == R.id.face_tv) {
                AppDriver.type(auth, R.id.name_edit, name);
                AppDriver.type(auth, R.id.id_edit, no);
            }
            // Each click must open one more screen within 3 s, and back closes it before the next
            // view is clicked.
            int started = d.screens.size();
            auth.findViewById(id).performClick();
            assertTrue(d.until(() -> d.screens.size() > started, 3000)); // the camera / the liveness screen
            d.back();
        }
    }

    /** What the business's check will read from the person's ID card (the stand-in's control call). */
    public static void cardReads(String phone, String name, String no) throws Exception {
        // Only the name is URL-encoded; the number is appended as it is.
        AppDriver.control("idcard?phone=" + phone + "&name=" + java.net.URLEncoder.encode(name, "UTF-8") + "&no=" + no);
    }

    static Activity openAuth(AppDriver d, Activity main) {
        main.findViewById(R.id.menu_auth_tv).performClick();
        // The auth screen is returned only once it is the top screen; the assertion fails
        // otherwise.
        assertTrue(d.until(() -> d.top() instanceof UserAuthActivity, 3000));
        return d.top();
    }

    @Test
    public void theIdCardPassesTheFaceStepAndIsStoredThenTheDrivingLicenceIsUploaded() throws Exception {
        AppDriver d = new AppDriver();
        String phone = "13800002302", no = "110101199003070011";
        d.signIn(phone);
        // The card data matches the name and number typed later, so the face step passes and the
        // stored number shows up in the user record under no.
        cardReads(phone, "张三", no);
        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        Activity auth = openAuth(d, main);
        d.pass(500);
        assertEquals(View.GONE, auth.findViewById(R.id.id_complete_iv).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.jiashi_complete_iv).getVisibility());

        checkIdCard(d, auth, "张三", no);
        assertTrue(d.until(() -> "人脸认证通过".equals(toast()), 5000));
        assertTrue(d.until(() -> auth.findViewById(R.id.id_complete_iv).getVisibility() == View.VISIBLE, 10000));
        assertTrue(AppDriver.control("user?phone=" + phone).contains("\"no\":\"" + no + "\""));

        auth.finish();
        d.back();
        // Reopening shows the ID card as done with the name filled in. Only then are both
        // driving-licence photos picked, and they lead to the complete mark.
        Activity again = openAuth(d, main);
        assertTrue(d.until(() -> again.findViewById(R.id.id_complete_iv).getVisibility() == View.VISIBLE, 5000));
        assertEquals("张三", ((TextView) again.findViewById(R.id.name_edit)).getText().toString());
        pickPhoto(d, again, again.findViewById(R.id.jiashi_face1_iv), "licence1.jpg");
        pickPhoto(d, again, again.findViewById(R.id.jiashi_face2_iv), "licence2.jpg");
        assertTrue(d.until(() -> again.findViewById(R.id.jiashi_complete_iv).getVisibility() == View.VISIBLE, 10000));
        d.closeAll();
    }

    @Test
    public void aNameThatIsNotOnTheCardIsRefusedAtTheFaceStepAndNothingIsStored() throws Exception {
        AppDriver d = new AppDriver();
        String phone = "13800002303";
        d.signIn(phone);
        cardReads(phone, "张三", "110101199003070011");
        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        Activity auth = openAuth(d, main);
        d.pass(500);
        // The typed name differs from the one the backend reads, so the face step is refused. A
        // second later there is still no complete mark, and the user record has no no field.
        checkIdCard(d, auth, "李四", "110101199003070011");
        assertTrue(d.until(() -> "姓名或身份证号与证件不符".equals(toast()), 5000));
        d.pass(1000);
        assertEquals(View.GONE, auth.findViewById(R.id.id_complete_iv).getVisibility());
        assertFalse(AppDriver.control("user?phone=" + phone).contains("\"no\""));
        d.closeAll();
    }

    @Test
    public void bothPhotosOfAVehicleLicenceAreUploadedAndTheLicenceIsShownAsChecked() throws Exception {
        AppDriver d = new AppDriver();
        d.signIn("13800002301");
        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        main.findViewById(R.id.menu_auth_tv).performClick();
        assertTrue(d.until(() -> d.screen(UserAuthActivity.class) != null, 3000));
        UserAuthActivity auth = d.screen(UserAuthActivity.class);
        ViewGroup licences = (ViewGroup) auth.findViewById(R.id.xingshi_parent);
        // The vehicle-licence list starts with a single empty entry once it has loaded.
        assertTrue(d.until(() -> licences.getChildCount() == 1, 5000));

        // With no ID card stored yet, the driving-licence front is refused with a toast.
        auth.findViewById(R.id.jiashi_face1_iv).performClick();
        d.pass(200);
        assertEquals("请先上传身份证信息", toast());

        View licence = licences.getChildAt(0);
        assertEquals(View.GONE, licence.findViewById(R.id.xingshi_complete_iv).getVisibility());
        // Picking both photos of the empty entry uploads it. It then shows as checked, and a new
        // empty entry is appended, making two children.
        pickPhoto(d, auth, licence.findViewById(R.id.xingshi_face1_iv), "front.jpg");
        pickPhoto(d, auth, licence.findViewById(R.id.xingshi_face2_iv), "back.jpg");
        assertTrue(d.until(() -> "行驶证上传成功".equals(toast()), 10000));
        // the checked licence, then an empty one for the next car
        assertTrue(d.until(() -> licences.getChildCount() == 2, 5000));
        assertEquals(View.VISIBLE, licences.getChildAt(0).findViewById(R.id.xingshi_complete_iv).getVisibility());
        assertEquals(View.GONE, licences.getChildAt(1).findViewById(R.id.xingshi_complete_iv).getVisibility());
        d.closeAll();
    }
}
