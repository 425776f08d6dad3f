// Stand-in for Android-PickerView 4.x (wheelview part, not served by any registry): only the members this project calls.
package com.contrarywind.interfaces;

/** Items of a picker list that implement this are shown by this text instead of toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
