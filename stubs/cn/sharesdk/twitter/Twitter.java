/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): Twitter. */
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

/**
 * The Twitter platform: its name for ShareSDK.getPlatform, and its share parameters.
 */
public class Twitter {
    public static final String NAME = "Twitter";

    public static class ShareParams extends Platform.ShareParams {
    }
}
