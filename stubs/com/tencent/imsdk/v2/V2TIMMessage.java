// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMMessage: a text or custom (non-text) message held by the in-memory V2TIMManager. Created by
// V2TIMMessageManager.createTextMessage / createCustomMessage (not yet sent) or by a send; a send fills in the sender,
// the sender's nickname and face URL at that moment, the receiver or group, and the time.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String text;
    private final byte[] customData;
    private String msgID;
    private String sender;
    private String nickName;
    private String faceUrl;
    private String receiver;
    private String groupID;
    private long timestamp;
    private long seq;
    private int priority;
    private V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(String text) {
        this.text = text;
        this.customData = null;
    }

    /** A custom message: it has no text element. */
    V2TIMMessage(byte[] customData) {
        this.text = null;
        this.customData = customData;
    }

    public int getElemType() {
        return customData != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_TEXT;
    }

    /** The text of a text message; null for a custom message, as in the SDK. */
    public V2TIMTextElem getTextElem() {
        return customData != null ? null : new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    /** User ID of the sender; null until sent. */
    public String getSender() {
        return sender;
    }

    /** Sender's nickname when the message was sent. */
    public String getNickName() {
        return nickName;
    }

    /** Sender's face URL when the message was sent. */
    public String getFaceUrl() {
        return faceUrl;
    }

    /** For a C2C message, the other party as seen by the logged-in user; null for group messages. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        String me = V2TIMManager.getInstance().getLoginUser();
        return sender != null && sender.equals(me) ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** True when the currently logged-in user sent it. */
    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Send time in seconds since the epoch; 0 until sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    boolean isSent() {
        return msgID != null;
    }

    long seq() {
        return seq;
    }

    String receiver() {
        return receiver;
    }

    void markSent(String msgID, long seq, V2TIMUserFullInfo from, String receiver, String groupID,
                  int priority, V2TIMOfflinePushInfo pushInfo) {
        this.msgID = msgID;
        this.seq = seq;
        this.sender = from.getUserID();
        this.nickName = from.getNickName();
        this.faceUrl = from.getFaceUrl();
        this.receiver = receiver;
        this.groupID = groupID;
        this.priority = priority;
        this.offlinePushInfo = pushInfo;
        this.timestamp = System.currentTimeMillis() / 1000L;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", receiver=" + receiver
                + ", groupID=" + groupID + ", text=" + text + ", timestamp=" + timestamp + "}";
    }
}
