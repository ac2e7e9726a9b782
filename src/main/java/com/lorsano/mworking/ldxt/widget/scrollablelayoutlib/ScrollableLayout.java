/*
 * Takes vertical drags before its children see them and spends them on its own scroll offset. That
 * offset runs from 0, with the header fully shown, to the header's measured height. onMeasure
 * records that height in mMaxY and makes the layout taller by the same amount. dispatchTouchEvent
 * decides on each move whether the layout or the page list takes the motion, asking the helper
 * whether the list is at its top. scrollTo clamps every offset and reports it to the listener.
 * With no container set on getHelper(), the list always counts as being at its top.
 */
package com.lorsano.mworking.ldxt.widget.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above paged lists: dragging up first scrolls the header (its first child) out of
 * sight, then the list of the page on show; dragging down scrolls that list back to its top
 * first, then the header in again. The listener hears the header's offset and its height.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    /**
     * This is the distance in pixels a finger must travel from the down point before moves start
     * scrolling the header. Shorter moves go to the children only.
     */
    private final int mTouchSlop;
    private OnScrollListener mListener;
    /**
     * Holds the header height from the last measure, which is the upper bound of the scroll
     * offset. It is 0 until a child has been measured.
     */
    private int mMaxY;
    private float mDownY;
    private float mLastY;
    /**
     * Set once the finger has passed mTouchSlop since the last down, and cleared on the next down.
     */
    private boolean mDragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    /**
     * A pull-to-refresh inside a page may start only with the header fully shown and the page's
     * list at its top.
     */
    public boolean canPtr() {
        return getScrollY() == 0 && mHelper.isTop();
    }

    /**
     * The pages below the header get the whole height, so they fill the screen once the header
     * is scrolled away.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // An UNSPECIFIED height lets the header take its full natural height, whatever the
            // parent allows.
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMaxY = header.getMeasuredHeight();
        }
        // Example: a parent height of 1000 px and a 300 px header give the layout an exact 1300
        // px, so after scrolling 300 px the pages fill the visible 1000 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. It is measured from the previous move, not
                // from the down point.
                float dy = mLastY - y;
                mLastY = y;
                // The slop is checked against the down point while dy is per move, so the move
                // that crosses the slop already scrolls by its own dy.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                // Moving up, a header that is still partly visible absorbs the move. Moving down,
                // the header takes the move only once the list can scroll no further up, so the
                // list returns to its top before the header reappears.
                boolean headerUp = dy > 0 && getScrollY() < mMaxY;
                boolean headerDown = dy < 0 && getScrollY() > 0 && mHelper.isTop();
                // Returning true keeps the move from the children, so the list does not scroll in
                // the same step. Other moves, and every move before the slop is passed, go on to
                // super.
                if (mDragging && (headerUp || headerDown)) {
                    // The cast drops fractions: a dy of 2.7 scrolls 2 px, since mLastY has already
                    // advanced. scrollBy ends in scrollTo below, which clamps the result.
                    scrollBy(0, (int) dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to [0, mMaxY]. With mMaxY at 300, a request of 350 lands at 300 and a request of
        // -20 lands at 0. Every scroll passes here, and the listener hears the clamped value even
        // when it did not change.
        int clamped = Math.max(0, Math.min(mMaxY, y));
        super.scrollTo(x, clamped);
        if (mListener != null) {
            mListener.onScroll(clamped, mMaxY);
        }
    }
}
