/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): RegionHandler. */
package org.lasque.tusdk.impl.view.widget;

import android.graphics.RectF;

import org.lasque.tusdk.core.struct.TuSdkSize;

/**
 * Works out which part of the camera view is recorded, as fractions of the view.
 */
public interface RegionHandler {
    /** Told when the recorded region changes. */
    interface RegionChangerListener {
        void onRegionChanged(RectF rectPercent);
    }

    void setWrapSize(TuSdkSize wrapSize);

    float getRatio();

    void setRatio(float ratio);

    RectF getRectPercent();

    RectF changeWithRatio(float ratio, RegionChangerListener listener);
}
