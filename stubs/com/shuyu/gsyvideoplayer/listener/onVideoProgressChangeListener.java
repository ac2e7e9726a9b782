/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): onVideoProgressChangeListener. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told of the playing position on every clock tick.
 */
public interface onVideoProgressChangeListener {
    /** position is the percent played, as the seek bar shows it: 0 at the start, 100 at the end. */
    void onProgress(int position);
}
