/*
 * Declares a single yes-or-no query, hasRentRent, for an implementer to answer.
 */
package com.selvito.feibotong.order_module.daibo.callback;

public interface CheckRentCallBack {
    public boolean hasRentRent();
}
