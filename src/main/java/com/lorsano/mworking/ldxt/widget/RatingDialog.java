/*
 * Shows a rating bar and a confirm button. setCurrentScore can be called before or after the views
 * exist, and confirm reports the whole star count to the listener.
 */
package com.lorsano.mworking.ldxt.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.lorsano.mworking.ldxt.R;

/**
 * Asks for a score of one to five stars. Confirm hands the score to the listener and leaves the
 * dialog open; the caller closes it once the score is saved.
 */
public class RatingDialog extends Dialog {

    public interface OnRatingConfirmListener {
        void onRatingConfirm(int rating);
    }

    private final OnRatingConfirmListener mListener;
    private RatingBar mRatingBar;
    /**
     * Kept so that a score set before onCreate is applied once the bar is created.
     */
    private int mCurrentScore;

    public RatingDialog(Context context, OnRatingConfirmListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_rating);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
        mRatingBar.setRating(mCurrentScore);
        findViewById(R.id.rating_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float rating is cut to a whole number, so 3.5 stars reports 3; a rating of 0
                // sends nothing.
                int rating = (int) mRatingBar.getRating();
                if (rating > 0) {
                    mListener.onRatingConfirm(rating);
                }
            }
        });
    }

    /**
     * The score shown when the dialog opens (0 when not rated yet).
     */
    public void setCurrentScore(int score) {
        mCurrentScore = score;
        // The bar is null until onCreate runs, which happens when the dialog is first shown.
        if (mRatingBar != null) {
            mRatingBar.setRating(score);
        }
    }
}
