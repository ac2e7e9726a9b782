/* Stand-in for Tencent AVSDK's AVVideoCtrl (the SDK is not served). */
package com.tencent.av.sdk;

/**
 * Video control of a signed-in session. It holds the hook that would process local camera frames
 * before they are sent; a viewer sends none.
 */
public class AVVideoCtrl {
    /** Processes one local camera frame. */
    public interface LocalVideoPreProcessCallback {
        void onFrameReceive(byte[] frame);
    }

    private LocalVideoPreProcessCallback preProcessCallback;

    /**
     * Sets the hook, or removes it with null. Returns whether a hook is now set.
     */
    public boolean setLocalVideoPreProcessCallback(LocalVideoPreProcessCallback callback) {
        preProcessCallback = callback;
        // The hook is only stored: this stub never calls it, while the real SDK passes it each
        // local camera frame.
        return callback != null;
    }
}
