/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): GSYVideoManager. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The one media player that all player views share: it knows which view plays, pauses it when the
 * screen goes to the background and resumes what it paused.
 */
public class GSYVideoManager {
    private static GSYVideoPlayer current;
    private static boolean pausedByLifecycle;

    /** Makes the view the one that plays; another playing view is released first. */
    public static void setCurrent(GSYVideoPlayer player) {
        GSYVideoPlayer old = current;
        current = player;
        if (old != null && old != player) {
            old.release();
        }
    }

    /** Forgets the view when it is the one that plays. */
    public static void clearCurrent(GSYVideoPlayer player) {
        if (current == player) {
            current = null;
            pausedByLifecycle = false;
        }
    }

    public static GSYVideoPlayer getCurrent() {
        return current;
    }

    public static void onPause() {
        if (current != null && current.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            current.onVideoPause();
            pausedByLifecycle = true;
        }
    }

    public static void onResume() {
        if (current != null && pausedByLifecycle) {
            current.onVideoResume();
        }
        pausedByLifecycle = false;
    }
}
