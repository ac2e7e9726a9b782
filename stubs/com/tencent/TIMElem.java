/* Stand-in for Tencent IM's TIMElem (the IM SDK is not served). */
package com.tencent;

/**
 * One element of a TIMMessage (a custom command's element; the app reads commands through
 * ILVLiveConfig's listener, not from the element).
 */
public class TIMElem {
}
