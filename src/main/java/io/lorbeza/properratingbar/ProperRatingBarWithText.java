/*
 * Shows a row of rating ticks above a text label that names the picked score. Each tick is drawn
 * either as a repeated text symbol or as a pair of normal and selected drawables. The constructor
 * reads the XML attributes in init and only then builds the views in addChildren, because the
 * children depend on the tick count, the tick size and the tick mode that init sets. The shared
 * state is rating and lastSelectedTickIndex, which every shown path keeps exactly one apart. When
 * ticks are clickable, a tap goes through mTickClickedListener, which updates both values,
 * recolors the ticks, moves the label and then notifies the listener.
 */
package io.lorbeza.properratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class  ProperRatingBarWithText extends LinearLayout {
    private static final String TAG = ProperRatingBarWithText.class.getSimpleName();

    // Default values
    private static final int DF_SYMBOLIC_TICK_RES = R.string.prb_default_symbolic_string;
    private static final int DF_TICK_SPACING_RES = R.dimen.prb_drawable_tick_default_spacing;

    private static final int DF_SYMBOLIC_TEXT_NORMAL_COLOR = Color.BLACK;
    private static final int DF_SYMBOLIC_TEXT_SELECTED_COLOR = Color.GRAY;
    private static final int DF_SYMBOLIC_TEXT_SIZE_RES = R.dimen.prb_symbolic_tick_default_text_size;
    private static final int DF_SYMBOLIC_TEXT_STYLE = Typeface.NORMAL;

    private static final int DF_TOTAL_TICKS = 5;
    private static final int DF_DEFAULT_TICKS = DF_TOTAL_TICKS - 2;

    private static final boolean DF_CLICKABLE = false;

    private Context context;
    /**
     * Edge length in pixels of each drawable tick. It is rounded when it is used for layout
     * params.
     */
    private float starImageSize;
    /**
     * Pixel padding set on all four sides of each drawable tick, so it takes room from inside
     * starImageSize rather than adding space between ticks.
     */
    private int tickSpacing;

    private int rating;                 // 默认评分
    private int totalTicks;             // 评分的总数
    private int lastSelectedTickIndex;  // 上次选中的tick索引
    private boolean isClickable;        // 是否可点击

    private boolean useSymbolicTick = false;    // 使用字符还是图片
    private String symbolicTick;                // 字符串

    private int customTextSize;
    private int customTextNormalColor;
    private int customTextSelectedColor;
    private int customTextStyle;
    private Drawable tickNormalDrawable;
    private Drawable tickSelectedDrawable;

    /**
     * Holds the ticks in index order, so child i is tick i; redrawChildren and the click tags both
     * rely on this.
     */
    private LinearLayout mLLStarContainer;
    /**
     * Horizontal row that holds only tvText and sits under the tick row.
     */
    private LinearLayout mLLTextContainer;

    private TextView tvText;

    private String[] textArray;
    private int textColor;

    private RatingListenerWithText listener = null;

    /**
     * init must run before addChildren, since the children are built from values that init reads.
     */
    public ProperRatingBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
        addChildren(context);
    }


    /**
     * Attached only to the children of a clickable bar, and each of those children carries its
     * tick index as a tag.
     */
    private View.OnClickListener mTickClickedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 这个索引从0开始
            lastSelectedTickIndex = (int) v.getTag(R.id.prb_child_tag_id);

            // For example, tapping the third tick gives index 2 and rating 3.
            rating = lastSelectedTickIndex + 1;

            Log.i(TAG, "lastSelectedTickIndex:" + lastSelectedTickIndex);

            redrawChildren();

            showAndHideText(lastSelectedTickIndex);

            // The listener is called last, so getRating inside the callback already returns the
            // new value.
            if (listener != null) {
                listener.onRatePicked(ProperRatingBarWithText.this);
            }
        }
    };

    private void init(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProperRatingBar);

        // getDimension returns pixels, and the fallback 15 is used as raw pixels, not dp.
        starImageSize = array.getDimension(R.styleable.ProperRatingBar_prb_image_size, 15f);

        // 设置默认总tick数
        totalTicks = array.getInt(R.styleable.ProperRatingBar_prb_totalTicks, DF_TOTAL_TICKS);

        // 设置默认评分Tick数
        rating = array.getInt(R.styleable.ProperRatingBar_prb_defaultRating, DF_DEFAULT_TICKS);

        // 评分不超过总tick数
        if (rating > totalTicks) {
            // Only the upper bound is clamped: a rating of 7 with 5 ticks becomes 5, while a
            // rating of 0 leaves the index at -1, so no tick is selected.
            rating = totalTicks;
        }

        // 按评分选中对应的TICK
        lastSelectedTickIndex = rating - 1;

        isClickable = array.getBoolean(R.styleable.ProperRatingBar_prb_clickable, DF_CLICKABLE);

        // 使用字符
        symbolicTick = array.getString(R.styleable.ProperRatingBar_prb_symbolicTick);

        // 如果没有提供，那么设置一个默认的字符串
        if (symbolicTick == null) {

            symbolicTick = context.getString(DF_SYMBOLIC_TICK_RES);
        }

        // Stored in pixels, which is why addSymbolicChild sets the text size with COMPLEX_UNIT_PX.
        customTextSize = array.getDimensionPixelSize(R.styleable.ProperRatingBar_android_textSize,
                context.getResources().getDimensionPixelOffset(DF_SYMBOLIC_TEXT_SIZE_RES));

        customTextStyle = array.getInt(R.styleable.ProperRatingBar_android_textStyle, DF_SYMBOLIC_TEXT_STYLE);

        customTextNormalColor = array.getColor(R.styleable.ProperRatingBar_prb_symbolicTickNormalColor, DF_SYMBOLIC_TEXT_NORMAL_COLOR);

        customTextSelectedColor = array.getColor(R.styleable.ProperRatingBar_prb_symbolicTickSelectedColor, DF_SYMBOLIC_TEXT_SELECTED_COLOR);

        // 使用一个图片
        tickNormalDrawable = array.getDrawable(R.styleable.ProperRatingBar_prb_tickNormalDrawable);

        // 使用一个图片
        tickSelectedDrawable = array.getDrawable(R.styleable.ProperRatingBar_prb_tickSelectedDrawable);

        tickSpacing = array.getDimensionPixelOffset(R.styleable.ProperRatingBar_prb_tickSpacing,
                context.getResources().getDimensionPixelOffset(DF_TICK_SPACING_RES));

        // 任一为null，那使用字符
        if (tickNormalDrawable == null || tickSelectedDrawable == null) {
            // Image mode needs both drawables because redrawChildSelection swaps between them, so
            // if either is missing the text symbol is used.
            useSymbolicTick = true;
        }


        // Called only after every attribute has been read, because the TypedArray must not be used
        // once it is recycled.
        array.recycle();
    }

    private void addChildren(Context context) {
        mLLStarContainer = new LinearLayout(context);

        mLLTextContainer = new LinearLayout(context);
        mLLTextContainer.setOrientation(HORIZONTAL);

        // showAndHideText reads this array by tick index and hides the label for a tapped index
        // beyond its five entries.
        textArray = new String[]{"糟糕", "较差", "一般", "还行", "满意"};
        textColor = Color.argb(0xFF, 0xF9, 0xBE, 0x00);

        // 添加评分项到容器
        for (int i = 0; i < totalTicks; i++) {
            // Children are added in order from 0 to totalTicks - 1, which matches their tags and
            // the getChildAt lookups.
            addChild(context, i);
        }

        // 刷新容器内每个项的选中状态
        redrawChildren();

        // 设置方向：竖直
        setOrientation(VERTICAL);

        // 设置TextView
        tvText = new TextView(context);
        // Placeholder text; the view stays invisible until a tap calls showAndHideText, which
        // replaces this text.
        tvText.setText("中文");
        tvText.setTextColor(textColor);
        tvText.setVisibility(INVISIBLE);
        mLLTextContainer.addView(tvText);

        // With vertical orientation and this order, the ticks sit above the label.
        addView(mLLStarContainer);
        addView(mLLTextContainer);
    }

    private void addChild(Context context, int index) {
        // The same flag picks the cast in redrawChildren, so all children must be built in one
        // mode.
        if (useSymbolicTick) {
            addSymbolicChild(context, index);
        } else {
            addDrawableChild(context, index);
        }
    }

    private void addSymbolicChild(Context context, int index) {
        TextView view = new TextView(context);

        // 字符串
        view.setText(symbolicTick);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize);

        // The typeface is only changed for a non-normal style; otherwise the TextView keeps its
        // default.
        if (customTextStyle != Typeface.NORMAL) {
            view.setTypeface(Typeface.DEFAULT, customTextStyle);
        }

        // Non-clickable ticks get no tag and no listener, so taps on them do nothing.
        if (isClickable) {
            // 设置tag和索引
            view.setTag(R.id.prb_child_tag_id, index);
            view.setOnClickListener(mTickClickedListener);
        }

        // 添加View到容器
        mLLStarContainer.addView(view);
    }

    private void addDrawableChild(Context context, int index) {
        ImageView view = new ImageView(context);

        // 指定位置大小等参数LayoutParams
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        view.setLayoutParams(params);

        // With a size of 16 and a spacing of 4, only 8 pixels per side are left for the drawable.
        view.setPadding(tickSpacing, tickSpacing, tickSpacing, tickSpacing);

        if (isClickable) {
            // 设置tag和索引
            view.setTag(R.id.prb_child_tag_id, index);
            view.setOnClickListener(mTickClickedListener);
        }

        // 添加进容器
        mLLStarContainer.addView(view);
    }

    private void showAndHideText(int index) {
        if (index >= textArray.length) {
            tvText.setVisibility(INVISIBLE);
            return;
        }
        String szText = textArray[index];

        // tvText sits inside a LinearLayout, so its params are LinearLayout.LayoutParams and can
        // hold a left margin.
        LayoutParams params = (LayoutParams) tvText.getLayoutParams();

        float textSize = getResources().getDimension(R.dimen.prb_text_size);

        // Moves the label right by one prb_text_size per index; for example, index 3 with a 20
        // pixel size gives a 60 pixel margin.
        int leftMargin = (int) (index * textSize);

        params.leftMargin = leftMargin;

        tvText.setText(szText);

        tvText.setVisibility(VISIBLE);

        // Setting the params again requests a new layout, so the changed margin takes effect.
        tvText.setLayoutParams(params);
    }

    // 重新设置所有Child
    private void redrawChildren() {
        // Tick i is drawn as selected when i <= lastSelectedTickIndex; with index 2, ticks 0, 1
        // and 2 are selected and the rest are normal.
        for (int i = 0; i < totalTicks; i++) {
            if (useSymbolicTick) {
                TextView view = (TextView) mLLStarContainer.getChildAt(i);

                // 判断是否是选中状态
                redrawChildSelection(view, i <= lastSelectedTickIndex);
            } else {
                // 图片
                ImageView view = (ImageView) mLLStarContainer.getChildAt(i);

                // 判断是否是选中还是未选中状态，并设置Drawable
                redrawChildSelection(view, i <= lastSelectedTickIndex);
            }
        }
    }

    // 选中还是非选中状态，用图片
    private void redrawChildSelection(ImageView view, boolean isSelected) {
        if (isSelected) {
            // 显示选中图片
            view.setImageDrawable(tickSelectedDrawable);
        } else {
            // 显示未选默认图片
            view.setImageDrawable(tickNormalDrawable);
        }
    }

    // 选中还是非选中状态，用字符
    private void redrawChildSelection(TextView view, boolean isSelected) {
        if (isSelected) {
            // 设置选中色
            view.setTextColor(customTextSelectedColor);
        } else {
            // 设置未选中色
            view.setTextColor(customTextNormalColor);
        }
    }

    /**
     * Null if no listener was ever set, or after removeRatingListener.
     */
    @Nullable
    public RatingListenerWithText getListener() {
        return listener;
    }

    public void setListener(RatingListenerWithText listener) {
        this.listener = listener;
    }

    public void removeRatingListener() {
        this.listener = null;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Clamps only the upper bound, as init does; it recolors the ticks but does not move the label
     * or notify the listener.
     */
    public void setRating(int rating) {
        if (rating > totalTicks) {
            rating = totalTicks;
        }

        this.rating = rating;
        this.lastSelectedTickIndex = rating - 1;

        redrawChildren();
    }
}
