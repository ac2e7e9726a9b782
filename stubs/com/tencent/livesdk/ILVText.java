/* Stand-in for Tencent ILVLive's ILVText (the SDK is not served). */
package com.tencent.livesdk;

/**
 * Room message kinds.
 */
public class ILVText {
    /** Where a message goes: eGroupMsg to the room's IM group. */
    public enum ILVTextType {
        eGroupMsg
    }
}
