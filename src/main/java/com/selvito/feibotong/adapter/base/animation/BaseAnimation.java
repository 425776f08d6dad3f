package com.selvito.feibotong.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * You can implement this interface to write your own animation.
 */
public interface BaseAnimation {
    /**
     * Returns the animators to run on an item view when it is shown.
     */
    Animator[] getAnimators(View view);
}
