// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMConversationManager: the logged-in user's C2C conversations, built from the in-memory C2C
// history (one per partner, newest last message first), and the conversation listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the logged-in user's C2C conversations from the in-memory message history under the IM
 * lock, pages them by offset, and tells listeners when a sent message creates or changes one;
 * unlike the SDK, group conversations are never listed.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private final CopyOnWriteArrayList<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    /**
     * Conversations of the logged-in user, newest first, skipping the first {@code nextSeq} and
     * returning at most {@code count}.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversation> all;
        synchronized (im.lock) {
            String me = im.loginUserLocked();
            if (me == null) {
                if (callback != null) {
                    MainThread.run(() -> callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
                }
                return;
            }
            all = conversationsOf(im, me);
        }
        if (nextSeq < 0 || count <= 0) {
            if (callback != null) {
                MainThread.run(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid parameters"));
            }
            return;
        }
        // Here nextSeq is a plain skip count clamped to the list size, whereas the SDK treats it
        // as an opaque cursor taken from the previous result.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        final V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)));
        if (callback != null) {
            MainThread.run(() -> callback.onSuccess(result));
        }
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Called on the main thread after the logged-in user sent a C2C message to {@code partner}. */
    void conversationUpdated(String partner, boolean created) {
        V2TIMManager im = V2TIMManager.getInstance();
        V2TIMConversation conversation = null;
        synchronized (im.lock) {
            String me = im.loginUserLocked();
            if (me != null) {
                for (V2TIMConversation c : conversationsOf(im, me)) {
                    if (c.getUserID().equals(partner)) {
                        conversation = c;
                    }
                }
            }
        }
        if (conversation == null) {
            return;
        }
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        for (V2TIMConversationListener l : listeners) {
            if (created) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
        }
    }

    /** Caller holds the IM lock. */
    private static List<V2TIMConversation> conversationsOf(V2TIMManager im, String me) {
        Map<String, V2TIMMessage> last = V2TIMMessageManager.INSTANCE.lastMessagesOf(me);
        List<V2TIMConversation> list = new ArrayList<>();
        for (Map.Entry<String, V2TIMMessage> e : last.entrySet()) {
            V2TIMUserFullInfo p = im.profileOf(e.getKey());
            String name = V2TIMManager.isEmpty(p.getNickName()) ? p.getUserID() : p.getNickName();
            list.add(new V2TIMConversation(V2TIMConversation.V2TIM_C2C, e.getKey(), name, p.getFaceUrl(), e.getValue()));
        }
        list.sort((a, b) -> Long.compare(b.getLastMessage().seq(), a.getLastMessage().seq()));
        return list;
    }
}
