/*
 * The callbacks a PtrFrameLayout calls: two abstract start methods, plus a refresh check that
 * subclasses may override.
 */
package library.widget.refreshview.core;

import android.view.View;

/**
 * What a PtrFrameLayout starts: a refresh when pulled down, a load of more when pushed up.
 */
public abstract class PtrDefaultHandler2 {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    /** By default a pull may refresh once the content is scrolled to its top. */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false once the content can scroll no further up, that is,
        // when it is at its top.
        return !content.canScrollVertically(-1);
    }
}
