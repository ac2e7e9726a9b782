/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): StandardGSYVideoPlayer. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.onVideoProgressChangeListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The player view with its controls: a video surface (black while a video is shown), the thumb,
 * a signature over the video, a top bar with back and title, a start button, a bottom bar with a
 * seek bar and fullscreen, and a thin progress bar shown while the controls are hidden. A tap on
 * the video shows or hides the controls; they also hide after the dismiss time while playing.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private final View surface;
    private final FrameLayout thumbContainer;
    private final TextView signView;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final TextView titleView;
    private final ImageView startButton;
    private final LinearLayout bottomBar;
    private final SeekBar seekBar;
    private final ImageView fullscreenButton;
    private final ProgressBar bottomProgress;
    private View thumbImageView;
    private boolean thumbPlay;
    private boolean needSign;
    private int dismissControlTime;
    private boolean hideScheduled;
    private onVideoProgressChangeListener progressListener;
    private final OnClickListener thumbClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (thumbPlay && state == CURRENT_STATE_NORMAL) {
                if (callBack != null) {
                    callBack.onClickStartThumb(url, title);
                }
                prepare();
            }
        }
    };
    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            showControls(false);
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is a plain view that draws nothing and only turns black while a video is shown. The
        // library renders the decoded frames on this surface.
        surface = new View(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        signView = new TextView(context);
        signView.setTextColor(0x80FFFFFF);
        addView(signView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        topBar = new LinearLayout(context);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomBar = new LinearLayout(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setMax(100);
        bottomProgress.setVisibility(GONE);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        thumbContainer.setOnClickListener(thumbClick);
        surface.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    if (isFullscreen()) {
                        callBack.onClickBlankFullscreen(url, title);
                    } else {
                        callBack.onClickBlank(url, title);
                    }
                }
                showControls(bottomBar.getVisibility() != VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(duration * bar.getProgress() / 100);
                if (callBack != null) {
                    if (isFullscreen()) {
                        callBack.onClickSeekbarFullscreen(url, title);
                    } else {
                        callBack.onClickSeekbar(url, title);
                    }
                }
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking moves this same view over the content, with no rotation to landscape.
                startWindowFullscreen(getContext(), true, true);
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromWindowFull(getContext());
            }
        });
        updateUi();
    }

    /** Start button: starts, pauses or resumes, by state. */
    private void clickStart() {
        boolean full = isFullscreen();
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (callBack != null) {
                if (full) {
                    callBack.onClickStopFullscreen(url, title);
                } else {
                    callBack.onClickStop(url, title);
                }
            }
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (callBack != null) {
                if (full) {
                    callBack.onClickResumeFullscreen(url, title);
                } else {
                    callBack.onClickResume(url, title);
                }
            }
        } else if (state != CURRENT_STATE_PREPAREING) {
            if (callBack != null) {
                if (state == CURRENT_STATE_ERROR || url.isEmpty()) {
                    callBack.onClickStartError(url, title);
                } else {
                    callBack.onClickStartIcon(url, title);
                }
            }
            prepare();
        }
    }

    @Override
    protected void updateUi() {
        boolean shown = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
        surface.setBackgroundColor(shown ? Color.BLACK : Color.TRANSPARENT);
        thumbContainer.setVisibility(shown || state == CURRENT_STATE_PREPAREING ? GONE : VISIBLE);
        signView.setVisibility(needSign && shown ? VISIBLE : GONE);
        titleView.setText(title);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        seekBar.setProgress(percent);
        bottomProgress.setProgress(percent);
        if (state == CURRENT_STATE_PLAYING && duration > 0 && progressListener != null) {
            progressListener.onProgress(percent);
        }
        if (state != CURRENT_STATE_PLAYING) {
            showControls(true);
        } else if (dismissControlTime > 0 && !hideScheduled) {
            hideScheduled = true;
            handler.postDelayed(hideControls, dismissControlTime);
        }
    }

    private void showControls(boolean show) {
        handler.removeCallbacks(hideControls);
        hideScheduled = false;
        int visibility = show ? VISIBLE : GONE;
        topBar.setVisibility(visibility);
        startButton.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
        bottomProgress.setVisibility(show ? GONE : VISIBLE);
    }

    /** Places the view shown before playback, which starts it when tapped; it leaves its former parent. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setOnClickListener(thumbClick);
        }
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** A signature (such as the viewer's name) over the video while it is shown. */
    public void setSign(boolean need, String text) {
        needSign = need;
        signView.setText(text);
        updateUi();
    }

    /** Milliseconds after which the controls hide while playing; 0 keeps them. */
    public void setDismissControlTime(int ms) {
        dismissControlTime = ms;
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        bottomProgress.setProgressDrawable(drawable);
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        seekBar.setProgressDrawable(drawable);
        seekBar.setThumb(thumb);
    }

    public void setBottomProgressbarHeight(int height) {
        bottomProgress.getLayoutParams().height = height;
        bottomProgress.requestLayout();
    }

    public void setOnProgressChangeListener(onVideoProgressChangeListener listener) {
        progressListener = listener;
    }
}
