/* Stand-in for Tencent iLive SDK's AVRootView (the SDK is not served; it renders the room's video with OpenGL). */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds the room's ten video views: view 0 fills the root, views 1 to 9 are small and wait for
 * other users. setGravity(2) puts the small ones on the right, any other value on the left.
 */
public class AVRootView extends FrameLayout {
    /** Told once the video views exist. */
    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    private static final int COUNT = 10;
    private final AVVideoView[] views = new AVVideoView[COUNT];

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < COUNT; i++) {
            views[i] = new AVVideoView(context);
            addView(views[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (i > 0) {
                views[i].setVisibility(GONE);
            }
        }
    }

    public void setGravity(int gravity) {
        for (int i = 1; i < COUNT; i++) {
            LayoutParams lp = (LayoutParams) views[i].getLayoutParams();
            lp.gravity = gravity == 2 ? Gravity.RIGHT : Gravity.LEFT;
            lp.width = getResources().getDisplayMetrics().widthPixels / 4;
            lp.height = lp.width * 4 / 3;
            lp.topMargin = (i - 1) * lp.height;
            views[i].setLayoutParams(lp);
        }
    }

    public void setSubCreatedListener(final onSubViewCreatedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSubViewCreated();
            }
        });
    }

    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < COUNT ? views[index] : null;
    }

    /** Swaps the places, sizes and indexes of two views. */
    public void swapVideoView(int a, int b) {
        AVVideoView first = views[a];
        AVVideoView second = views[b];
        LayoutParams lpFirst = (LayoutParams) first.getLayoutParams();
        first.setLayoutParams(second.getLayoutParams());
        second.setLayoutParams(lpFirst);
        views[a] = second;
        views[b] = first;
        (a == 0 ? first : second).bringToFront();
    }

    /** Removes every user's video. */
    public void clearUserView() {
        for (AVVideoView view : views) {
            view.clearFrame();
        }
    }
}
