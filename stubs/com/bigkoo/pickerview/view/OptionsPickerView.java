// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): only the members this project calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A bottom dialog with up to three linked wheels: the second level lists options2.get(first row),
 * the third options3.get(first row).get(second row). Confirm reports the three rows.
 */
public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mDividerColor, mTextColor, mTextSize;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private int mSel1, mSel2, mSel3;
    private Dialog mDialog;
    private NumberPicker mWheel1, mWheel2, mWheel3;

    /**
     * The library builds this view from an OptionsPickerBuilder's options, while this stub takes
     * only a context, a listener, a title, a divider colour, a centre text colour and a text size.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int textSizeSp) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mDividerColor = dividerColor;
        mTextColor = textColorCenter;
        mTextSize = textSizeSp;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    /** Row of the first wheel selected when the dialog opens. */
    public void setSelectOptions(int option1) {
        mSel1 = option1;
        mSel2 = 0;
        mSel3 = 0;
    }

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        mWheel1.setVisibility(View.VISIBLE);
        fill(mWheel1, mOptions1, mSel1);
        refreshLevel2(mSel2, mSel3);
        mDialog.show();
    }

    private void refreshLevel2(int sel2, int sel3) {
        int i1 = mWheel1.getValue();
        List<T> level2 = mOptions2 == null || i1 >= mOptions2.size() ? null : mOptions2.get(i1);
        mWheel2.setVisibility(level2 == null ? View.GONE : View.VISIBLE);
        fill(mWheel2, level2, sel2);
        List<T> level3 = null;
        if (level2 != null && mOptions3 != null && i1 < mOptions3.size()) {
            List<List<T>> areas = mOptions3.get(i1);
            int i2 = mWheel2.getValue();
            level3 = areas == null || i2 >= areas.size() ? null : areas.get(i2);
        }
        mWheel3.setVisibility(level3 == null ? View.GONE : View.VISIBLE);
        fill(mWheel3, level3, sel3);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(selected >= 0 && selected < texts.length ? selected : 0);
        wheel.setEnabled(n > 0);
    }

    /**
     * This stub always shows the picker in a Dialog at the bottom of the window, while the library
     * by default attaches its picker to the activity's decor view and uses a dialog only in its
     * dialog mode.
     */
    private Dialog createDialog() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", pad);
        TextView title = barText(mTitle, pad);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        TextView confirm = barText("确定", pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        View line = new View(mContext);
        line.setBackgroundColor(mDividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setPadding(pad, pad, pad, pad);
        mWheel1 = wheel();
        mWheel2 = wheel();
        mWheel3 = wheel();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(mWheel1, lp);
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(lp));
        wheels.addView(mWheel3, new LinearLayout.LayoutParams(lp));
        root.addView(wheels);

        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel2(0, 0));
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel2(newVal, 0));
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            mSel1 = mWheel1.getValue();
            mSel2 = mWheel2.getVisibility() == View.VISIBLE ? mWheel2.getValue() : 0;
            mSel3 = mWheel3.getVisibility() == View.VISIBLE ? mWheel3.getValue() : 0;
            dialog.dismiss();
            if (mListener != null && mOptions1 != null && mOptions1.size() > 0) {
                mListener.onOptionsSelect(mSel1, mSel2, mSel3, v);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF057DFF);
        return tv;
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // The centre text colour and size are applied only on API 29 and later, where NumberPicker
        // gained these setters, while the library draws its own wheels and styles them on every
        // API level.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mTextColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                    mContext.getResources().getDisplayMetrics()));
        }
        return wheel;
    }
}
