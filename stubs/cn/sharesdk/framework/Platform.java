/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): Platform. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A social platform that content is shared to. No app or server is reached: a share with a title,
 * text or link completes, and the result holds what was shared; an empty one is an error.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** The action code of a share. */
    public static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    /** What a share sends. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    public Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        final HashMap<String, Object> res = new HashMap<>(sp.params);
        res.put("platform", name);
        final boolean empty = TextUtils.isEmpty((String) sp.params.get("title"))
                && TextUtils.isEmpty((String) sp.params.get("text")) && TextUtils.isEmpty((String) sp.params.get("url"));
        // Only completion or an error is ever reported, never onCancel, which ShareSDK calls when
        // the user backs out of a share.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (empty) {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, res);
                }
            }
        });
    }
}
