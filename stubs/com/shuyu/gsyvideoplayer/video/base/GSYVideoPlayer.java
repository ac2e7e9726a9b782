/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): GSYVideoPlayer. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.File;

/**
 * The playing core of a player view. It decodes nothing: after preparing, it plays from its own
 * clock on the main looper for the setting stubs.media.duration (milliseconds, default 60000) and
 * then completes. An empty URL or a missing local file is a play error. Only one view plays at a
 * time (GSYVideoManager). Window fullscreen moves the view over the activity's content.
 */
public abstract class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final long TICK = 500;
    private static GSYVideoPlayer fullscreenPlayer;
    private static ViewGroup originParent;
    private static int originIndex;
    private static ViewGroup.LayoutParams originParams;
    private static boolean hidActionBar;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected String url = "";
    protected String title = "";
    protected StandardVideoAllCallBack callBack;
    protected int state = CURRENT_STATE_NORMAL;
    protected long position;
    protected long duration;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK, duration);
            if (position >= duration) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                if (callBack != null) {
                    callBack.onAutoComplete(url, title);
                }
            } else {
                updateUi();
                handler.postDelayed(this, TICK);
            }
        }
    };

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the state and position. */
    protected abstract void updateUi();

    /**
     * cacheWithPlay is ignored here. The library, when it is true, caches the stream to disk while
     * playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        handler.removeCallbacks(tick);
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        position = 0;
        duration = 0;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlayLogic() {
        prepare();
    }

    /** Plays from the start, or reports a play error when the source cannot be opened. */
    protected void prepare() {
        GSYVideoManager.setCurrent(this);
        handler.removeCallbacks(tick);
        position = 0;
        String path = url.startsWith("file://") ? url.substring(7) : url;
        // A URL with any scheme other than file always prepares and plays, whether or not it can
        // be reached. The library reports onPlayError when its decoder fails to open the stream.
        if (url.isEmpty() || (!url.contains("://") || url.startsWith("file://")) && !new File(path).isFile()) {
            setState(CURRENT_STATE_ERROR);
            if (callBack != null) {
                callBack.onPlayError(url, title);
            }
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                duration = Long.getLong("stubs.media.duration", 60000L);
                setState(CURRENT_STATE_PLAYING);
                if (callBack != null) {
                    callBack.onPrepared(url, title);
                }
                handler.postDelayed(tick, TICK);
            }
        });
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            handler.removeCallbacks(tick);
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
            handler.postDelayed(tick, TICK);
        }
    }

    protected void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, duration));
        updateUi();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        duration = 0;
        setState(CURRENT_STATE_NORMAL);
        GSYVideoManager.clearCurrent(this);
    }

    public int getCurrentState() {
        return state;
    }

    /** Length in milliseconds, 0 until prepared. */
    public int getDuration() {
        return (int) duration;
    }

    protected boolean isFullscreen() {
        return fullscreenPlayer == this;
    }

    protected void setState(int state) {
        this.state = state;
        Debuger.printfLog("state " + state + " " + url);
        updateUi();
    }

    /** Moves the view over the activity's content, hiding the action bar and status bar as asked. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This view itself is moved and nothing is returned. The library instead builds a new
        // player of the same class, adds it to the window, and returns that new player.
        Activity activity = activityOf(context);
        backFromWindowFull(null);
        if (activity == null || getParent() == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        originParent = (ViewGroup) getParent();
        originIndex = originParent.indexOfChild(this);
        originParams = getLayoutParams();
        originParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenPlayer = this;
        hidActionBar = actionBar && activity.getActionBar() != null;
        if (hidActionBar) {
            activity.getActionBar().hide();
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        updateUi();
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title);
        }
    }

    /**
     * Puts a fullscreen view of the context's activity back in its place. Returns whether there
     * was one.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = fullscreenPlayer;
        Activity activity = player == null ? null : activityOf(player.getContext());
        if (player == null || context != null && activityOf(context) != activity) {
            return false;
        }
        fullscreenPlayer = null;
        ((ViewGroup) player.getParent()).removeView(player);
        originParent.addView(player, originIndex, originParams);
        originParent = null;
        if (activity != null) {
            if (hidActionBar) {
                activity.getActionBar().show();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        player.updateUi();
        if (player.callBack != null) {
            player.callBack.onQuitFullscreen(player.url, player.title);
        }
        return true;
    }

    /** Leaves fullscreen and releases the view that plays. */
    public static void releaseAllVideos() {
        backFromWindowFull(null);
        if (GSYVideoManager.getCurrent() != null) {
            GSYVideoManager.getCurrent().release();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
