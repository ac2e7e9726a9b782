/* Stand-in for Baidu Location SDK's LocationClient (not served; it locates through native code, GPS and Baidu's servers). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports this device's position to its listeners on the main thread after start, then again each
 * scan span while started. The position comes from the settings stubs.location.latitude and
 * stubs.location.longitude (defaults 39.915 and 116.404); a setting of "none" reports an unknown
 * position. The stand-in does not convert between coordinate systems.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(read("stubs.location.latitude", 39.915),
                    read("stubs.location.longitude", 116.404));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private static double read(String key, double fallback) {
        String value = System.getProperty(key);
        if ("none".equals(value)) {
            return Double.MIN_VALUE;
        }
        return value == null ? fallback : Double.parseDouble(value);
    }
}
