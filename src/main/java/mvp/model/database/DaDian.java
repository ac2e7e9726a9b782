package mvp.model.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts usage events (打点). Each event code is counted per hour in the "dadian" preferences
 * under the key yyyyMMddHH + code, which SPHelper.getDaDian reads back and SPHelper.clearDadian
 * empties after an upload.
 */
public class DaDian {

    private static SharedPreferences dadian;

    public static void init(Context context) {
        dadian = context.getSharedPreferences(SPHelper.DADIAN_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Adds one to this hour's count of the event, e.g. "00010039" at 14:05 on 2024-03-01 counts
     * under "202403011400010039".
     */
    public static void daDian(String code) {
        String key = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date()) + code;
        dadian.edit().putInt(key, dadian.getInt(key, 0) + 1).apply();
    }

}
