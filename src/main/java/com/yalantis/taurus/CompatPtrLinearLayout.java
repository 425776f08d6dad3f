/*
 * A LinearLayout subclass with no behavior of its own; each of its three constructors passes its
 * arguments straight to the matching LinearLayout constructor.
 */
package com.yalantis.taurus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CompatPtrLinearLayout extends LinearLayout {
    public CompatPtrLinearLayout(Context context) {
        super(context);
    }

    public CompatPtrLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatPtrLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
