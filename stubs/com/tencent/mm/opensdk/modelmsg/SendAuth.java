// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not the SDK itself.
// SendAuth: the WeChat sign-in request (Req: scope, state) and its answer (Resp: code, state).
// The stand-in IWXAPI answers every valid SendAuth.Req with a Resp carrying a fresh random code
// ("wxcode_" + 32 hex digits) and errCode 0.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    /** Command type of a sign-in. */
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        /** e.g. "snsapi_userinfo"; required. */
        public String scope;
        /** Echoed back in the Resp. */
        public String state;

        public Req() {
        }

        public Req(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            return scope != null && !scope.isEmpty() && scope.length() <= 1024
                    && (state == null || state.length() <= 1024);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_req_scope", scope);
            bundle.putString("_wxapi_sendauth_req_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString("_wxapi_sendauth_req_scope");
            state = bundle.getString("_wxapi_sendauth_req_state");
        }

        @Override
        public String toString() {
            return "SendAuth.Req{scope=" + scope + ", state=" + state + ", transaction=" + transaction + "}";
        }
    }

    public static class Resp extends BaseResp {
        /** The sign-in code the app's backend exchanges for the WeChat user. */
        public String code;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_resp_token", code);
            bundle.putString("_wxapi_sendauth_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }

        @Override
        public String toString() {
            return "SendAuth.Resp{errCode=" + errCode + ", code=" + code + ", state=" + state + "}";
        }
    }
}
