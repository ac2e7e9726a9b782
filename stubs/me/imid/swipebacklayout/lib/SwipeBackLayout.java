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
 * Wraps an activity's content so that a drag from the left edge slides the content away; let go
 * past a third of the way, the activity finishes, otherwise the content slides back. The edge and
 * the gesture itself can be switched off.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Only the left edge exists here; the library also has right, bottom and all-edge flags.
     */
    public static final int EDGE_LEFT = 1;
    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private int edgeFlags = EDGE_LEFT;
    private boolean enableGesture = true;
    private boolean tracking;
    private float downX;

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

    /** Sets the edges a drag may start from (EDGE_LEFT, or 0 for none). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Slides the content out and finishes the activity. */
    public void scrollToFinishActivity() {
        // Moves the content off at once and finishes with no transition, where the library
        // animates the slide out and finishes once the content is gone.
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
            tracking = (edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && tracking && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (!tracking || content == null) {
            return super.onTouchEvent(ev);
        }
        float offset = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // A fixed third of the width decides here; the library's threshold is settable and
                // a fling also counts.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > getWidth() / 3f) {
                    scrollToFinishActivity();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
