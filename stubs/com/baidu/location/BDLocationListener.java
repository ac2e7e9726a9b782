/* Stand-in for Baidu Location SDK's BDLocationListener (not served). */
package com.baidu.location;

/**
 * Receives positions from a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
