// Stand-in for com.allen.library SuperTextView (not served by any registry): only the members this project calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvito.feibotong.R;

/**
 * A row with texts on the left (top / middle / bottom), in the centre and on the right
 * (top / middle / bottom), optional icons at both ends and an optional check box at the right.
 * Empty texts take no room. XML attributes: see res/values/stubs_allen.xml.
 */
public class SuperTextView extends LinearLayout {

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    private final ImageView leftIv;
    private final ImageView rightIv;
    private final TextView leftTopTv, leftTv, leftBottomTv;
    private final TextView centerTv;
    private final TextView rightTopTv, rightTv, rightBottomTv;
    private final CheckBox checkBox;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) (8 * context.getResources().getDisplayMetrics().density);

        leftIv = new ImageView(context);
        leftIv.setVisibility(GONE);
        addView(leftIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout left = column(context, Gravity.START);
        leftTopTv = text(left);
        leftTv = text(left);
        leftBottomTv = text(left);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.leftMargin = gap;
        addView(left, leftLp);

        LinearLayout center = column(context, Gravity.CENTER);
        centerTv = text(center);
        centerTv.setGravity(Gravity.CENTER);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout right = column(context, Gravity.END);
        rightTopTv = text(right);
        rightTv = text(right);
        rightBottomTv = text(right);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.rightMargin = gap;
        addView(right, rightLp);

        rightIv = new ImageView(context);
        rightIv.setVisibility(GONE);
        addView(rightIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            setString(leftTv, a.getString(R.styleable.SuperTextView_sLeftTextString));
            setString(leftTopTv, a.getString(R.styleable.SuperTextView_sLeftTopTextString));
            setString(leftBottomTv, a.getString(R.styleable.SuperTextView_sLeftBottomTextString));
            setString(centerTv, a.getString(R.styleable.SuperTextView_sCenterTextString));
            setString(rightTv, a.getString(R.styleable.SuperTextView_sRightTextString));
            setString(rightTopTv, a.getString(R.styleable.SuperTextView_sRightTopTextString));
            setString(rightBottomTv, a.getString(R.styleable.SuperTextView_sRightBottomTextString));
            color(a, R.styleable.SuperTextView_sLeftTextColor, leftTv);
            color(a, R.styleable.SuperTextView_sLeftTopTextColor, leftTopTv);
            color(a, R.styleable.SuperTextView_sLeftBottomTextColor, leftBottomTv);
            color(a, R.styleable.SuperTextView_sCenterTextColor, centerTv);
            color(a, R.styleable.SuperTextView_sRightTextColor, rightTv);
            color(a, R.styleable.SuperTextView_sRightTopTextColor, rightTopTv);
            color(a, R.styleable.SuperTextView_sRightBottomTextColor, rightBottomTv);
            icon(leftIv, a.getDrawable(R.styleable.SuperTextView_sLeftIconRes));
            icon(rightIv, a.getDrawable(R.styleable.SuperTextView_sRightIconRes));
            Drawable leftDrawable = a.getDrawable(R.styleable.SuperTextView_sLeftTvDrawableLeft);
            if (leftDrawable != null) {
                leftTv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                leftTv.setVisibility(VISIBLE);
            }
            setRightTvDrawableRight(a.getDrawable(R.styleable.SuperTextView_sRightTvDrawableRight));
            checkBox.setVisibility(a.getBoolean(R.styleable.SuperTextView_sRightCheckBoxShow, false) ? VISIBLE : GONE);
            checkBox.setChecked(a.getBoolean(R.styleable.SuperTextView_sIsChecked, false));
            Drawable cbRes = a.getDrawable(R.styleable.SuperTextView_sRightCheckBoxRes);
            if (cbRes != null) {
                checkBox.setButtonDrawable(cbRes);
            }
            a.recycle();
        }
    }

    private static LinearLayout column(Context context, int gravity) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return column;
    }

    private static TextView text(LinearLayout column) {
        TextView tv = new TextView(column.getContext());
        tv.setVisibility(GONE);
        column.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private static void setString(TextView tv, CharSequence value) {
        tv.setText(value);
        tv.setVisibility(value == null || value.length() == 0 ? GONE : VISIBLE);
    }

    private static void color(TypedArray a, int index, TextView tv) {
        if (a.hasValue(index)) {
            tv.setTextColor(a.getColor(index, 0));
        }
    }

    private static void icon(ImageView iv, Drawable drawable) {
        iv.setImageDrawable(drawable);
        iv.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence value) {
        setString(leftTv, value);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence value) {
        setString(leftTopTv, value);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence value) {
        setString(leftBottomTv, value);
        return this;
    }

    public SuperTextView setCenterString(CharSequence value) {
        setString(centerTv, value);
        return this;
    }

    public SuperTextView setRightString(CharSequence value) {
        setString(rightTv, value);
        return this;
    }

    public SuperTextView setRightBottomString(CharSequence value) {
        setString(rightBottomTv, value);
        return this;
    }

    public SuperTextView setLeftTextColor(int color) {
        leftTv.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftTopTextColor(int color) {
        leftTopTv.setTextColor(color);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        centerTv.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightTv.setTextColor(color);
        return this;
    }

    public SuperTextView setRightTopTextColor(int color) {
        rightTopTv.setTextColor(color);
        return this;
    }

    /** Puts a drawable at the right of the right text (null removes it). */
    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (drawable != null) {
            rightTv.setVisibility(VISIBLE);
        }
        return this;
    }

    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        rightTv.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setChecked(checked);
        return this;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
