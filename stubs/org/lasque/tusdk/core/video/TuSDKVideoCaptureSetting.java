/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): TuSDKVideoCaptureSetting. */
package org.lasque.tusdk.core.video;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

/**
 * How the camera captures: frame rate, camera, frame size and codec.
 */
public class TuSDKVideoCaptureSetting {
    /** The encoder used for the captured frames. */
    public enum AVCodecType {
        HW_CODEC
    }

    public int fps = 30;
    public CameraConfigs.CameraFacing facing = CameraConfigs.CameraFacing.Back;
    public TuSdkSize videoSize = new TuSdkSize(640, 480);
    public AVCodecType videoAVCodecType = AVCodecType.HW_CODEC;
}
