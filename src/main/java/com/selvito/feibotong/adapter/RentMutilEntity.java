/*
 * Exposes orderType as the item type that multi-type adapters use to choose a row layout.
 */
package com.selvito.feibotong.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RentMutilEntity implements MultiItemEntity {
    public int orderType;
    @Override
    public int getItemType() {
        return orderType;
    }
}
