// Stand-in for com.chad.library BRVAH 2.x (not served by any registry): only the members this project calls.
package com.chad.library.adapter.base.entity;

/** A row whose layout is chosen by its item type (see BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}
