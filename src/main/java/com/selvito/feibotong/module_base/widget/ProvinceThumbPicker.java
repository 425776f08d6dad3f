/*
 * Shows a dialog holding a grid of one-character buttons and reports the tapped button's text to a
 * listener before closing. The constructor inflates the layout and fills the table through
 * initData, and only then sets the content view. onCreate later pins the window to the bottom of
 * the screen and stretches it to the full display width. Every cell shares one click listener that
 * reads the text back from the tapped TextView, so the text shown on a button is exactly the value
 * delivered.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.MyUtils;

public class ProvinceThumbPicker extends Dialog {
    /**
     * Receives the chosen text; when it is null, taps do nothing and the dialog stays open.
     */
    private ProvinceThumbPickerItemListener mListener;

    private TableLayout mProvinceTable;
    /**
     * Rows of labels filled by getProvinces: rows one to three hold 8 entries each and row four
     * holds 7, 31 in all.
     */
    private String[][] mProvinces;

    public interface ProvinceThumbPickerItemListener {
        void OnSelectProvice(String ProviceName);
    }

    public ProvinceThumbPicker(Context context, ProvinceThumbPickerItemListener mListener) {
        super(context, R.style.dialog_style_btm_push);
        this.mListener = mListener;

        View contentView = getLayoutInflater().inflate(R.layout.dialog_select_provice, null);
        mProvinceTable = (TableLayout) contentView.findViewById(R.id.table_provice);

        // Must run after mProvinceTable has been found, because initData adds rows straight into
        // it.
        initData();

        super.setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sets the window to the full display width in pixels, so the stretched columns span the
        // screen from edge to edge.
        layoutParams.width = d.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    private void getProvinces() {
        mProvinces = new String[][]{{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑"},
                {"沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫"},
                {"鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵"},
                {"云", "藏", "陕", "甘", "青", "宁", "新"}};
    }

    public void initData() {

        getProvinces();

        mProvinceTable.setStretchAllColumns(true); // 设置此 TableLayout 中的所有列为拉伸
        mProvinceTable.setPadding(5, 5, 5, 5);

        // The loops are 1-based and fixed at 4 by 8, so they index mProvinces with i - 1 and j -
        // 1; changing the array's shape means changing these bounds too.
        for (int i = 1; i <= 4; i++) {
            TableRow tableRow = new TableRow(getContext());
            for (int j = 1; j <= 8; j++) {
                // Skips cell (4, 8) because the last row holds only 7 entries; without this check
                // mProvinces[3][7] would throw.
                if (i != 4 || j != 8)
                    tableRow.addView(createTableItem(mProvinces[i - 1][j - 1]));
            }
            mProvinceTable.addView(tableRow);
        }
        mProvinceTable.setVisibility(View.VISIBLE);

    }

    /**
     * Shared by every cell; it is only attached to the TextView built in createTableItem, which is
     * why the cast to TextView holds.
     */
    private View.OnClickListener tableItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            TextView textView = (TextView) v;
            String proviceName = (String) textView.getText();

            // Empty text is ignored, and the dialog closes only after the listener has received
            // the value.
            if (mListener != null && !TextUtils.isEmpty(proviceName)) {
                mListener.OnSelectProvice(proviceName);
                dismiss();
            }
        }
    };

    /**
     * Wraps each label in a padded, centred LinearLayout so the fixed 32 by 22 dp button sits in
     * the middle of its stretched table column.
     */
    private LinearLayout createTableItem(String provinceName) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);// 设置布局内容的方向
        linearLayout.setGravity(Gravity.CENTER); // 设置布局内容的位置
        linearLayout.setPadding(6, 10, 6, 10);

        TextView textView = new TextView(getContext());
        textView.setText(provinceName);
        textView.setBackgroundResource(R.drawable.sel_btn_rec_fill_gray);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth((int) MyUtils.dp2px(getContext(), 32));
        textView.setHeight((int) MyUtils.dp2px(getContext(), 22));
        textView.setTextColor(Color.WHITE);
        textView.setOnClickListener(tableItemClickListener);

        linearLayout.addView(textView);
        return linearLayout;
    }

}
