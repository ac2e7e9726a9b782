/* Stand-in for Tencent iLive SDK's ILiveCallBack (the SDK is not served; see the README's stand-in list). */
package com.tencent.ilivesdk;

/**
 * Result of an asynchronous iLive call, delivered on the main thread.
 */
public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
