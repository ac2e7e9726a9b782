/* Stand-in for ShareSDK (not served; sharing needs the social apps and their servers): ShareSDK. */
package cn.sharesdk.framework;

/**
 * Gives the platform for a name, such as Wechat.NAME.
 */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
