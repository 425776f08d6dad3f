// Stand-in for com.byl.datepicker (not served by any registry): only the members this project calls.
package com.byl.datepicker.wheelview;

/** Told when the user starts turning a wheel and when it has come to rest on an item. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
