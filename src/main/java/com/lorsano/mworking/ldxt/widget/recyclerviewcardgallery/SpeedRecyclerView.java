/*
 * Halves both fling speeds before passing them on, so every fling starts at half the speed of the
 * swipe.
 */
package com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The card gallery's list: flings are slowed, so a swipe moves on about one card rather than
 * racing past several.
 */
public class SpeedRecyclerView extends RecyclerView {

    private static final float FLING_SCALE = 0.5f;

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // 4000 px/s becomes 2000, and the cast drops any fraction.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
