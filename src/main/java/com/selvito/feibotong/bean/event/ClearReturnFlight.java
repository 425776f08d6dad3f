/*
 * BaseEvent subclass for clearing the return flight; payload stored in mData.
 */
package com.selvito.feibotong.bean.event;

public class ClearReturnFlight extends BaseEvent {
    public ClearReturnFlight(Object mData) {
        super(mData);
    }
}
