/* Stand-in for Baidu Location SDK's BDLocation (not served; it locates through native code and Baidu's servers). */
package com.baidu.location;

/**
 * A located position; Double.MIN_VALUE means unknown.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
