/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): Wechat. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * The WeChat friends platform: its name for ShareSDK.getPlatform, and its share parameters.
 */
public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
