/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout; not served): SwipeBackLayout. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that a drag from a tracked edge slides the content away; let go
 * past a third of the way, the activity finishes, otherwise the content slides back. Edges and
 * the gesture itself can be switched off.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;
    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private int edgeFlags = EDGE_LEFT;
    private boolean enableGesture = true;
    private int trackingEdge;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the activity's window content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /** Sets the edges a drag may start from (EDGE_* flags, 0 for none). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Slides the content out and finishes the activity. */
    public void scrollToFinishActivity() {
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationX(getWidth());
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || getChildCount() == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            trackingEdge = downX < edgeSize ? EDGE_LEFT : downX > getWidth() - edgeSize ? EDGE_RIGHT
                    : downY > getHeight() - edgeSize ? EDGE_BOTTOM : 0;
            trackingEdge &= edgeFlags;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && trackingEdge != 0 && Math.abs(offset(ev)) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (trackingEdge == 0 || content == null) {
            return super.onTouchEvent(ev);
        }
        float offset = offset(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (trackingEdge == EDGE_BOTTOM) {
                    content.setTranslationY(Math.min(0, offset));
                } else {
                    content.setTranslationX(trackingEdge == EDGE_LEFT ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int size = trackingEdge == EDGE_BOTTOM ? getHeight() : getWidth();
                trackingEdge = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > size / 3f) {
                    scrollToFinishActivity();
                } else {
                    content.setTranslationX(0);
                    content.setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** How far the drag has gone along its edge's direction. */
    private float offset(MotionEvent ev) {
        return trackingEdge == EDGE_BOTTOM ? ev.getY() - downY : ev.getX() - downX;
    }
}
