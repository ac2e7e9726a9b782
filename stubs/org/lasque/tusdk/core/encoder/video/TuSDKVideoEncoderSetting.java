/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): TuSDKVideoEncoderSetting. */
package org.lasque.tusdk.core.encoder.video;

import org.lasque.tusdk.core.struct.TuSdkSize;

/**
 * Output of the video encoder: the size of the recorded frames.
 */
public class TuSDKVideoEncoderSetting {
    public TuSdkSize videoSize;

    /** The setting for recording: 640x480 frames. */
    public static TuSDKVideoEncoderSetting getDefaultRecordSetting() {
        TuSDKVideoEncoderSetting setting = new TuSDKVideoEncoderSetting();
        setting.videoSize = new TuSdkSize(640, 480);
        return setting;
    }
}
