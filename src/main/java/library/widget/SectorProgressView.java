/*
 * Draws a pie chart of mPercent. setPercent clamps the value and invalidates, and onDraw fits a
 * centred square into the view, paints a full background disc and then a filled wedge over it.
 */
package library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import my.library.R;

/**
 * A pie showing a percentage: a grey disc with a coloured sector from the top, clockwise.
 */
public class SectorProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mPercent;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(getResources().getColor(R.color.lib_line));
        mFgPaint.setColor(getResources().getColor(R.color.lib_blue));
    }

    /** percent from 0 to 100; values outside are held to that range. */
    public void setPercent(int percent) {
        // For example, 150 becomes 100 and -5 becomes 0.
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // The largest centred square: in a 200x120 view size is 120 and the square spans 40 to 160
        // horizontally.
        mOval.set(left, top, left + size, top + size);
        canvas.drawOval(mOval, mBgPaint);
        // -90 degrees is twelve o'clock and each percent is 3.6 degrees, so 25 sweeps 90 degrees
        // to three o'clock; true joins the arc to the centre, which makes a wedge.
        canvas.drawArc(mOval, -90, 3.6f * mPercent, true, mFgPaint);
    }
}
