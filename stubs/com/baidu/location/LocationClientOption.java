/* Stand-in for Baidu Location SDK's LocationClientOption (not served). */
package com.baidu.location;

/**
 * How a LocationClient locates: the coordinate system and the interval between fixes (below
 * 1000 ms means one fix only).
 */
public class LocationClientOption {
    String coorType = "gcj02";
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
