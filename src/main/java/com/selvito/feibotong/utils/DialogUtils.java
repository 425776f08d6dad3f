/*
 * Builds the app's dialogs and toasts through static helpers. Each dialog helper inflates a layout
 * resource into a dialog window and attaches the caller's click listeners to its buttons, while
 * the toast helpers pass straight to ZMToast. The AlertDialog helpers call show() first and only
 * then replace the window content and, in some cases, resize it from dimension resources. The
 * plain Dialog helpers return the dialog without showing it. Nothing here dismisses a dialog on
 * click, so callers keep the returned dialog and close it from their listeners.
 */
package com.selvito.feibotong.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.utils.UIUtils;

public class DialogUtils {
	public static void showInfoToast(Context context,String msg){
		ZMToast.info(context,msg);
	}
	public static void showOkToast(Context context,String msg){
		ZMToast.ok(context,msg);
	}
	/**
	 * Shows the same info-level toast as showInfoToast.
	 */
	public static void showSuperToast(Context context,String msg){
		ZMToast.info(context,msg);
	}
	
	/**
	 * Shows a fixed-size two-button confirmation; outside touches are ignored, but setCancelable
	 * is left at its default, so the back key can still close it.
	 */
	public static AlertDialog showAlertDoubleBtnDialog(Context ctx,String alertContent,
			View.OnClickListener cancelListener, View.OnClickListener ensureListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		// show() must run before setContentView because an AlertDialog installs its own content
		// when it is first shown, which would replace a view set earlier.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		View dialogView = View.inflate(ctx, R.layout.alert_dialog_double_btn, null);
		window.setContentView(dialogView);
		int width = UIUtils.getDimens(R.dimen.global_dialog_width);
		int height = UIUtils.getDimens(R.dimen.global_dialog_height);
		// The sizes from global_dialog_width and global_dialog_height are written into the window
		// attributes and re-applied, so the dialog's size comes from these dimensions rather than
		// from the layout.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = height;
		window.setAttributes(lp);
		TextView alert_dialog_content = (TextView)dialogView.findViewById(R.id.alert_dialog_content);
		alert_dialog_content.setText(alertContent);
		alertDialog.setCanceledOnTouchOutside(false);
		// Both ids must resolve to Button views in alert_dialog_double_btn, or the casts throw
		// ClassCastException.
		Button cancelBtn = (Button) dialogView.findViewById(R.id.iv_cancel);
		Button enSureBtn = (Button) dialogView.findViewById(R.id.btn_submit);
		
		cancelBtn.setOnClickListener(cancelListener);
		enSureBtn.setOnClickListener(ensureListener);
		return alertDialog;
	}

	/**
	 * Same dialog as showAlertDoubleBtnDialog, but with caller-supplied button labels; a null name
	 * gives an empty label.
	 */
	public static AlertDialog showAlertDoubleBtnDialogWithBtnName(Context ctx,String alertContent,
			View.OnClickListener cancelListener, View.OnClickListener ensureListener,
			String cancelName, String confirmName) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		View dialogView = View.inflate(ctx, R.layout.alert_dialog_double_btn, null);
		window.setContentView(dialogView);
		int width = UIUtils.getDimens(R.dimen.global_dialog_width);
		int height = UIUtils.getDimens(R.dimen.global_dialog_height);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = height;
		window.setAttributes(lp);
		TextView alert_dialog_content = (TextView)dialogView.findViewById(R.id.alert_dialog_content);
		alert_dialog_content.setText(alertContent);
		alertDialog.setCanceledOnTouchOutside(false);
		Button cancelBtn = (Button) dialogView.findViewById(R.id.iv_cancel);
		Button enSureBtn = (Button) dialogView.findViewById(R.id.btn_submit);
		cancelBtn.setText(cancelName);
		enSureBtn.setText(confirmName);
		cancelBtn.setOnClickListener(cancelListener);
		enSureBtn.setOnClickListener(ensureListener);
		return alertDialog;
	}
	
	/**
	 * Uses the translucent style with no size override and closes on an outside touch; only the
	 * iv_cancel image gets a listener.
	 */
	public static Dialog showNewUserGiftDialog(Context ctx,
			View.OnClickListener cancelListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx, R.style.translusent_dialog).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		View dialogView = View.inflate(ctx, R.layout.dialog_newuser_gift_new, null);
		window.setContentView(dialogView);
		alertDialog.setCanceledOnTouchOutside(true);
		ImageView ivCancel = (ImageView)dialogView.findViewById(R.id.iv_cancel);
		
		
		ivCancel.setOnClickListener(cancelListener);
		return alertDialog;
	}
	
	
	/**
	 * Returned unshown, so the caller must call show(); a plain Dialog keeps content set before
	 * showing.
	 */
	public static Dialog showShareDoubleBtnDialog(Context ctx,String alertContent,
			View.OnClickListener cancelListener, View.OnClickListener ensureListener) {
		Dialog alertDialog = new Dialog(ctx, R.style.translusent_dialog);
		Window window = alertDialog.getWindow();
		View dialogView = View.inflate(ctx, R.layout.dialog_share_double_btn, null);
		window.setContentView(dialogView);
		alertDialog.setCanceledOnTouchOutside(false);
		Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel);
		Button enSureBtn = (Button) dialogView.findViewById(R.id.btn_submit);
		
		cancelBtn.setOnClickListener(cancelListener);
		enSureBtn.setOnClickListener(ensureListener);
		return alertDialog;
	}
	
	
	/**
	 * Builds an unshown loading dialog; isClickable goes to setCancelable, so false stops the back
	 * key from dismissing it.
	 */
	public static Dialog createLoadingDialog(Context context,boolean isClickable) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_layout_wheel, null);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(isClickable);
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
	
	/**
	 * Here the size is applied before the content view is set. With both setCancelable(false) and
	 * setCanceledOnTouchOutside(false), neither the back key nor an outside touch closes the
	 * dialog, so the refuse or accept listener has to dismiss it through the returned dialog.
	 */
	public static Dialog showNewUserFlybeanDialog(Context ctx,
			View.OnClickListener refuseListener,View.OnClickListener acceptListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx, R.style.translusent_dialog).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		View dialogView = View.inflate(ctx, R.layout.dialog_newuser_flybean, null);
		int width = UIUtils.getDimens(R.dimen.newuser_flybean_dialogu_width);
		int height = UIUtils.getDimens(R.dimen.newuser_flybean_dialogu_height);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = height;
		window.setAttributes(lp);
		window.setContentView(dialogView);
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		Button btnAccept = (Button)dialogView.findViewById(R.id.btn_flybean_accept);
		Button btnRefuse = (Button)dialogView.findViewById(R.id.btn_flybean_refuse);
		btnRefuse.setOnClickListener(refuseListener);
		btnAccept.setOnClickListener(acceptListener);
		return alertDialog;
	}

	/**
	 * Like showShareDoubleBtnDialog, this is returned unshown and also fills in a user name and a
	 * head picture.
	 */
	public static Dialog showShareLocBtnDialog(Context ctx, String name, String headPic,
									   View.OnClickListener cancelListener, View.OnClickListener ensureListener) {
		Dialog alertDialog = new Dialog(ctx, R.style.translusent_dialog);
		Window window = alertDialog.getWindow();
		View dialogView = View.inflate(ctx, R.layout.dialog_shareloc, null);
		window.setContentView(dialogView);
		alertDialog.setCanceledOnTouchOutside(false);
		Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel);
		Button enSureBtn = (Button) dialogView.findViewById(R.id.btn_submit);
		ImageView imageView = (ImageView)dialogView.findViewById(R.id.head_iv);
		TextView userName = (TextView) dialogView.findViewById(R.id.username_tv);
		userName.setText(name);
		// The shared ImageLoader instance loads headPic into the head image and fills it in once
		// loading finishes, so the dialog can appear before the picture does.
		ImageLoader.getInstance().displayImage(headPic, imageView);
		cancelBtn.setOnClickListener(cancelListener);
		enSureBtn.setOnClickListener(ensureListener);
		return alertDialog;
	}

	
}
