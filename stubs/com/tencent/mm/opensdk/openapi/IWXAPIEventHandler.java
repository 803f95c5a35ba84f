// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not the SDK itself.
// IWXAPIEventHandler: receives what IWXAPI.handleIntent finds in an intent from "WeChat".
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
