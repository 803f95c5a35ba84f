// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMMessageManager: C2C messages and message listeners of the in-memory IM (see V2TIMManager).
// sendMessage keeps each C2C text in the history of the two users; getC2CHistoryMessageList
// returns that history newest first; a C2C message reaches the message listeners of its receiver's
// client (added while the receiver was logged in); conversation listeners hear about the changed conversation.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /** The user logged in when each listener was added ("" for none): the client it belongs to. */
    private final Map<V2TIMAdvancedMsgListener, String> owners = new ConcurrentHashMap<>();
    /** C2C history per pair of users (key: the two IDs sorted, joined by '\n'), oldest first. */
    private final Map<String, List<V2TIMMessage>> c2cHistory = new HashMap<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            owners.put(listener, Objects.toString(V2TIMManager.getInstance().getLoginUser(), ""));
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
        if (listener != null) {
            owners.remove(listener);
        }
    }

    /** A text message that is not sent yet. */
    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text);
    }

    /** A custom (non-text) message that is not sent yet. */
    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(data != null ? data : new byte[0]);
    }

    /**
     * Sends a message made by createTextMessage or createCustomMessage to the user {@code receiver} (C2C; a groupID is not
     * supported here, use V2TIMManager.sendGroupTextMessage). The message is kept in the history of
     * the two users; the callback gets onProgress(100) and onSuccess. Returns the message ID, or
     * null on error (6014 not logged in, 6017 bad parameters or message already sent).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        int error = 0;
        boolean isNew = false;
        String me = null;
        synchronized (im.lock) {
            me = im.loginUserLocked();
            if (me == null) {
                error = V2TIMManager.ERR_SDK_NOT_LOGGED_IN;
            } else if (message == null || message.isSent() || V2TIMManager.isEmpty(receiver)
                    || !V2TIMManager.isEmpty(groupID)) {
                error = V2TIMManager.ERR_INVALID_PARAMETERS;
            } else {
                im.stamp(message, receiver, null, priority, offlinePushInfo);
                String key = pairKey(me, receiver);
                List<V2TIMMessage> history = c2cHistory.get(key);
                if (history == null) {
                    history = new ArrayList<>();
                    c2cHistory.put(key, history);
                    isNew = true;
                }
                history.add(message);
            }
        }
        if (error != 0) {
            final int code = error;
            im.log(V2TIMSDKConfig.V2TIM_LOG_WARN, "sendMessage failed (code " + code + ")");
            if (callback != null) {
                MainThread.run(() -> callback.onError(code, "sendMessage failed"));
            }
            return null;
        }
        im.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "sendMessage " + message);
        final boolean created = isNew;
        MainThread.run(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            deliverTo(receiver, message);
            V2TIMConversationManager.INSTANCE.conversationUpdated(receiver, created);
        });
        return message.getMsgID();
    }

    /**
     * C2C history of the logged-in user with {@code userID}, newest first, at most {@code count}
     * messages. With {@code lastMsg} null the page starts at the newest message; otherwise it
     * holds the messages older than lastMsg (lastMsg itself not included, as in the SDK).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        final List<V2TIMMessage> page = new ArrayList<>();
        int error = 0;
        synchronized (im.lock) {
            String me = im.loginUserLocked();
            if (me == null) {
                error = V2TIMManager.ERR_SDK_NOT_LOGGED_IN;
            } else if (V2TIMManager.isEmpty(userID) || count <= 0) {
                error = V2TIMManager.ERR_INVALID_PARAMETERS;
            } else {
                List<V2TIMMessage> history = c2cHistory.get(pairKey(me, userID));
                if (history != null) {
                    for (int i = history.size() - 1; i >= 0 && page.size() < count; i--) {
                        V2TIMMessage m = history.get(i);
                        if (lastMsg == null || m.seq() < lastMsg.seq()) {
                            page.add(m);
                        }
                    }
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (error != 0) {
            final int code = error;
            MainThread.run(() -> callback.onError(code, "getC2CHistoryMessageList failed"));
        } else {
            MainThread.run(() -> callback.onSuccess(page));
        }
    }

    /** Hands a group message to the listeners of the other clients: as in the SDK, its sender's client hears nothing. */
    void deliverToOthers(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            if (!message.getSender().equals(owners.get(l))) {
                l.onRecvNewMessage(message);
            }
        }
    }

    /** Hands a C2C message to the listeners of its receiver's client. */
    void deliverTo(String receiver, V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            if (receiver.equals(owners.get(l))) {
                l.onRecvNewMessage(message);
            }
        }
    }

    /** Last message per partner of {@code me}, for the conversation list. Caller holds the IM lock. */
    Map<String, V2TIMMessage> lastMessagesOf(String me) {
        Map<String, V2TIMMessage> result = new HashMap<>();
        for (List<V2TIMMessage> history : c2cHistory.values()) {
            if (history.isEmpty()) {
                continue;
            }
            V2TIMMessage last = history.get(history.size() - 1);
            String a = last.getSender();
            String b = last.receiver();
            if (me.equals(a)) {
                result.put(b, last);
            } else if (me.equals(b)) {
                result.put(a, last);
            }
        }
        return result;
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "\n" + b : b + "\n" + a;
    }
}
