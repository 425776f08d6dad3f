// Stand-in for io.lorbeza.properratingbar (not served by any registry): only the members this project calls.
package io.lorbeza.properratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of ticks (a text symbol, or an image when both tick drawables are given); the first
 * "rating" ticks are drawn selected. When prb_clickable is set, tapping tick n sets the rating to n
 * and calls the RatingListener. Attributes: declare-styleable ProperRatingBar.
 */
public class ProperRatingBar extends LinearLayout {
    private int totalTicks;
    private int rating;
    private boolean clickable;
    private boolean useSymbolicTick;
    private String symbolicTick;
    private int textSize;
    private int textStyle;
    private int normalColor;
    private int selectedColor;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private int tickSpacing;
    private float imageSize;
    private RatingListener listener;

    private final OnClickListener tickClicked = new OnClickListener() {
        @Override
        public void onClick(View v) {
            rating = (int) v.getTag(R.id.prb_child_tag_id) + 1;
            redrawChildren();
            if (listener != null) {
                listener.onRatePicked(ProperRatingBar.this);
            }
        }
    };

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProperRatingBar);
        totalTicks = a.getInt(R.styleable.ProperRatingBar_prb_totalTicks, 5);
        rating = Math.min(a.getInt(R.styleable.ProperRatingBar_prb_defaultRating, 3), totalTicks);
        clickable = a.getBoolean(R.styleable.ProperRatingBar_prb_clickable, false);
        symbolicTick = a.getString(R.styleable.ProperRatingBar_prb_symbolicTick);
        if (symbolicTick == null) {
            symbolicTick = context.getString(R.string.prb_default_symbolic_string);
        }
        textSize = a.getDimensionPixelSize(R.styleable.ProperRatingBar_android_textSize,
                context.getResources().getDimensionPixelOffset(R.dimen.prb_symbolic_tick_default_text_size));
        textStyle = a.getInt(R.styleable.ProperRatingBar_android_textStyle, Typeface.NORMAL);
        normalColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickNormalColor, Color.BLACK);
        selectedColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickSelectedColor, Color.GRAY);
        normalDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickNormalDrawable);
        selectedDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickSelectedDrawable);
        tickSpacing = a.getDimensionPixelOffset(R.styleable.ProperRatingBar_prb_tickSpacing,
                context.getResources().getDimensionPixelOffset(R.dimen.prb_drawable_tick_default_spacing));
        imageSize = a.getDimension(R.styleable.ProperRatingBar_prb_image_size, 0);
        useSymbolicTick = normalDrawable == null || selectedDrawable == null;
        a.recycle();

        setOrientation(HORIZONTAL);
        for (int i = 0; i < totalTicks; i++) {
            addTick(context, i);
        }
        redrawChildren();
    }

    private void addTick(Context context, int index) {
        View tick;
        if (useSymbolicTick) {
            TextView tv = new TextView(context);
            tv.setText(symbolicTick);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (textStyle != Typeface.NORMAL) {
                tv.setTypeface(Typeface.DEFAULT, textStyle);
            }
            tick = tv;
        } else {
            ImageView iv = new ImageView(context);
            iv.setPadding(tickSpacing, tickSpacing, tickSpacing, tickSpacing);
            tick = iv;
        }
        if (clickable) {
            tick.setTag(R.id.prb_child_tag_id, index);
            tick.setOnClickListener(tickClicked);
        }
        if (!useSymbolicTick && imageSize > 0) {
            addView(tick, new LayoutParams(Math.round(imageSize), Math.round(imageSize)));
        } else {
            addView(tick);
        }
    }

    private void redrawChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i < rating;
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? selectedColor : normalColor);
            } else {
                ((ImageView) child).setImageDrawable(selected ? selectedDrawable : normalDrawable);
            }
        }
    }

    public RatingListener getListener() {
        return listener;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public void removeRatingListener() {
        this.listener = null;
    }

    public int getRating() {
        return rating;
    }

    /** Shows the given rating (capped at the number of ticks); the listener is not called. */
    public void setRating(int rating) {
        this.rating = Math.min(rating, totalTicks);
        redrawChildren();
    }
}
