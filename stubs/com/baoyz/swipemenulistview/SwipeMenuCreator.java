// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): only the members this project calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of a row; called once for each row view that is built. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
