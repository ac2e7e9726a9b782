/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): TuSdkSize. */
package org.lasque.tusdk.core.struct;

/**
 * A width and height in pixels.
 */
public class TuSdkSize {
    public int width;
    public int height;

    public TuSdkSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A copy of the size. */
    public static TuSdkSize create(TuSdkSize size) {
        return new TuSdkSize(size.width, size.height);
    }

    /** True when both sides are positive. */
    public boolean isSize() {
        return width > 0 && height > 0;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
