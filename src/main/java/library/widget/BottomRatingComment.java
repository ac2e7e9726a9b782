/*
 * Builds, in code, a white bar holding one centred, full-width blue label that works as the
 * comments button; setting a count replaces the label's text.
 */
package library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.library.R;

/**
 * The bar under a course's content that opens its comments and shows how many there are.
 */
public class BottomRatingComment extends LinearLayout {

    private final TextView mCommentTv;

    public BottomRatingComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.lib_white);
        mCommentTv = new TextView(context);
        mCommentTv.setGravity(Gravity.CENTER);
        mCommentTv.setTextSize(15);
        mCommentTv.setTextColor(getResources().getColor(R.color.lib_blue));
        // 48dp converted to pixels with the display density.
        mCommentTv.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        mCommentTv.setText(R.string.lib_comment);
        addView(mCommentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCommentClickListener(View.OnClickListener listener) {
        // The listener sits on the label, which fills the bar's width, so a tap anywhere across
        // the bar reaches it.
        mCommentTv.setOnClickListener(listener);
    }

    /** Shows the number of comments, e.g. "评论(12)". */
    public void setCommentData(int number) {
        // Replaces the plain label with the count filled into the format resource.
        mCommentTv.setText(getResources().getString(R.string.lib_comment_count, number));
    }
}
