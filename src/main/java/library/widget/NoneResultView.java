/*
 * Builds an empty-state view in code: a vertical, centred column of a hidden ImageView over a grey
 * 15sp TextView holding the default string. The setters change those two children in place, and
 * the picture becomes visible only through setImageResource or setContent.
 */
package library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.library.R;

/**
 * What a list shows when it has nothing: an optional picture above a line of text (暂无数据
 * until another is set).
 */
public class NoneResultView extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTextView;

    public NoneResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        // Hidden until an image is set, so a text-only view takes no space for it.
        mImageView.setVisibility(GONE);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(15);
        mTextView.setTextColor(getResources().getColor(R.color.lib_text_grey));
        // A 12dp gap above the text, converted to pixels; at density 2.0 that is 24px.
        mTextView.setPadding(0, (int) (12 * getResources().getDisplayMetrics().density), 0, 0);
        mTextView.setText(R.string.lib_none_result);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(VISIBLE);
    }

    public void setTextResource(int resId) {
        mTextView.setText(resId);
    }

    /** imageResId -1 shows the text alone. */
    public void setContent(int imageResId, String text) {
        // -1 is the only value meaning no picture; any other value, including 0, goes to
        // setImageResource and makes the image visible.
        if (imageResId == -1) {
            mImageView.setVisibility(GONE);
        } else {
            setImageResource(imageResId);
        }
        mTextView.setText(text);
    }
}
