// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMConversation: a C2C conversation of the logged-in user, built by the in-memory
// V2TIMManager from the C2C history (partner, partner's profile, last message).
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    /** One-to-one conversation (the only kind the stand-in lists). */
    public static final int V2TIM_C2C = 1;

    private final int type;
    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(int type, String userID, String showName, String faceUrl, V2TIMMessage lastMessage) {
        this.type = type;
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.lastMessage = lastMessage;
    }

    public int getType() {
        return type;
    }

    /** The partner's user ID. */
    public String getUserID() {
        return userID;
    }

    /** The partner's nickname, or the user ID when the partner set none. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Time of the unsent draft in seconds; the stand-in keeps no drafts, so always 0. */
    public long getDraftTimestamp() {
        return 0L;
    }
}
