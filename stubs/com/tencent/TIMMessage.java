/* Stand-in for Tencent IM's TIMMessage (the IM SDK is not served). */
package com.tencent;

import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.Arrays;
import java.util.List;

/**
 * A message in a live room's group: its sender, the sender's profile and its elements.
 */
public class TIMMessage {
    private final TIMUserProfile senderProfile;
    private final List<TIMElem> elements;

    public TIMMessage(TIMUserProfile senderProfile, TIMElem... elements) {
        this.senderProfile = senderProfile;
        this.elements = Arrays.asList(elements);
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return senderProfile.getIdentifier();
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    /**
     * True when the signed-in user sent it.
     */
    public boolean isSelf() {
        return getSender() != null && getSender().equals(ILiveLoginManager.getInstance().getMyUserId());
    }
}
