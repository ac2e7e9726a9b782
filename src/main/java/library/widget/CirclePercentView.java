/*
 * A FrameLayout that draws its ring in onDraw and holds a centred TextView child, drawn after
 * onDraw so the text sits on top. setPercent and resetPercent store a fraction from 0 to 1 and ask
 * for a redraw; onDraw turns the fraction into a sweep angle.
 */
package library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import my.library.R;

/**
 * A ring with a text in its middle. The ring's first layer is a full grey circle; its second
 * layer, in its own colour, covers the share that setPercent gives, clockwise from the top.
 */
public class CirclePercentView extends FrameLayout {

    private final TextView mTextView;
    private final Paint mLayer1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLayer2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless this flag is cleared, and the ring would not show.
        setWillNotDraw(false);
        // Both layers use the same 3dp stroke, so the inset taken from the first layer also fits
        // the second.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mLayer1Paint.setStyle(Paint.Style.STROKE);
        mLayer1Paint.setStrokeWidth(stroke);
        mLayer1Paint.setColor(getResources().getColor(R.color.lib_line));
        mLayer2Paint.setStyle(Paint.Style.STROKE);
        mLayer2Paint.setStrokeWidth(stroke);
        mLayer2Paint.setColor(getResources().getColor(R.color.lib_blue));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Fills score out of total; a total of 0 or less leaves the ring empty. */
    public void setPercent(double total, int score) {
        // The fraction is clamped to 0..1, e.g. total 10 and score 7 give 0.7, a 252 degree sweep;
        // a score of 12 gives a full ring.
        mPercent = total > 0 ? (float) Math.min(1, Math.max(0, score / total)) : 0;
        invalidate();
    }

    public void resetPercent() {
        mPercent = 0;
        invalidate();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setCircleLayer2Color(int color) {
        mLayer2Paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mLayer1Paint.getStrokeWidth() / 2;
        // The ring fits the shorter side and is centred along the longer one, e.g. a 100 x 80 view
        // with a 3px stroke gets the oval from 11.5,1.5 to 88.5,78.5.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        mOval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(mOval, mLayer1Paint);
        // Start angle -90 is the top, and a positive sweep runs clockwise.
        canvas.drawArc(mOval, -90, 360 * mPercent, false, mLayer2Paint);
    }
}
