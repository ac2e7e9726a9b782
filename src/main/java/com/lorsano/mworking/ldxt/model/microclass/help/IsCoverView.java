/*
 * A marker view whose isCover is true when getGlobalVisibleRect finds no part of it on screen.
 * That is the signal used to keep a page below from starting a refresh.
 */
package com.lorsano.mworking.ldxt.model.microclass.help;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin marker at the foot of a scrolling header: it is covered once the header has scrolled
 * it out of sight, and a page below then must not start pull-to-refresh.
 */
public class IsCoverView extends View {

    public IsCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCover() {
        // getGlobalVisibleRect returns false when the view has no visible area, for example when
        // it is scrolled out of its parent or not shown.
        return !getGlobalVisibleRect(new Rect());
    }
}
