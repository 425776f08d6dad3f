/*
 * Drives the car list from the main menu: adding a car with plate, brand, colour, fuel and year,
 * editing its plate, and deleting it. A second test checks that the plate editor refuses plates of
 * the wrong length. The tap helper clicks and then lets the app run for 200 ms. The cards helper
 * reads each card's plate and brand in list order, so list contents compare as one string such as
 * [粤B12345, 速腾].
 */
package com.selvito.feibotong.module_userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvito.feibotong.AppDriver;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarListTest {

    @Test
    public void aCarAddedWithPlateBrandFuelAndYearIsListedEditedAndDeleted() {
        AppDriver d = new AppDriver();
        d.signIn("13800000261");
        Activity main = d.start(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        tap(d, main, R.id.menu_car_tv);
        d.pass(1000);
        CarListActivityNew list = d.screen(CarListActivityNew.class);
        tap(d, list, R.id.carlist_add_iv);
        d.pass(500);

        // The add screen is taken as whatever is on top after the list's add icon was tapped.
        Activity add = d.top();
        tap(d, add, R.id.car_carnumber_rl);
        d.pass(500);
        Activity plate = d.screen(EditCarNumberActivity.class);
        // The province comes from a dialog, and the rest is typed in lower case with a space.
        // After confirming, the add screen shows it upper-cased with no space: 粤 plus b 12345
        // becomes 粤B12345.
        tap(d, plate, R.id.tv_province);
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "粤");
        AppDriver.type(plate, R.id.et_carnumner, "b 12345");
        tap(d, plate, R.id.btn_sure);
        d.back();
        assertEquals("粤B12345", text(add, R.id.car_carnumber_tv));

        tap(d, add, R.id.car_brand_rl);
        d.pass(1000);
        Activity bind = d.screen(BindCarActivityNew.class);
        RecyclerView brands = (RecyclerView) bind.findViewById(R.id.brands_recycler);
        AppDriver.clickText(brands, "大众");
        RecyclerView types = (RecyclerView) bind.findViewById(R.id.brandType_recycler);
        // The type list fills only after the brand click loads it, so the wait needs both adapter
        // items and laid-out child views before clicking a type by its text.
        d.until(() -> types.getAdapter().getItemCount() > 0 && types.getChildCount() > 0, 3000);
        AppDriver.clickText(types, "速腾");
        d.back();
        assertEquals("速腾", text(add, R.id.car_brand_tv));

        tap(d, add, R.id.color_red_iv);
        tap(d, add, R.id.oil_type_rl);
        d.pass(1000);
        // The fuel and year dialogs are confirmed with whatever they preselect. The edit screen
        // later shows 92# as the saved fuel.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(d, add, R.id.year_type_rl);
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(d, add, R.id.car_save_btn);
        d.pass(1000);
        d.back();
        d.pass(1000);
        assertEquals("[粤B12345, 速腾]", cards(list).toString());

        ((ViewGroup) list.findViewById(R.id.carlist_cars_parent_ll)).getChildAt(0).performClick();
        d.pass(500);
        // Clicking the first card opens the edit screen on top, filled with the saved values.
        Activity edit = d.top();
        assertEquals("92#", text(edit, R.id.oil_type_tv));
        tap(d, edit, R.id.car_carnumber_rl);
        d.pass(500);
        Activity plate2 = d.top();
        // Only the typed part changes and the province 粤 stays, giving 粤C54321 after saving.
        AppDriver.type(plate2, R.id.et_carnumner, "C54321");
        tap(d, plate2, R.id.btn_sure);
        d.back();
        tap(d, edit, R.id.car_save_btn);
        d.pass(1000);
        d.back();
        d.pass(1000);
        assertEquals("[粤C54321, 速腾]", cards(list).toString());

        // The title's right-hand action, a click on the first card, the sure button and the
        // dialog's submit button together delete the only car, leaving an empty list.
        tap(d, list, R.id.tv_right_operation);
        ((ViewGroup) list.findViewById(R.id.carlist_cars_parent_ll)).getChildAt(0).performClick();
        tap(d, list, R.id.carlist_sure_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        d.pass(1000);
        assertEquals("[]", cards(list).toString());
    }

    @Test
    public void aPlateOfTheWrongLengthIsRefused() {
        AppDriver d = new AppDriver();
        Activity plate = d.start(new Intent(RuntimeEnvironment.getApplication(), EditCarNumberActivity.class));
        // B1234 is five typed characters and is refused for the 7-character plate. With the
        // new-energy box checked, B12345 is refused for the 8-character one. The screen stays open
        // after both refusals.
        AppDriver.type(plate, R.id.et_carnumner, "B1234");
        tap(d, plate, R.id.btn_sure);
        assertEquals("请输入7位车牌号码", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) plate.findViewById(R.id.new_cb)).setChecked(true);
        AppDriver.type(plate, R.id.et_carnumner, "B12345");
        tap(d, plate, R.id.btn_sure);
        assertEquals("请输入8位新能源车牌", ShadowToast.getTextOfLatestToast());
        assertFalse(plate.isFinishing());
    }

    /** Clicks the view and lets the main looper run (ButterKnife drops a click that follows another unidled). */
    private static void tap(AppDriver d, Activity a, int id) {
        a.findViewById(id).performClick();
        d.pass(200);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Plate and brand of every car card the list shows. */
    private static java.util.List<String> cards(Activity list) {
        // The cards are the LinearLayout's direct children, so the list holds plate then brand for
        // each card. With no cars it is empty and prints as [].
        LinearLayout parent = (LinearLayout) list.findViewById(R.id.carlist_cars_parent_ll);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            out.add(((TextView) parent.getChildAt(i).findViewById(R.id.item_carinfo_carnumber_tv)).getText().toString());
            out.add(((TextView) parent.getChildAt(i).findViewById(R.id.item_carinfo_brand_tv)).getText().toString());
        }
        return out;
    }
}
