/*
 * Draws a tap ripple over a RelativeLayout. onTouchEvent records the touch-down point, and
 * performClick starts an animator that grows mRadius from 0 to the view's diagonal in 200ms.
 * dispatchDraw paints the circle over the children on each frame. When the animation ends the
 * circle is cleared and the listener is told.
 */
package library.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import my.library.R;

/**
 * A button area: a tap spreads a circle from the touched point over the whole view, and when it
 * has covered it the OnRippleCompleteListener runs. Its children receive no touches.
 */
public class RippleView extends RelativeLayout {

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private static final int DURATION = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener mOnRippleCompleteListener;
    private float mX;
    private float mY;
    private float mRadius;
    private boolean mRippling;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        mPaint.setColor(getResources().getColor(R.color.lib_ripple));
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mOnRippleCompleteListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so every gesture goes to this view's onTouchEvent from its start and none
        // reaches the children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the down point is kept, so the circle is centred where the finger first touched
            // even if it moved before lifting.
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // A click during a running ripple starts no second animation and so brings no second
        // completion callback, though super.performClick still runs.
        if (!mRippling) {
            mRippling = true;
            // The diagonal is the farthest any touch point inside the view can be from a corner,
            // so the circle ends up covering everything; a 300x400px view ends at radius 500.
            ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
            animator.setDuration(DURATION);
            animator.addUpdateListener(animation -> {
                mRadius = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reset before the listener runs, so the listener may start a new ripple, and
                    // mRadius 0 stops dispatchDraw painting the circle.
                    mRippling = false;
                    mRadius = 0;
                    invalidate();
                    if (mOnRippleCompleteListener != null) {
                        mOnRippleCompleteListener.onComplete(RippleView.this);
                    }
                }
            });
            animator.start();
        }
        return super.performClick();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the circle lies on top of them.
        if (mRadius > 0) {
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }
}
