/* Stand-in for Tencent IM's TIMCallBack (the IM SDK is not served; see the README's stand-in list). */
package com.tencent;

/**
 * Result of an IM call that returns no data.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
