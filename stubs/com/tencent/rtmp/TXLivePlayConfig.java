/* Stand-in for Tencent LiteAV's TXLivePlayConfig (the player SDK is not served for this machine). */
package com.tencent.rtmp;

/**
 * Buffering of a TXLivePlayer: with automatic adjustment the player buffers the minimum cache time
 * before playback begins, otherwise the fixed cache time.
 */
public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime = true;
    private float cacheTime = 5;
    private float minAutoAdjustCacheTime = 1;
    private float maxAutoAdjustCacheTime = 5;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    /** Seconds buffered before playback begins. */
    float startBufferSeconds() {
        return autoAdjustCacheTime ? Math.min(minAutoAdjustCacheTime, maxAutoAdjustCacheTime) : cacheTime;
    }
}
