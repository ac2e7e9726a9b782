/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): Facebook. */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

/**
 * The Facebook platform: its name for ShareSDK.getPlatform, and its share parameters.
 */
public class Facebook {
    public static final String NAME = "Facebook";

    public static class ShareParams extends Platform.ShareParams {
    }
}
