// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMUserStatus: element type of V2TIMSDKListener.onUserStatusChanged; the stand-in never
// reports status changes, and the app reads no member of it.
package com.tencent.imsdk.v2;

public class V2TIMUserStatus {
}
