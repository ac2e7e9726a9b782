/*
 * Turns a web address or a resource id into a Uri for image loading; nothing is fetched here.
 */
package library.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Uris for image views (Fresco): a web address, or a drawable of this app.
 */
public class UriUtil {

    /**
     * An empty address gives null, which leaves the image view empty.
     */
    public static Uri getHttpUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * Fresco's uri for a local resource id.
     */
    public static Uri getResourceUri(int resId) {
        // The id is written in decimal after the scheme's three slashes.
        return Uri.parse("res:///" + resId);
    }
}
