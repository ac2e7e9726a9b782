/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): CameraConfigs. */
package org.lasque.tusdk.core.utils.hardware;

/**
 * Camera choices.
 */
public class CameraConfigs {
    /** Which camera captures. */
    public enum CameraFacing {
        Front, Back
    }

    /** How the camera suppresses light flicker. */
    public enum CameraAntibanding {
        Auto
    }
}
