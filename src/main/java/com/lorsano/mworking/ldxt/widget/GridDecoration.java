/*
 * Gives every grid cell the same offset on all four sides: 4 dp, turned into pixels once in the
 * constructor.
 */
package com.lorsano.mworking.ldxt.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even gaps between the cells of a grid list: half the gap on every side of each cell.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfSpace;

    public GridDecoration(Context context) {
        mHalfSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbouring cells each add their half, so cells sit 8 dp apart, while the outer
        // cells keep 4 dp to the list's edges.
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
