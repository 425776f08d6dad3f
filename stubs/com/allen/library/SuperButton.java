// Stand-in for com.allen.library SuperButton (not served by any registry): only the members this project calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.selvito.feibotong.R;

/**
 * A Button whose background can be a rounded shape set from XML: fill colour (and a fill for the
 * disabled state), stroke colour and width, corner radius. See res/values/stubs_allen.xml.
 */
public class SuperButton extends Button {

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        // Only solid, disabled-solid, stroke and corner attributes are read. SuperButton's
        // pressed-state selector and gradient attributes have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        if (a.hasValue(R.styleable.SuperButton_sShapeSolidColor) || a.hasValue(R.styleable.SuperButton_sShapeStrokeColor)) {
            int solid = a.getColor(R.styleable.SuperButton_sShapeSolidColor, 0);
            int disabled = a.getColor(R.styleable.SuperButton_sShapeSolidDisabledColor, solid);
            int stroke = a.getColor(R.styleable.SuperButton_sShapeStrokeColor, 0);
            int strokeWidth = a.getDimensionPixelSize(R.styleable.SuperButton_sShapeStrokeWidth, 0);
            float radius = a.getDimension(R.styleable.SuperButton_sShapeCornersRadius, 0);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(disabled, stroke, strokeWidth, radius));
            states.addState(new int[]{}, shape(solid, stroke, strokeWidth, radius));
            setBackground(states);
        }
        a.recycle();
    }

    private static GradientDrawable shape(int solid, int stroke, int strokeWidth, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solid);
        shape.setCornerRadius(radius);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, stroke);
        }
        return shape;
    }
}
