/*
 * Builds a bottom sheet inside a Dialog. builder inflates the layout and creates the dialog, so it
 * must be called before anything else: setTitle, setCancelable, setCanceledOnTouchOutside and show
 * all use the views or dialog it sets. addSheetItem only records items; show turns the list into
 * rows and opens the dialog. The cancel button only dismisses the sheet and calls no item
 * listener.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvito.feibotong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet: a list of choices over a cancel button, sliding up from the bottom.
 * Usage: new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..)...show(); a tap on an
 * item closes the sheet and then calls that item's listener.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Kept until show, where each entry becomes a row. It is never cleared, so items added later
     * join those already added.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = View.inflate(context, R.layout.view_actionsheet, null);
        // Together with the window width set to MATCH_PARENT below, this makes the sheet span the
        // whole screen width.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        txt_title = (TextView) view.findViewById(R.id.actionsheet_title);
        lLayout_content = (LinearLayout) view.findViewById(R.id.actionsheet_items);
        view.findViewById(R.id.actionsheet_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pins the window to the bottom-left corner with no offset, so it sits along the screen's
        // bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Items are shown in the order added; "which" given to the listener is that order, from 0.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Rows are rebuilt from the list on each show, so showing the same sheet twice does not
        // double them.
        lLayout_content.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            final int which = i;
            final SheetItem item = sheetItemList.get(i);
            // A hairline separates the item from the title or the item above.
            if (i > 0 || txt_title.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                // The line is half a dp high but at least one pixel: density 3 gives 1.5, cut to
                // 1, and density 1 gives 0, raised to 1.
                lLayout_content.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // An item added with a null colour falls back to Blue, whose hex string goes to
            // Color.parseColor.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).getName()));
            textView.setOnClickListener(v -> {
                // Dismissed first, so the sheet is already closing when the listener runs.
                dialog.dismiss();
                if (item.itemClickListener != null) {
                    item.itemClickListener.onClick(which);
                }
            });
            // Each row is 48 dp high, e.g. 132 px at density 2.75, with any fraction cut off.
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener itemClickListener;
        final SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
