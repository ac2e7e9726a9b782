/*
 * Keeps hourly usage counters in SharedPreferences by reading the current count through SPHelper
 * and writing it back plus one.
 */
package mvp.model.database;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts usage events (打点). Each event code is counted per hour in the "dadian" preferences
 * under the key yyyyMMddHH + code, which SPHelper.getDaDian reads back and SPHelper.clearDadian
 * empties after an upload.
 */
public class DaDian {

    /**
     * Adds one to this hour's count of the event, e.g. "00010039" at 14:05 on 2024-03-01 counts
     * under "202403011400010039".
     */
    public static void daDian(String code) {
        // The hour stamp follows the device's time zone; SPHelper.init must have run, since
        // SPHelper.dadian is null before it, and a first event reads 0 and stores 1.
        String key = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date()) + code;
        SPHelper.dadian.edit().putInt(key, SPHelper.getDaDian(key) + 1).apply();
    }

}
