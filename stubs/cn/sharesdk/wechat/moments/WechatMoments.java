/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): WechatMoments. */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * The WeChat Moments platform: its name for ShareSDK.getPlatform, and its share parameters.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }
}
