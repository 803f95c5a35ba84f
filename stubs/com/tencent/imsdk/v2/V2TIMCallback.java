// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMCallback: result of an IM call that returns no value (login, logout, joinGroup, setSelfInfo).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
