/* Stand-in for Tencent iLive SDK's AVVideoView (the SDK is not served; it renders the room's video with OpenGL). */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One user's video inside an AVRootView. The stand-in decodes no video: a user's arriving video
 * shows as a black frame, and the first one is reported to the RecvFirstFrameListener.
 */
public class AVVideoView extends View {
    /** Told when the first frame of a user's video arrives. */
    public interface RecvFirstFrameListener {
        void onFirstFrameRecved(int width, int height, int angle, String identifier);
    }

    /** How a frame fills the view. */
    public enum ILiveRenderMode {
        BLACK_TO_FILL
    }

    private RecvFirstFrameListener firstFrameListener;
    private GestureDetector gestureDetector;
    private boolean rotate;
    private ILiveRenderMode diffDirectionRenderMode = ILiveRenderMode.BLACK_TO_FILL;
    private ILiveRenderMode sameDirectionRenderMode = ILiveRenderMode.BLACK_TO_FILL;

    public AVVideoView(Context context) {
        super(context);
    }

    public void setRecvFirstFrameListener(RecvFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    /** Whether frames are turned by the angle the sender's camera reports. */
    public void setRotate(boolean rotate) {
        // Rotation and both render modes are only stored in this stub and change nothing, since it
        // draws no frames; the real view renders the video with them.
        this.rotate = rotate;
    }

    public void setDiffDirectionRenderMode(ILiveRenderMode mode) {
        diffDirectionRenderMode = mode;
    }

    public void setSameDirectionRenderMode(ILiveRenderMode mode) {
        sameDirectionRenderMode = mode;
    }

    public void setPosWidth(int width) {
        params().width = width;
        requestLayout();
    }

    public void setPosHeight(int height) {
        params().height = height;
        requestLayout();
    }

    public void setPosLeft(int left) {
        params().leftMargin = left;
        requestLayout();
    }

    public void setPosTop(int top) {
        params().topMargin = top;
        requestLayout();
    }

    /** Shows the first frame of the user's video and reports it. */
    public void showFirstFrame(String userId) {
        setBackgroundColor(Color.BLACK);
        setVisibility(VISIBLE);
        if (firstFrameListener != null) {
            // Reports the view's own size and an angle of 0 here, where the real view reports the
            // arriving frame's size and rotation.
            firstFrameListener.onFirstFrameRecved(getWidth(), getHeight(), 0, userId);
        }
    }

    /** Removes the user's video. */
    void clearFrame() {
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    private FrameLayout.LayoutParams params() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return (FrameLayout.LayoutParams) getLayoutParams();
    }
}
