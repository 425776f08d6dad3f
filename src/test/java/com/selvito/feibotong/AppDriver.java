package com.selvito.feibotong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a person would under Robolectric: starts the launcher from the manifest, lets time pass
 * (the main looper's clock and the network's real time), starts each screen the app asks for, and reads the
 * backend stand-in's control calls (http://127.0.0.1/_standin/...).
 */
public final class AppDriver {
    /** Every screen started so far, in order. */
    public final List<Activity> screens = new ArrayList<>();

    public AppDriver() {
        // ButterKnife's @OnClick handlers ignore clicks until a runnable they post has run; a test that ends right
        // after such a click would leave them ignoring every click of the later tests in this JVM
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    /**
     * A screen's controller is removed when it is destroyed, so no screen is paused or destroyed
     * twice.
     */
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers =
            new java.util.HashMap<>();

    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; an app with no launcher activity fails here with an index error.
        main.setClassName(app, found.get(0).activityInfo.name);
        return start(main);
    }

    public Activity start(Intent intent) {
        try {
            // The intent must name a component; step passes on only those that do.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, as a newly shown screen
            // would be.
            org.robolectric.android.controller.ActivityController<?> c = Robolectric.buildActivity(type, intent).setup();
            Activity a = (Activity) c.get();
            screens.add(a);
            controllers.put(a, c);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen on top: the last one started that is not finishing. */
    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) return screens.get(i);
        }
        return null;
    }

    /**
     * Goes back as the system would once the top screens finished: they are paused and destroyed, the screen
     * beneath gets the result the one above it set (onActivityResult, when setResult was called) and is resumed,
     * so it is the app's foreground screen again. Returns that screen.
     */
    public Activity back() {
        Activity under = top(), above = null;
        // The loop runs downward, so above ends as the screen right over under, the one whose
        // result it gets.
        for (int i = screens.size() - 1; i >= 0 && screens.get(i) != under; i--) {
            org.robolectric.android.controller.ActivityController<?> c = controllers.remove(screens.get(i));
            // No controller means the screen was already destroyed by dropFinished or an earlier
            // back.
            if (c == null) continue;
            c.pause().stop().destroy();
            above = screens.get(i);
        }
        if (under == null) return null;
        // Pausing first lets the result arrive before onResume, the order the system uses.
        controllers.get(under).pause();
        // A result is delivered only when the screen above left a result intent.
        if (above != null && shadowOf(above).getResultIntent() != null) {
            shadowOf(under).receiveResult(above.getIntent(), shadowOf(above).getResultCode(), shadowOf(above).getResultIntent());
        }
        controllers.get(under).resume();
        // Runs what the resumed screen posted and starts any screen it asked for.
        step();
        return under;
    }

    /** Destroys every screen that finished (as the system soon would), so it no longer answers events. */
    public void dropFinished() {
        for (Activity a : screens) {
            // Removing the controller makes this safe to call again.
            org.robolectric.android.controller.ActivityController<?> c = a.isFinishing() ? controllers.remove(a) : null;
            if (c != null) c.pause().stop().destroy();
        }
    }

    /** Finishes and destroys every screen (a test's end), so none of them answers the events of a later test. */
    public void closeAll() {
        for (Activity a : screens) a.finish();
        dropFinished();
    }

    /** Lets the requests in flight land and their answers run (a test's end, so none lands in a later test). */
    public void settle() {
        try {
            // The client is a private static field, hence reflection with a null target.
            java.lang.reflect.Field f = com.selvito.feibotong.module_base.refrofit.FbtApiManager.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
            // An answer's callback is posted to the main looper after its call ends, so both
            // conditions must hold. This waits at most 10 s.
            until(() -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for the given time, starting every screen it asks for. */
    public void pass(long millis) {
        // Real time is used because network answers come on real threads, not on the looper's
        // clock.
        long end = System.currentTimeMillis() + millis;
        // do-while makes pass(0) still run one step; wechatPayResult relies on that.
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app run until the condition holds (at most the given time); returns whether it held. */
    public boolean until(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (!condition.call()) {
                // The condition is checked before the deadline, so one that already holds returns
                // true even with millis 0.
                if (System.currentTimeMillis() > end) return false;
                step();
            }
            return true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void step() {
        // Each step moves the looper 100 ms but sleeps only 20 ms, so the app's clock runs ahead.
        // For example, pass(1500) makes at most about 75 steps, which is up to 7.5 s of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Starts without a component, such as a dial or view intent, are dropped.
            if (next.getComponent() != null) start(next);
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Signs in through the login screen as a person would: types the phone, asks for the SMS code, answers the
     * image code the stand-in sent (read as a phone would get it), types the SMS code and logs in. Returns the
     * login screen.
     */
    public Activity signIn(String phone) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(),
                com.selvito.feibotong.module_main.LoginActivity.class));
        type(login, R.id.phone_edit, phone);
        login.findViewById(R.id.code_send_tv).performClick();
        final android.support.v4.app.FragmentActivity host = (android.support.v4.app.FragmentActivity) login;
        until(() -> verification(host) != null, 5000);
        View dialog = verification(host);
        type(dialog, R.id.login_verification_edit, field(control("codes?phone=" + phone), "imageCode"));
        dialog.findViewById(R.id.login_verification_submit_btn).performClick();
        // The SMS code exists only after the image code was accepted.
        until(() -> !field(control("codes?phone=" + phone), "smsCode").isEmpty(), 5000);
        type(login, R.id.code_edit, field(control("codes?phone=" + phone), "smsCode"));
        login.findViewById(R.id.login_outer).performClick();
        until(login::isFinishing, 5000); // signed in (another user may have been signed in before)
        return login;
    }

    /** The image-code dialog's views, once it shows. */
    private static View verification(android.support.v4.app.FragmentActivity host) {
        List<android.support.v4.app.Fragment> shown = host.getSupportFragmentManager().getFragments();
        // A null fragment list is treated as empty.
        for (android.support.v4.app.Fragment f : shown == null ? new ArrayList<android.support.v4.app.Fragment>() : shown) {
            if (f instanceof com.selvito.feibotong.module_main.LoginVerficationDialogFragment
                    && ((android.support.v4.app.DialogFragment) f).getDialog() != null) {
                return ((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the view under root that shows the text (or its nearest clickable parent, e.g. a list row). */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in\n" + dump(root));
        // The climb stops below a list, so the row is clicked rather than the list.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)
                && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View withText(View v, String text) {
        // Depth-first, so the first match in child order wins. contentEquals also matches styled
        // text.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** A string field of a flat JSON object ("" when absent or null). */
    public static String field(String json, String name) {
        // Throws when the body is not a JSON object.
        com.google.gson.JsonElement e = new com.google.gson.JsonParser().parse(json).getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** First screen of the given type that was started, or null. */
    public <T extends Activity> T screen(Class<T> type) {
        for (Activity a : screens) {
            if (type.isInstance(a)) return type.cast(a);
        }
        return null;
    }

    /**
     * Plays the WeChat app handing a payment result back (errCode 0 paid, -1 failed, -2 cancelled): the open SDK's
     * message to the app's wxapi.WXPayEntryActivity, which is started. Returns that screen.
     */
    public Activity wechatPayResult(int errCode) {
        // Takes any pending starts first, so the next started activity read below is the SDK's.
        pass(0);
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The SDK addresses its message to this class by name.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
        // Under Robolectric the start is only recorded, so it is read back here and started by
        // hand.
        Intent sent = shadowOf(app).getNextStartedActivity();
        sent.putExtra("wx_token_key", args.token); // the mark the SDK looks for on messages from WeChat
        return start(sent);
    }

    /** A control call of the backend stand-in, e.g. control("codes?phone=13800000000"); returns its body. */
    public static String control(String pathAndQuery) {
        try {
            // The port comes from -Dstandin.http.port and defaults to 80.
            URL url = new URL("http://127.0.0.1:" + Integer.getInteger("standin.http.port", 80) + "/_standin/" + pathAndQuery);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // Error bodies are read too, so a 4xx or 5xx answer comes back as text instead of
            // throwing.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of every visible TextView under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Invisible and gone subtrees are skipped whole. dump keeps invisible ones.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The view tree with ids and texts, one view a line. */
    public static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, "", sb);
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        // Gone views are left out; invisible ones are still listed.
        if (v.getVisibility() == View.GONE) return;
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
        }
    }
}
