// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMAdvancedMsgListener: new-message events. The stand-in delivers group messages to the
// listeners of the other clients in the process and C2C messages to the listeners of their receiver.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
