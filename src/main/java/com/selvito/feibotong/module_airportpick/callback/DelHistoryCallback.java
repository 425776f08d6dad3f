/*
 * Single-method callback that hands one MyLocation to whoever implements onDelHistory.
 */
package com.selvito.feibotong.module_airportpick.callback;

import com.selvito.feibotong.bean.entity.MyLocation;

public interface DelHistoryCallback {
    void onDelHistory(MyLocation myLocation);
}
