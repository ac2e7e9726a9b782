/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): TuSDKVideoResult. */
package org.lasque.tusdk.core.video;

import java.io.File;

/**
 * A finished recording.
 */
public class TuSDKVideoResult {
    public File videoPath;
}
