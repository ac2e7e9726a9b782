/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): onVideoProgressChangeListener. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told of the playing position on every clock tick.
 */
public interface onVideoProgressChangeListener {
    /** position runs from 0 at the start to 100000 at the end. */
    void onProgress(int position);
}
