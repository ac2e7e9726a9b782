/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): SinaWeibo. */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * The Sina Weibo platform: its name for ShareSDK.getPlatform, and its share parameters.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
