/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): RegionDefaultHandler. */
package org.lasque.tusdk.impl.view.widget;

import android.graphics.Rect;
import android.graphics.RectF;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.RectHelper;

/**
 * The recorded region for a width:height ratio: by default the largest centred rectangle of that
 * ratio inside the view (ratio 0 means the whole view).
 */
public class RegionDefaultHandler implements RegionHandler {
    private TuSdkSize wrapSize;
    private float ratio;
    private RectF rectPercent = new RectF(0, 0, 1, 1);

    @Override
    public void setWrapSize(TuSdkSize size) {
        wrapSize = size;
        rectPercent = recalculate(ratio, wrapSize);
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        rectPercent = recalculate(ratio, wrapSize);
    }

    @Override
    public RectF getRectPercent() {
        return rectPercent;
    }

    @Override
    public RectF changeWithRatio(float ratio, RegionChangerListener listener) {
        setRatio(ratio);
        listener.onRegionChanged(rectPercent);
        return rectPercent;
    }

    protected RectF recalculate(float ratio, TuSdkSize size) {
        if (ratio <= 0 || size == null || !size.isSize()) {
            return new RectF(0, 0, 1, 1);
        }
        Rect rect = RectHelper.makeRectWithAspectRatioInsideRect(new TuSdkSize(Math.round(size.height * ratio), size.height),
                new Rect(0, 0, size.width, size.height));
        return new RectF((float) rect.left / size.width, (float) rect.top / size.height,
                (float) rect.right / size.width, (float) rect.bottom / size.height);
    }
}
