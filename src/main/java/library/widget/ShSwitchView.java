/*
 * Draws and animates an on/off switch. mOn holds the state and mKnobPosition holds where the knob
 * is drawn. setOn sets the state at once and moves the knob either instantly or through a 200ms
 * animator, while performClick flips the state with animation and then notifies the listener.
 * onDraw reads both values, so the track colour changes at once while the knob is still sliding.
 */
package library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import my.library.R;

/**
 * An on/off switch: a rounded track, coloured when on, with a white knob. A tap flips it and
 * tells the OnSwitchStateChangeListener; setOn changes it without telling.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnSwitchStateChangeListener mListener;
    private boolean mOn;
    /** Where the knob stands, 0 at the off end to 1 at the on end. */
    private float mKnobPosition;
    private ValueAnimator mAnimator;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    /** With animated the knob slides to its new end. */
    public void setOn(boolean on, boolean animated) {
        mOn = on;
        // A running slide is stopped first so that two animators never write mKnobPosition
        // together; the new slide starts from wherever the knob stopped, such as 0.4, not from an
        // end.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = on ? 1 : 0;
        if (animated) {
            mAnimator = ValueAnimator.ofFloat(mKnobPosition, target).setDuration(200);
            mAnimator.addUpdateListener(animation -> {
                mKnobPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mKnobPosition = target;
            invalidate();
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state changes before the listener runs, so the listener sees the new value both in
        // its argument and in isOn().
        setOn(!mOn, true);
        if (mListener != null) {
            mListener.onSwitchStateChange(mOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51x31dp, which is 102x62px at density 2, unless the parent's spec fixes or
        // limits the size.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(getResources().getColor(mOn ? R.color.lib_switch_on : R.color.lib_line));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The knob's radius is half the height less a sixteenth of it, which leaves a rim of track
        // around the knob.
        float inset = height / 16;
        // The knob's centre runs from radius to width minus radius; for a 102x62 view at position
        // 0.5 it is 31 + 40 * 0.5 = 51.
        float knobX = radius + (getWidth() - height) * mKnobPosition;
        mPaint.setColor(getResources().getColor(R.color.lib_white));
        canvas.drawCircle(knobX, radius, radius - inset, mPaint);
    }
}
