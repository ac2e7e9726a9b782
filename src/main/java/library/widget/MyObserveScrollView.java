/*
 * After ScrollView's own handling, passes each change of scroll offset to one optional listener,
 * with the new and old positions.
 */
package library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position change to its ScrollListener.
 */
public class MyObserveScrollView extends ScrollView {

    public interface ScrollListener {
        void scrollOrientation(int l, int t, int oldl, int oldt);
    }

    private ScrollListener mScrollListener;

    public MyObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        // Holds one listener at a time; null stops the reports.
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // Also called for programmatic scrolls such as scrollTo, not only for touch and fling.
            mScrollListener.scrollOrientation(l, t, oldl, oldt);
        }
    }
}
