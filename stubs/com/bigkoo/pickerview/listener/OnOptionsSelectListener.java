// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): only the members this project calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the chosen row of each level when the picker's confirm button is tapped. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
