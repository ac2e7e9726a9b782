/* Stand-in for SwipeMenuListView (com.baoyz; not served): SwipeMenuCreator. */
package com.baoyz.swipemenulistview;

/**
 * Fills the menu that a row reveals when swiped.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
