/*
 * Builds the app's pop-up dialogs and toasts through static helpers that keep no state between
 * calls. Each dialog helper inflates its own layout into a fresh dialog window, fills in texts and
 * attaches the caller's click listeners to its buttons. Every AlertDialog helper shows the dialog
 * before replacing its window content, and most of them then resize the window to the shared
 * global dialog dimensions. Some plain Dialog helpers return an unshown dialog that the caller
 * must show. Button listeners leave the dialog open unless the caller dismisses the returned
 * dialog; only the two password dialogs dismiss themselves from their button.
 */
package com.selvito.feibotong.module_base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.UpdateReturnFlightResp;
import com.selvito.feibotong.bean.resp.VipRightsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ZMToast;

public class DialogUtils {

    /**
     * Both toast helpers pass their arguments unchanged to ZMToast: the info style here and the ok
     * style in the next method.
     */
    public static void showInfoToast(Context mContext, String showInfo) {
        ZMToast.info(mContext, showInfo);
    }

    public static void showOkToast(Context mContext, String showInfo) {
        ZMToast.ok(mContext, showInfo);
    }

    /**
     * Shows a title, a body and two buttons whose labels are always set from the arguments, so a
     * null label shows an empty button instead of the layout's text. Touching outside cancels it.
     * Listeners are attached as given, so the caller keeps the returned dialog to dismiss it from
     * a click.
     */
    public static AlertDialog showTitleAndContenntDialog(Context mContext, String title,
                                                         String content, String cancleBtnStr,
                                                         String sureBtnStr,
                                                         View.OnClickListener cancleListener, View.OnClickListener sureListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // show() must come before setContentView because AlertDialog builds its own content the
        // first time it is shown, which would replace a view installed earlier.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_title_content, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        // The size comes from dimension resources and only takes effect once the changed
        // attributes are written back through setAttributes, because the window is already
        // showing.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title_tv);
        titleView.setText(title);
        TextView contentView = (TextView) view.findViewById(R.id.dialog_content_tv);
        contentView.setText(content);

        alertDialog.setCanceledOnTouchOutside(true);
        Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);
        Button sureBtn = (Button) view.findViewById(R.id.dialog_submit_btn);
        cancleBtn.setText(cancleBtnStr);
        sureBtn.setText(sureBtnStr);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * Same steps as the title dialog but content only, with its own layout. Null or empty label
     * arguments keep the layout's button text; for example, cancleText "" leaves the cancel button
     * as the layout defines it.
     */
    public static AlertDialog showCallCarDialog(Context mContext, String content,
                                                View.OnClickListener cancleListener, View.OnClickListener sureListener,
                                                String cancleText, String sureText) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.alert_dialog_callcar, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView tv = (TextView) view.findViewById(R.id.alert_dialog_content);
        tv.setText(content);

        // Only outside touch is switched off; setCancelable is never called, so the builder's
        // default lets the back key still cancel.
        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);
        if (!TextUtils.isEmpty(cancleText)) cancleBtn.setText(cancleText);

        Button sureBtn = (Button) view.findViewById(R.id.dialog_submit_btn);
        if (!TextUtils.isEmpty(sureText)) sureBtn.setText(sureText);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * Follows the same steps as the call-car helper with a different layout. Both wrapper methods
     * below route through here.
     */
    public static AlertDialog showAlertDoubleBtnDialog_new(Context mContext, String content,
                                                           View.OnClickListener cancleListener, View.OnClickListener sureListener,
                                                           String cancleText, String sureText) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.alert_dialog_double_btn_new, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView tv = (TextView) view.findViewById(R.id.alert_dialog_content);
        tv.setText(content);

        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);
        if (!TextUtils.isEmpty(cancleText)) cancleBtn.setText(cancleText);

        Button sureBtn = (Button) view.findViewById(R.id.dialog_submit_btn);
        if (!TextUtils.isEmpty(sureText)) sureBtn.setText(sureText);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * Takes no label arguments, so both buttons keep the text defined in rent_cancel_dialog.
     */
    public static AlertDialog showRentCancelDialog(Context mContext, String content,
                                                   View.OnClickListener cancleListener, View.OnClickListener sureListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.rent_cancel_dialog, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView tv = (TextView) view.findViewById(R.id.alert_dialog_content);
        tv.setText(content);

        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);

        Button sureBtn = (Button) view.findViewById(R.id.dialog_submit_btn);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * Passes null for both labels, so the isEmpty checks keep the layout's default button text.
     */
    public static AlertDialog showAlertDoubleBtnDialog(Context mContext, String content,
                                                       View.OnClickListener cancleListener, View.OnClickListener sureListener) {
        return showAlertDoubleBtnDialog_new(mContext, content, cancleListener, sureListener, null, null);
    }


    /**
     * Forwards every argument unchanged; empty labels still fall back to the layout text.
     */
    public static AlertDialog showAlertDoubleBtnDialogWithBtnName(Context mContext, String content,
                                                                  View.OnClickListener cancleListener, View.OnClickListener sureListener,
                                                                  String cancleText, String sureText) {
        return showAlertDoubleBtnDialog_new(mContext, content, cancleListener, sureListener, cancleText, sureText);
    }

    /**
     * Same content-only flow using the no-auth layout; labels fall back to the layout when null or
     * empty.
     */
    public static AlertDialog showNoAuthDialog(Context mContext, String content,
                                               View.OnClickListener cancleListener, View.OnClickListener sureListener,
                                               String cancleText, String sureText) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.alert_dialog_no_auth, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView tv = (TextView) view.findViewById(R.id.alert_dialog_content);
        tv.setText(content);

        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);
        if (!TextUtils.isEmpty(cancleText)) cancleBtn.setText(cancleText);

        Button sureBtn = (Button) view.findViewById(R.id.dialog_submit_btn);
        if (!TextUtils.isEmpty(sureText)) sureBtn.setText(sureText);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * Labels are set unconditionally, as in the title dialog, but touching outside does not cancel
     * this one.
     */
    public static AlertDialog showTitleContentWith2Btn(Context mContext, String title, String content, String cancleText, String sureText, View.OnClickListener cancleListener, View.OnClickListener sureListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_getcar_now, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView tvTitle = (TextView) view.findViewById(R.id.getcar_title_tv);
        tvTitle.setText(title);
        TextView tvContent = (TextView) view.findViewById(R.id.getcar_content_tv);
        tvContent.setText(content);

        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancel_btn);
        cancleBtn.setText(cancleText);

        Button sureBtn = (Button) view.findViewById(R.id.dialog_submit_btn);
        sureBtn.setText(sureText);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * 取消违规提示dialog，内容支持Html
     */
    public static AlertDialog showAirpickCancelBreachDialog(Context mContext,
                                                            String content,
                                                            View.OnClickListener cancleListener,
                                                            View.OnClickListener sureListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_airpick_cancel_breach, null);
        window.setContentView(view);

        // 设置dialog的宽高
        int dialogWidth = UIUtils.getDimens(R.dimen.global_dialog_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.global_dialog_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);

        // 设置内容
        TextView tvContent = (TextView) view.findViewById(R.id.content_tv);
        // The content is parsed as HTML, so markup such as <b> renders as styled text. This layout
        // uses its own view ids rather than the shared dialog_* ids.
        tvContent.setText(Html.fromHtml(content));

        // Unlike the other content-only dialogs, touching outside cancels this one.
        alertDialog.setCanceledOnTouchOutside(true);
        Button cancleBtn = (Button) view.findViewById(R.id.cancel_btn);


        Button sureBtn = (Button) view.findViewById(R.id.submit_btn);


        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }


    /**
     * Themed with DialogStyle and not resized, so its size comes from the theme and layout. Only
     * the close image gets a listener.
     */
    public static Dialog showNewUserGiftDialog(Context mContext, View.OnClickListener cancleListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle).create();

        alertDialog.show();
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_newuser_gift_new, null);
        window.setContentView(view);

        alertDialog.setCanceledOnTouchOutside(true);
        ImageView cancleBtn = (ImageView) view.findViewById(R.id.iv_cancel);
        cancleBtn.setOnClickListener(cancleListener);
        return alertDialog;
    }

    /**
     * A plain Dialog that is never shown here: the caller must call show() on the result. A plain
     * Dialog accepts its content before showing, so no show-first order is needed.
     */
    public static Dialog showShareDoubleBtnDialog(Context mContext, String content, View.OnClickListener cancleListener, View.OnClickListener sureListener) {
        Dialog alertDialog = new Dialog(mContext, R.style.translusent_dialog);
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_share_double_btn, null);
        window.setContentView(view);


        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.btn_cancel);

        Button sureBtn = (Button) view.findViewById(R.id.btn_submit);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);

        return alertDialog;
    }


    /**
     * The view is inflated with a null parent, so it has no layout params of its own; MATCH_PARENT
     * params are supplied when it is installed. The dialog is returned unshown.
     */
    public static Dialog createLoadingDialog(Context context, boolean isCancle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_layout_wheel, null);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(isCancle);// 是否可以用“返回键”取消
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        return loadingDialog;

    }

    /**
     * Sizes the window from its own dimension pair before installing the view. Back key and
     * outside touch are both disabled, so the user leaves it through the buttons. The refuse
     * button gets cancleListener and the accept button gets sureListener.
     */
    public static Dialog showNewUserFlybeanDialog(Context mContext, View.OnClickListener cancleListener, View.OnClickListener sureListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.translusent_dialog).create();

        alertDialog.show();
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_newuser_flybean, null);
        int dialogWidth = UIUtils.getDimens(R.dimen.newuser_flybean_dialogu_width);
        int dialogHeight = UIUtils.getDimens(R.dimen.newuser_flybean_dialogu_height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dialogWidth;
        attributes.height = dialogHeight;
        window.setAttributes(attributes);
        window.setContentView(view);

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Button acceptBtn = (Button) view.findViewById(R.id.btn_flybean_accept);
        Button refuseBtn = (Button) view.findViewById(R.id.btn_flybean_refuse);
        refuseBtn.setOnClickListener(cancleListener);
        acceptBtn.setOnClickListener(sureListener);

        return alertDialog;
    }

    /**
     * Returned unshown. The username goes into its text view and ImageLoader loads imgUrl into the
     * head image.
     */
    public static Dialog showShareLocBtnDialog(Context mContext, String username, String imgUrl, View.OnClickListener cancleListener, View.OnClickListener sureListener) {

        Dialog alertDialog = new Dialog(mContext, R.style.translusent_dialog);
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_shareloc, null);
        window.setContentView(view);


        alertDialog.setCanceledOnTouchOutside(false);
        Button cancleBtn = (Button) view.findViewById(R.id.btn_cancel);

        Button sureBtn = (Button) view.findViewById(R.id.btn_submit);
        ImageView iv = view.findViewById(R.id.head_iv);
        TextView tv = view.findViewById(R.id.username_tv);
        tv.setText(username);
        ImageLoader.getInstance().displayImage(imgUrl, iv);

        cancleBtn.setOnClickListener(cancleListener);
        sureBtn.setOnClickListener(sureListener);
        return alertDialog;
    }

    /**
     * Returned unshown and cancelable by outside touch; no click listeners are attached here.
     */
    public static Dialog createTicketExchangeDialog(Context mContext) {
        Dialog alertDialog = new Dialog(mContext, R.style.translusent_dialog);
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.new_dialog_ticket_exchange, null);
        window.setContentView(view);


        alertDialog.setCanceledOnTouchOutside(true);
        Button sureBtn = (Button) view.findViewById(R.id.dialog_exchange_sure_btn);

        return alertDialog;
    }

    /**
     * Returned unshown, with a window animation set. data must be non-null because its fields are
     * read directly.
     */
    public static Dialog showVipUpdateDialog(Context mContext, VipRightsResp.VipRightsEntity data, final View.OnClickListener listener) {
        Dialog alertDialog = new Dialog(mContext, R.style.translusent_dialog);
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_vip_update, null);
        window.setContentView(view);
        window.setWindowAnimations(R.style.prompt_dialog_anim);

        alertDialog.setCanceledOnTouchOutside(true);
        int res = 0;
        // Levels 20, 40 and 60 select images 2, 3 and 4; any other level, such as 0 or 80, falls
        // to image 1.
        switch (data.level) {
            case 20:
                res = R.mipmap.vip_update_2;
                break;
            case 40:
                res = R.mipmap.vip_update_3;
                break;
            case 60:
                res = R.mipmap.vip_update_4;
                break;
            default:
                res = R.mipmap.vip_update_1;

        }
        view.findViewById(R.id.vip_udpate_bg).setBackground(mContext.getResources().getDrawable(res));
        view.findViewById(R.id.vip_update_godetail_tv).setOnClickListener(listener);
        TextView descTv = view.findViewById(R.id.vip_update_title_tv);
        descTv.setText(data.levelDesc);
        LinearLayout feidouLl = view.findViewById(R.id.vip_feidou_ll);
        TextView feidouTv = view.findViewById(R.id.vip_feidou_tv);
        LinearLayout washLl = view.findViewById(R.id.vip_wash_ll);
        TextView washTv = view.findViewById(R.id.vip_wash_tv);
        LinearLayout baoyangLl = view.findViewById(R.id.vip_baoyang_ll);
        TextView baoyangTv = view.findViewById(R.id.vip_baoyang_tv);
        LinearLayout holidayLl = view.findViewById(R.id.vip_holiday_ll);
        TextView holidayTv = view.findViewById(R.id.vip_holiday_tv);
        // Each benefit row is hidden with GONE when its description is null or empty; for example,
        // washInterestsDesc "" removes the whole wash row.
        if (!TextUtils.isEmpty(data.feidouInterestsDesc)) {
            feidouTv.setText(data.feidouInterestsDesc);
        } else {
            feidouLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.washInterestsDesc)) {
            washTv.setText(data.washInterestsDesc);
        } else {
            washLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.maintenanceInterestsDesc)) {
            baoyangTv.setText(data.maintenanceInterestsDesc);
        } else {
            baoyangLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.holidayInterestsDesc)) {
            holidayTv.setText(data.holidayInterestsDesc);
        } else {
            holidayLl.setVisibility(View.GONE);
        }


        return alertDialog;
    }

    /**
     * Shown immediately. The two share text views get the friend and circle listeners.
     */
    public static Dialog showNewShareDialog(Context mContext, View.OnClickListener shareFriendListener, View.OnClickListener shareCircleListener) {
        Dialog alertDialog = new Dialog(mContext, R.style.translusent_dialog);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_share_new, null);
        window.setContentView(view);
        TextView tv_friend = view.findViewById(R.id.share_wx_tv);
        TextView tv_circle = view.findViewById(R.id.share_circle_tv);
        tv_friend.setOnClickListener(shareFriendListener);
        tv_circle.setOnClickListener(shareCircleListener);
        return alertDialog;
    }


    /**
     * Shown first, then made non-cancelable by both back key and outside touch.
     */
    public static Dialog showGetCarOtherPlace(Context mContext, UpdateReturnFlightResp.RecordEntity data, View.OnClickListener sureListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.translusent_dialog).create();
        alertDialog.show();
        View view = View.inflate(mContext, R.layout.dialog_getcar_other_place, null);
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // alertDialog.findViewById searches the window content, so these lookups only work after
        // setContentView above.
        TextView desc = alertDialog.findViewById(R.id.desc_tv);
        TextView fromAddress = alertDialog.findViewById(R.id.fromAddress_tv);
        TextView toAddress = alertDialog.findViewById(R.id.toAddress_tv);
        // Joins the description and fee with the fee in parentheses; for example, "A" and 30 give
        // "A(30)".
        desc.setText(data.getCarDesc + "(" + data.serviceFee + ")");
        fromAddress.setText(data.fromAddress);
        toAddress.setText(data.toAddress);
        View sureView = alertDialog.findViewById(R.id.sure_rl);


        // With a null sureListener the confirm view gets no click handler.
        if (sureListener != null)
            sureView.setOnClickListener(sureListener);
        return alertDialog;
    }

    /**
     * Shown immediately and returns nothing; its own button closes it through the lambda. isSend
     * picks one of two fixed title and description pairs.
     */
    public static void showParkPickCode(BaseActivityNew mContext, boolean isSend, String password) {

        Dialog dialog = new Dialog(mContext, R.style.translusent_dialog);
        Window window = dialog.getWindow();
        dialog.show();
        View view = View.inflate(mContext, R.layout.dialog_parking_returning_code, null);
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Button sureBtn = (Button) view.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(v -> dialog.dismiss());
        TextView title = view.findViewById(R.id.title_tv);
        TextView desc = view.findViewById(R.id.desc_tv);
        if (isSend) {
            title.setText("送车密码");
            desc.setText("·送车司机为您服务，请与他确认送车密码·");
        } else {
            title.setText("接车密码");
            desc.setText("·接车司机为您服务，请与他确认接车密码·");
        }
        // password must be non-null and hold at least as many characters as password_ll has
        // children, and each child must be a TextView. Character i goes to child i and extra
        // characters are ignored. With four children, "1234" fills "1","2","3","4", while "12"
        // throws ArrayIndexOutOfBoundsException at i = 2.
        LinearLayoutCompat ll = view.findViewById(R.id.password_ll);
        char[] charPassword = password.toCharArray();
        for (int i = 0; i < ll.getChildCount(); i++) {
            TextView tv = (TextView) ll.getChildAt(i);
            // Appending "" turns the char into a String. A bare char would widen to int and select
            // setText(int), which treats the value as a string resource id.
            tv.setText(charPassword[i] + "");
        }
    }

    /**
     * Same digit-per-child fill as the pickup-code dialog, with the same length rule on password,
     * but no title switch.
     */
    public static void showRentGetPassword(BaseActivityNew mContext, String password) {

        Dialog dialog = new Dialog(mContext, R.style.translusent_dialog);
        Window window = dialog.getWindow();
        dialog.show();
        View view = View.inflate(mContext, R.layout.dialog_rent_password, null);
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Button sureBtn = (Button) view.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(v -> dialog.dismiss());
        LinearLayoutCompat ll = view.findViewById(R.id.password_ll);
        char[] charPassword = password.toCharArray();
        for (int i = 0; i < ll.getChildCount(); i++) {
            TextView tv = (TextView) ll.getChildAt(i);
            tv.setText(charPassword[i] + "");
        }
    }

}
