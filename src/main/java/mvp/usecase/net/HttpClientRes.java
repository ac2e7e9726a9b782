/*
 * Owns the one shared OkHttpClient. Net builds Retrofit on it, and newCall tags each download with
 * its Context so that cancelRequest can find and cancel the calls of that Context.
 */
package mvp.usecase.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client that the server calls and the file downloads share. A download is tagged with
 * the Context that starts it, so that cancelRequest(Context) stops it when that screen goes.
 */
public class HttpClientRes {
    static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * A GET of url for context; the caller enqueues or executes it.
     */
    public static Call newCall(Context context, String url) {
        return CLIENT.newCall(new Request.Builder().url(url).tag(context).build());
    }

    /**
     * Cancels every queued or running call started for context.
     */
    public static void cancelRequest(Context context) {
        // Both queued and running calls are gathered, so a call that has not started yet is
        // cancelled too.
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        for (Call call : calls) {
            // Tags are compared by identity, so only the very same Context object matches. Calls
            // built without a Context tag are never matched.
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
    }
}
