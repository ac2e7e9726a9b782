/*
 * Wraps a classic pull-to-refresh frame in refresh-only mode. setOnRefreshListener installs the
 * handler that passes the start of a pull to the listener, and finishRefreshing ends the refresh
 * and tells the listener.
 */
package com.lorsano.mworking.ldxt.widget;

import android.content.Context;
import android.util.AttributeSet;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

/**
 * Pull-down-to-refresh frame around the small-experience feed: pulling the list down from its
 * top calls onRefresh, and finishRefreshing closes the header and calls onRefreshFinished.
 */
public class SmartisanSmallExperienceRefreshableLayout extends PtrClassicFrameLayout {

    public interface PullToRefreshListener {
        void onRefresh();

        void onRefreshFinished();
    }

    private PullToRefreshListener mListener;

    public SmartisanSmallExperienceRefreshableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(Mode.REFRESH);
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        mListener = listener;
        // Until this is called no handler is set, so a pull starts nothing here; calling it again
        // replaces both the handler and the listener.
        setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mListener.onRefresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Mode REFRESH: the feed loads no more by pushing up.
            }
        });
    }

    public void finishRefreshing() {
        refreshComplete();
        // The check lets finishRefreshing run before any listener is set.
        if (mListener != null) {
            mListener.onRefreshFinished();
        }
    }
}
