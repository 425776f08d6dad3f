// Stand-in for com.zhouwei.mzbanner (not served by any registry): only the members this project calls.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds one banner page and fills it with the item at position. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
