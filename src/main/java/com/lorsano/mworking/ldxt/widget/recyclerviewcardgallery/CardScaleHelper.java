/*
 * attachToRecyclerView adds a LinearSnapHelper and a scroll listener that rescales the visible
 * cards after every scroll; getCurrentItemPos asks the snap helper which card is centred.
 */
package com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal list a card gallery: a fling stops with one card in the middle, and the
 * cards shrink a little the farther they are from the middle.
 */
public class CardScaleHelper {

    private static final float MIN_SCALE = 0.9f;

    private RecyclerView mRecyclerView;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scaleCards();
            }
        });
        // Posted so that the first scaling runs after layout, when the children have positions.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scaleCards();
            }
        });
    }

    /**
     * The adapter position of the card in the middle (0 before the list is laid out).
     */
    public int getCurrentItemPos() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        View snapView = layoutManager == null ? null : mSnapHelper.findSnapView(layoutManager);
        return snapView == null ? 0 : layoutManager.getPosition(snapView);
    }

    private void scaleCards() {
        float center = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View card = mRecyclerView.getChildAt(i);
            float cardCenter = (card.getLeft() + card.getRight()) / 2f;
            // Distance is measured in card widths and capped at 1, and the max of 1 keeps a zero
            // width from dividing by zero. A 300 px card 150 px from the centre gives 0.5 and a
            // scale of 0.95; a card one width or more away gives 0.9.
            float distance = Math.min(1f, Math.abs(cardCenter - center) / Math.max(1, card.getWidth()));
            float scale = 1f - (1f - MIN_SCALE) * distance;
            // Only the height shrinks, and scaling leaves left and right unchanged, so the next
            // pass still measures layout positions.
            card.setScaleY(scale);
        }
    }
}
