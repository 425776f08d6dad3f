package com.selvito.feibotong.order_module.daibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.datepicker.wheelview.WheelView;
import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.event.RefreshDaiboOrderEvent;
import com.selvito.feibotong.module_userinfo.AddOrEditCarActivityNew;
import com.selvito.feibotong.module_userinfo.EditCarNumberActivity;
import com.selvito.feibotong.order_module.ParkSelServiceActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the valet jobs as a person does them, shared by the valet tests. */
public final class ValetSteps {
    private ValetSteps() {}

    /** Signs in and opens the booking form as the home screen does; waits for the default terminal. */
    public static ParkingOrderActivity openForm(AppDriver d, String phone) {
        // Comes first: the previous test may have left the view binder's clicks off.
        clicksEnabled();
        d.signIn(phone);
        ParkingOrderActivity form = (ParkingOrderActivity) d.start(
                new Intent(RuntimeEnvironment.getApplication(), ParkingOrderActivity.class));
        // The default terminal is filled in after the form opens.
        d.until(() -> text(form, R.id.address_tv).length() > 0, 5000);
        return form;
    }

    /** The form has no car: tapping the car row opens the car editor; adds 粤B12345 (速腾, red, 92#). */
    public static void addCar(AppDriver d, ParkingOrderActivity form) {
        tap(d, form, R.id.carinfo_rl);
        d.pass(500);
        Activity add = d.screen(AddOrEditCarActivityNew.class);
        tap(d, add, R.id.car_carnumber_rl);
        d.pass(500);
        Activity plate = d.screen(EditCarNumberActivity.class);
        tap(d, plate, R.id.tv_province);
        // The province picker is a dialog, not a screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "粤");
        AppDriver.type(plate, R.id.et_carnumner, "B12345");
        tap(d, plate, R.id.btn_sure);
        // Back from the plate screen to the car editor.
        d.back();
        tap(d, add, R.id.car_brand_rl);
        pickModel(d, "大众", "速腾");
        tap(d, add, R.id.color_red_iv);
        tap(d, add, R.id.oil_type_rl);
        dialogButton(d, "确定");
        tap(d, add, R.id.year_type_rl);
        dialogButton(d, "确定");
        tap(d, add, R.id.car_save_btn);
        // On failure the latest toast and the editor's views are reported to explain why no car
        // came back.
        if (!d.until(() -> text(form, R.id.car_tv).length() > 0, 5000)) {
            throw new AssertionError("no car; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "\n" + AppDriver.dump(add.getWindow().getDecorView()));
        }
        // Leaves the car editor for the form.
        d.back();
    }

    /** On the brand screen just opened (BindCarActivityNew), picks the brand and then its type, and goes back. */
    public static void pickModel(AppDriver d, String brand, String type) {
        d.pass(1000);
        Activity bind = d.top();
        RecyclerView brands = (RecyclerView) bind.findViewById(R.id.brands_recycler);
        // Brands load after the screen opens; clicking before rows exist finds nothing.
        d.until(() -> brands.getChildCount() > 0, 5000);
        clickText(bind.findViewById(R.id.brands_recycler), brand);
        RecyclerView types = (RecyclerView) bind.findViewById(R.id.brandType_recycler);
        // Both the adapter and laid-out rows are needed: clickText searches views, not adapter
        // data.
        d.until(() -> types.getAdapter().getItemCount() > 0 && types.getChildCount() > 0, 3000);
        clickText(types, type);
        d.back();
    }

    /**
     * The view binder ignores clicks until the main looper runs the re-enabling task it posted after a click (one flag
     * for the whole process); a test that ended right after a click left it off, so a new test turns it back on.
     */
    static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            // The flag is static, hence the null instance.
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the screen's view once clicks count again (the view binder ignores one that follows another at once). */
    public static void tap(AppDriver d, Activity a, int id) {
        // Gives the main looper time to run the re-enable task posted after the previous click.
        d.pass(200);
        a.findViewById(id).performClick();
    }

    /** Waits for the dialog showing the button and presses it. */
    static void dialogButton(AppDriver d, String text) {
        d.until(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 5000);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        d.pass(200);
    }

    /** Waits for the popup on top to show the text and clicks it. */
    public static void popupText(AppDriver d, String text) {
        // The popup may open or fill in late, so it waits for the text itself.
        d.until(() -> popup() != null && find(popup().getContentView(), text) != null, 5000);
        clickText(popup().getContentView(), text);
        d.pass(500);
    }

    /** Opens the time picker and confirms the day (0 = first offered) and time item of the wheel shown. */
    public static void pickTime(AppDriver d, ParkingOrderActivity form, int day, int time) {
        form.findViewById(R.id.time_rl).performClick();
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.month_day)).setCurrentItem(day);
        ((WheelView) picker.findViewById(day == 0 ? R.id.hour_min_2 : R.id.hour_min)).setCurrentItem(time);
        picker.findViewById(R.id.tv_save_date).performClick();
        d.pass(300);
    }

    /** Books a valet order for today (a little over two hours ahead) with a new car; returns its order screen. */
    public static ParkingReserveSuccessActivity book(AppDriver d, String phone) {
        ParkingOrderActivity form = openForm(d, phone);
        addCar(d, form);
        // The checkbox toggles, so it is clicked only when unchecked; clicking a checked one would
        // clear it.
        if (!((android.widget.CheckBox) form.findViewById(R.id.protocal_cb)).isChecked()) {
            form.findViewById(R.id.protocal_cb).performClick();
        }
        // Day 0 with time item 3 gives the time the two-hour rule accepts.
        pickTime(d, form, 0, 3);
        form.findViewById(R.id.submit_btn).performClick();
        // On failure the toast and the form's views are reported.
        if (!d.until(() -> d.screen(ParkSelServiceActivity.class) != null, 5000)) {
            throw new AssertionError("no services screen; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "\n" + AppDriver.dump(form.getWindow().getDecorView()));
        }
        d.screen(ParkSelServiceActivity.class).findViewById(R.id.submit_btn).performClick();
        d.until(() -> d.screen(ParkingReserveSuccessActivity.class) != null
                && text(d.screen(ParkingReserveSuccessActivity.class), R.id.orderinfo_status_tv).length() > 0, 5000);
        return d.screen(ParkingReserveSuccessActivity.class);
    }

    /** The business moved the order on: the status push makes the open order screen reload it. */
    public static void moveTo(AppDriver d, String serial, int status) {
        // Changes the status on the backend before the refresh event makes the screen reload.
        AppDriver.control("valet/status?serialnumber=" + serial + "&status=" + status);
        // Dropped before and after the reload, so finished screens from earlier steps or from the
        // reload never count as the top.
        d.dropFinished();
        EventBus.getDefault().post(new RefreshDaiboOrderEvent(null));
        d.pass(1500);
        d.dropFinished();
    }

    public static String serial(Activity orderScreen) {
        return orderScreen.getIntent().getStringExtra("serialnumber");
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses the confirm button of the dialog on top. */
    public static void confirm(AppDriver d) {
        // Only the latest alert dialog counts; confirming twice works because the first confirm
        // opens a second dialog.
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_submit_btn).performClick();
        d.pass(1000);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing the text (a check or radio button itself, or the row holding it). */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in\n" + AppDriver.dump(root));
        // Climbs to the nearest clickable ancestor. It stops at a RecyclerView so a list row gets
        // the click rather than the list, and at a CompoundButton, which handles its own click.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()
                && !(v instanceof android.widget.CompoundButton)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares with any CharSequence, styled text included. The search is
        // depth-first, so the first match in child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
