/*
 * Sets card sizes in two steps: onCreateViewHolder sets each card's width from the parent's width,
 * and onBindViewHolder sets its side margins from its position.
 */
package com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a card gallery: each card is narrower than the list, so the neighbours
 * peek in at both sides, and the first and last cards get the extra margin that lets them stop
 * in the middle.
 */
public class CardAdapterHelper {

    /** Gap between two cards, and how much of a neighbour shows, in dp. */
    static final int PAGE_PADDING_DP = 15;
    static final int SHOW_LEFT_CARD_WIDTH_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The width leaves 30 dp at each side, so on a 360 dp list a card is 300 dp wide.
        params.width = parent.getWidth() - dp2px(itemView, 2 * (PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP));
        itemView.setLayoutParams(params);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp2px(itemView, PAGE_PADDING_DP);
        // The first and last cards get 30 dp on their outer side; with the 300 dp card above, the
        // first card's centre is at 30 + 150 = 180 dp, the middle of the list.
        int edge = position == 0 || position == itemCount - 1 ? padding + dp2px(itemView, SHOW_LEFT_CARD_WIDTH_DP) : 0;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Inner sides get half the gap, 7.5 dp, so two cards sit 15 dp apart; a single card gets
        // the edge margin on both sides.
        params.setMargins(position == 0 ? edge : padding / 2, 0, position == itemCount - 1 ? edge : padding / 2, 0);
        itemView.setLayoutParams(params);
    }

    static int dp2px(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                view.getResources().getDisplayMetrics());
    }
}
