/* Stand-in for JPush's TagAliasCallback (JPush is not served; it needs its native core and push servers). */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of setting the device's alias; responseCode 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
