// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMConversationListener: conversation-list events. An interface here because the app
// implements it as `object : V2TIMConversationListener { ... }` (no constructor call).
// The stand-in fires onNewConversation / onConversationChanged when a C2C message is sent.
package com.tencent.imsdk.v2;

import java.util.List;

public interface V2TIMConversationListener {
    default void onSyncServerStart() {
    }

    default void onSyncServerFinish() {
    }

    default void onSyncServerFailed() {
    }

    default void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    default void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    default void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
