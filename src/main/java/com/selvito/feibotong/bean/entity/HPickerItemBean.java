/*
 * Picker item that pairs the displayed text with its underlying value. Equality compares only
 * originValue.
 */
package com.selvito.feibotong.bean.entity;

public class HPickerItemBean {
    public HPickerItemBean(String showValue, String originValue) {
        this.showValue = showValue;
        this.originValue = originValue;
    }

    public String showValue;
    public String originValue;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof HPickerItemBean) {
            HPickerItemBean item = (HPickerItemBean) o;
            // A candidate whose originValue is null never matches, even against itself. Otherwise
            // the two originValue strings must be equal, and showValue is ignored.
            if (item.originValue == null) {
                return false;
            }
            return item.originValue.equals(this.originValue);

        } else {
            return false;
        }

    }
}
