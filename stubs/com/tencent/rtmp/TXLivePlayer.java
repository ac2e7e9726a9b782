/* Stand-in for Tencent LiteAV's TXLivePlayer (the player SDK is not served for this machine; it decodes video natively). */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

/**
 * Plays a video from its own clock on the main looper: LOADING, BEGIN after the config's buffer
 * time, a PROGRESS event each second, END at the end. It decodes nothing; a video lasts the
 * setting stubs.media.duration (milliseconds, default 60000). A missing local file or an empty
 * URL reports PLAY_ERR_NET_DISCONNECT.
 */
public class TXLivePlayer {
    private static final long TICK = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private int renderMode;
    private long duration;
    private long position;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK, duration);
            reportProgress();
            if (position >= duration) {
                stop();
                event(TXLiveConstants.PLAY_EVT_PLAY_END, "play end");
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig playConfig) {
        config = playConfig;
    }

    public void setRenderMode(int mode) {
        // The mode is kept but never read here, so it does not change how the picture fills the
        // view, as it does in the real player.
        renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener playListener) {
        listener = playListener;
    }

    /**
     * Starts from the beginning. Returns 0, or -1 when the source cannot be played.
     */
    public int startPlay(String url, int type) {
        // The type argument is ignored in this stub. The source is judged only by whether the URL
        // has a scheme or names an existing file. The real player uses the type to choose how to
        // open the source.
        stop();
        position = 0;
        if (TextUtils.isEmpty(url) || (!url.contains("://") && !new File(url).isFile())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "cannot open the source");
                }
            });
            return -1;
        }
        duration = Long.getLong("stubs.media.duration", 60000L);
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "loading");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    showFrame(true);
                    event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
                    handler.postDelayed(tick, TICK);
                }
            }
        }, (long) (config.startBufferSeconds() * 1000));
        return 0;
    }

    public void pause() {
        handler.removeCallbacks(tick);
        playing = false;
    }

    public void resume() {
        if (!playing && duration > 0 && position < duration) {
            playing = true;
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
            handler.postDelayed(tick, TICK);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Moves to the given second. */
    public int seek(int seconds) {
        position = Math.max(0, Math.min(seconds * 1000L, duration));
        reportProgress();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        stop();
        position = 0;
        duration = 0;
        if (clearLastFrame) {
            showFrame(false);
        }
        return 0;
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    private void showFrame(boolean show) {
        if (playerView != null) {
            playerView.showFrame(show);
        }
    }

    private void reportProgress() {
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (position / 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (duration / 1000));
        if (listener != null) {
            listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
        }
    }

    private void event(int event, String description) {
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
