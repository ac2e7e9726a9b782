/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): PlatformActionListener. */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of a platform action such as a share.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
