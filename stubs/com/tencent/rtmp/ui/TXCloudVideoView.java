/* Stand-in for Tencent LiteAV's TXCloudVideoView (the player SDK is not served for this machine; it renders video with OpenGL). */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The surface a TXLivePlayer shows its video on. The stand-in decodes no video: while a video is
 * shown the surface is a black frame.
 */
public class TXCloudVideoView extends FrameLayout {
    private boolean destroyed;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or clears the video frame; a destroyed surface shows nothing. */
    public void showFrame(boolean show) {
        if (show && !destroyed) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackground(null);
        }
    }

    /** Releases the surface. */
    public void onDestroy() {
        destroyed = true;
        showFrame(false);
    }
}
