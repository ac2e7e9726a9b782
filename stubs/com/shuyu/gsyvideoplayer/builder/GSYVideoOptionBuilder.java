/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): GSYVideoOptionBuilder. */
package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Collects a player's options and applies them with build. The stand-in player has no cover
 * loading, stream cache, touch gestures, rotation, lock, screenshot, GIF, collect, download,
 * share or more buttons, Wi-Fi tip, seek ratio or animations, so those options are accepted and
 * have no effect.
 */
public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private String url = "";
    private boolean cacheWithPlay;
    private String videoTitle = "";
    private boolean needSign;
    private String signText = "";
    private boolean needShowBack = true;
    private boolean needShowFull = true;
    private boolean thumbPlay;
    private int dismissControlTime = 2500;
    private Drawable bottomProgressDrawable;
    private Drawable bottomShowProgressDrawable;
    private Drawable bottomShowProgressThumb;
    private StandardVideoAllCallBack callBack;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) {
        cacheWithPlay = cache;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setNeedSign(boolean need) {
        needSign = need;
        return this;
    }

    public GSYVideoOptionBuilder setSignText(String text) {
        signText = text;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowBack(boolean show) {
        needShowBack = show;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowFull(boolean show) {
        needShowFull = show;
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean play) {
        thumbPlay = play;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int ms) {
        dismissControlTime = ms;
        return this;
    }

    public GSYVideoOptionBuilder setBottomProgressBarDrawable(Drawable drawable) {
        bottomProgressDrawable = drawable;
        return this;
    }

    public GSYVideoOptionBuilder setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        bottomShowProgressDrawable = drawable;
        bottomShowProgressThumb = thumb;
        return this;
    }

    public GSYVideoOptionBuilder setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setCoverImage(String url) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lock) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedShotFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedShotGifFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedCollectFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedDownloadFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedShareFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedMoreFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float ratio) {
        return this;
    }

    /** Applies the options to the player and sets its source. */
    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumbImageView);
        player.setThumbPlay(thumbPlay);
        player.setSign(needSign, signText);
        player.getBackButton().setVisibility(needShowBack ? View.VISIBLE : View.GONE);
        player.getFullscreenButton().setVisibility(needShowFull ? View.VISIBLE : View.GONE);
        player.setDismissControlTime(dismissControlTime);
        if (bottomProgressDrawable != null) {
            player.setBottomProgressBarDrawable(bottomProgressDrawable);
        }
        if (bottomShowProgressDrawable != null) {
            player.setBottomShowProgressBarDrawable(bottomShowProgressDrawable, bottomShowProgressThumb);
        }
        player.setStandardVideoAllCallBack(callBack);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
