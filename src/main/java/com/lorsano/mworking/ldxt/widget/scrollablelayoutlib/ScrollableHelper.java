/*
 * Answers whether the list of the current page can scroll no further toward its top.
 * ScrollableLayout asks it before moving its header down and before allowing pull-to-refresh, and
 * it always asks about the container set last.
 */
package com.lorsano.mworking.ldxt.widget.scrollablelayoutlib;

import android.view.View;

/**
 * Tells ScrollableLayout whether the list of the page on show is at its top, so that a pull
 * down first scrolls that list and only then brings the header back.
 */
public class ScrollableHelper {

    /**
     * A page whose list scrolls inside ScrollableLayout.
     */
    public interface ScrollableContainer {
        /**
         * This may return null, and isTop then treats the page as being at its top.
         */
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    /**
     * With no container, or a container with no view, the page counts as at the top.
     * canScrollVertically(-1) is false once the view cannot scroll further toward its start, that
     * is, once its content shows from the top.
     */
    public boolean isTop() {
        View view = mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
