/*
 * Moves all children together by one vertical offset to run pull-to-refresh and load-more.
 * dispatchTouchEvent sees every gesture before the children. A downward drag past the touch slop
 * at the content's top becomes a pull that moves the offset by half the finger's travel, while an
 * upward drag at the content's bottom starts loading at once. mStatus keeps any new start from
 * happening until refreshComplete. moveTo animates the offset, and setOffset applies it and sets
 * the header's prompt text.
 */
package library.widget.refreshview.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import my.library.R;

/**
 * Pull-to-refresh layout that can also load more. Its XML child is the content, filling it. As
 * the Mode allows, pulling the content down from its top past the header's height starts
 * onRefreshBegin, and pushing it up at its last row starts onLoadMoreBegin; the header or footer
 * line stays in view until refreshComplete ends either one, and neither starts again before.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    /**
     * The values of mStatus; a pull or a load-more can start only from IDLE.
     */
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    /**
     * The minimum move in pixels before a drag counts as a pull or a push, so taps and small
     * jitters still reach the content.
     */
    private final int mTouchSlop;
    private Mode mMode = Mode.BOTH;
    private PtrDefaultHandler2 mHandler;
    private View mContent;
    private int mStatus = IDLE;
    /** How far the content is moved: down while pulled or refreshing, up while loading more. */
    private float mOffset;
    /**
     * True from the move that starts a pull until the finger lifts; while it is set, moves drive
     * the offset and are kept from the content.
     */
    private boolean mPulling;
    /**
     * mDownY is where the gesture began and is used for the slop test; mLastY is the previous
     * event's y and is used for the pull's per-move step.
     */
    private float mDownY;
    private float mLastY;
    /**
     * Kept so a new moveTo can cancel the running offset animation.
     */
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are added in the constructor, before inflation adds the XML
        // children, so the content comes after them in child order.
        mHeaderView = addLine(50);
        mFooterView = addLine(44);
        mFooterView.setText(R.string.lib_ptr_loading);
    }

    private TextView addLine(int heightDp) {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setTextColor(getResources().getColor(R.color.lib_text_grey));
        // This min height is read back elsewhere as the pull needed to refresh and as how far the
        // content is moved while refreshing or loading.
        line.setMinHeight((int) (heightDp * getResources().getDisplayMetrics().density));
        addView(line);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child that is neither line becomes mContent; the mContent == null test
        // stops the loop once it is found.
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            if (getChildAt(i) != mHeaderView && getChildAt(i) != mFooterView) {
                mContent = getChildAt(i);
            }
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        mHandler = handler;
    }

    /** Shows the header and refreshes; atOnce starts the handler before the header is in place. */
    public void autoRefresh(boolean atOnce) {
        // Ignored while refreshing or loading, and when there is no handler to call.
        if (mStatus != IDLE || mHandler == null) {
            return;
        }
        mStatus = REFRESHING;
        mHeaderView.setText(R.string.lib_ptr_refreshing);
        // With atOnce the handler starts now and the header slides in alongside; otherwise
        // onRefreshBegin waits for the 200ms slide to end.
        if (atOnce) {
            mHandler.onRefreshBegin(this);
            moveTo(mHeaderView.getMinHeight(), false);
        } else {
            moveTo(mHeaderView.getMinHeight(), true);
        }
    }

    public boolean isRefreshing() {
        return mStatus == REFRESHING;
    }

    /** Ends a refresh or a load-more and moves the content back. */
    public void refreshComplete() {
        // IDLE is set at once, so while the content slides back, setOffset again writes the pull
        // or release prompt into the header.
        mStatus = IDLE;
        moveTo(0, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without content or a handler the layout behaves as a plain ViewGroup.
        if (mContent == null || mHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                // Each gesture starts unpulled; mLastY for the down event is set by the shared
                // update after the switch.
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A start is decided only while idle and not yet pulling; during a refresh or a
                // load, moves pass straight to the content.
                if (!mPulling && mStatus == IDLE) {
                    // y grows downward, so y - mDownY > slop means the finger moved down; with
                    // slop 16, a down at 100 and a move at 120 give 20, which may start a pull.
                    if (y - mDownY > mTouchSlop && canRefresh()) {
                        mPulling = true;
                        // The content stops handling this gesture.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Sent through super so the children get the cancel and this method's own
                        // pull logic does not see it.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (mDownY - y > mTouchSlop && canLoadMore()) {
                        // Load-more starts as soon as the upward push passes the slop, without
                        // waiting for release, and the footer slides up into view by its own
                        // height.
                        mStatus = LOADING_MORE;
                        mHandler.onLoadMoreBegin(this);
                        moveTo(-mFooterView.getMinHeight(), false);
                    }
                }
                // The pull step is applied from the very move that set mPulling, measured from the
                // previous event; Math.max keeps the offset from going below 0 when the finger
                // moves back up.
                if (mPulling) {
                    // Half the finger's move, so the pull feels heavy.
                    setOffset(Math.max(0, mOffset + (y - mLastY) / 2));
                    // Updated here because this branch returns before the shared update at the end
                    // of the method.
                    mLastY = y;
                    // Returning true without calling super keeps these moves from the content.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Reaching the header's full height, such as 100px for 50dp at density 2,
                    // commits a refresh and the header settles at exactly that height; a shorter
                    // pull springs back to 0.
                    if (mOffset >= mHeaderView.getMinHeight()) {
                        // The status changes before the text so that setOffset no longer
                        // overwrites the refreshing text while the header settles.
                        mStatus = REFRESHING;
                        mHeaderView.setText(R.string.lib_ptr_refreshing);
                        mHandler.onRefreshBegin(this);
                        moveTo(mHeaderView.getMinHeight(), false);
                    } else {
                        moveTo(0, false);
                    }
                    // The up or cancel is consumed here, so the content, which was already
                    // cancelled, gets no stray event.
                    return true;
                }
                break;
        }
        // Recorded for every forwarded event, so the first pulling move measures its step from the
        // event just before it.
        mLastY = y;
        return super.dispatchTouchEvent(e);
    }

    private boolean canRefresh() {
        // A refresh needs the Mode to allow it and the handler's check to pass; by default that
        // check is the content being at its top.
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                && mHandler.checkCanDoRefresh(this, mContent, mHeaderView);
    }

    private boolean canLoadMore() {
        // canScrollVertically(1) is false when the content is at its last row or cannot scroll at
        // all.
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && !mContent.canScrollVertically(1);
    }

    /** Animates the offset to target; with thenRefresh, onRefreshBegin follows the move. */
    private void moveTo(float target, final boolean thenRefresh) {
        // Only one animator runs at a time, and the new one starts from the current mOffset, where
        // the cancelled one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
        mAnimator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        if (thenRefresh) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator also calls onAnimationEnd when it is cancelled, so a moveTo
                    // that interrupts this slide still triggers the refresh.
                    mHandler.onRefreshBegin(PtrFrameLayout.this);
                }
            });
        }
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        // Every child moves by the same amount, which keeps header, content and footer in line: at
        // an offset equal to the header's height, the header, laid out just above the top, is
        // fully in view.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        // The header shows the pull or release prompt only while idle; during a refresh or a load
        // its text stays fixed.
        if (mStatus == IDLE) {
            mHeaderView.setText(offset >= mHeaderView.getMinHeight()
                    ? R.string.lib_ptr_release : R.string.lib_ptr_pull);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure gives this layout the size its specs allow, and the children are then
        // measured inside the padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean line = child == mHeaderView || child == mFooterView;
            // Header and footer take the full width and their own height, at least their min
            // height, while the content is forced to fill the inner box exactly.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), line
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** The header sits just above the top edge and the footer just below the bottom edge. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // b - t is this view's own height, because children are placed in this view's coordinates.
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // At offset 0 both lines lie outside the layout's box and come into view only through
            // translation.
            int childTop = child == mHeaderView ? top - child.getMeasuredHeight()
                    : child == mFooterView ? bottom : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
