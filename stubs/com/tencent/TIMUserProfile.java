/* Stand-in for Tencent IM's TIMUserProfile (the IM SDK is not served). */
package com.tencent;

/**
 * An IM user's public profile: the identifier and the nickname set through TIMFriendshipManager.
 */
public class TIMUserProfile {
    private final String identifier;
    private final String nickName;

    public TIMUserProfile(String identifier, String nickName) {
        this.identifier = identifier;
        this.nickName = nickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
