// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not the SDK itself.
// IWXAPI: the app's handle to WeChat, made by WXAPIFactory.createWXAPI (see StandInWXAPI for
// what the stand-in does).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Registers the app ID with "WeChat"; false for a null/empty ID. */
    boolean registerApp(String appId);

    /** True once this API's app ID has been registered (by any IWXAPI of the process). */
    boolean isWXAppInstalled();

    /** Hands a WeChat response/request found in the intent to the handler; false if there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Sends a request to "WeChat"; false when not registered or the request's arguments are bad. */
    boolean sendReq(BaseReq req);
}
