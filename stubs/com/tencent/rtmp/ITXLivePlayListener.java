/* Stand-in for Tencent LiteAV's ITXLivePlayListener (the player SDK is not served for this machine; see the README). */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Player events (TXLiveConstants.PLAY_*; negative ones are errors) and network status.
 */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
