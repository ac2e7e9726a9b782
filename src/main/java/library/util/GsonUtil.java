/*
 * Turns objects into JSON and parses JSON into a given class through one Gson instance that every
 * caller shares.
 */
package library.util;

import com.google.gson.Gson;

/**
 * One shared Gson for turning beans into JSON strings and back.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
