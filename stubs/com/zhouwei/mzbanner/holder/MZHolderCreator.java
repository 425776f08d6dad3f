// Stand-in for com.zhouwei.mzbanner (not served by any registry): only the members this project calls.
package com.zhouwei.mzbanner.holder;

/** Makes a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
