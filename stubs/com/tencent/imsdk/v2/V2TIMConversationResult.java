// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMConversationResult: one page of V2TIMConversationManager.getConversationList.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(List<V2TIMConversation> conversationList) {
        this.conversationList = Collections.unmodifiableList(conversationList);
    }

    /** Never null; newest conversation first. */
    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
