/* Stand-in for MuPDF (the mupdflib viewer; not served, and it renders through native libmupdf): MuPDFReaderView. */
package com.artifex.mupdflib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one page of a document at a time. A fling to the left or right turns the page, a drag is
 * document motion, and a tap is a tap on the document area. Subclasses hear of page moves, taps
 * and motion through the three hooks.
 */
public class MuPDFReaderView extends FrameLayout {
    private final GestureDetector gestures;
    private Adapter adapter;
    private int current;

    public MuPDFReaderView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTapMainDocArea();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                onDocMotion();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    setDisplayedViewIndex(current + (vx < 0 ? 1 : -1));
                }
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    /** Moves to a page, kept within the document. */
    public void setDisplayedViewIndex(int index) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        show(Math.max(0, Math.min(index, adapter.getCount() - 1)));
        onMoveToChild(current);
    }

    /** Hook: the page at index is now shown. */
    protected void onMoveToChild(int index) {
    }

    /** Hook: the document area was tapped. */
    public void onTapMainDocArea() {
    }

    /** Hook: the document is being dragged. */
    protected void onDocMotion() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    private void show(int index) {
        current = index;
        View recycled = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (adapter != null && index < adapter.getCount()) {
            addView(adapter.getView(index, recycled, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
