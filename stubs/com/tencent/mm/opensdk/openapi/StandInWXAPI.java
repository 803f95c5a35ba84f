// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not the SDK itself.
// StandInWXAPI (stand-in class, not in the SDK): what WXAPIFactory.createWXAPI returns.
//  - registerApp(appId) remembers the app ID process-wide; isWXAppInstalled() is true once the
//    API's app ID is registered.
//  - sendReq(req) needs a registered app ID and req.checkArgs(); it records the request (the last
//    20 are kept: sentRequests()). A SendAuth.Req is answered at once, as WeChat would after the
//    user agrees: a SendAuth.Resp with errCode 0, the request's state and a fresh one-use code
//    ("wxcode_" + 32 random hex digits + "." + the WeChat user). The WeChat user is the system
//    property wechat.user, else one per process (this device's). The answer travels the SDK's
//    way, as an intent to the app's <package>.wxapi.WXEntryActivity (started if the manifest
//    declares it) whose handleIntent hands it to onResp. The intent is also kept: lastResponseIntent(). A SendMessageToWX.Req (a
//    share) is answered the same way with a SendMessageToWX.Resp, errCode 0.
//  - handleIntent(intent, handler) gives onResp for an intent carrying a response, onReq for one
//    carrying a request, and returns false for any other intent.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class StandInWXAPI implements IWXAPI {
    private static final int KEEP_REQUESTS = 20;
    private static final String KIND = "_wxapi_standin_kind";
    private static final Set<String> REGISTERED = new HashSet<>();
    private static final LinkedList<BaseReq> SENT = new LinkedList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The WeChat user signed in on this device when the wechat.user setting names none. */
    private static final String DEVICE_USER = "wxuser_" + Long.toHexString(RANDOM.nextLong());
    private static Intent lastResponseIntent;

    private final Context context;
    private final boolean checkSignature;
    private String appId;

    StandInWXAPI(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
    }

    /** The requests sent through any IWXAPI of the process, oldest first (at most 20). */
    public static List<BaseReq> sentRequests() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    /** The intent carrying the last answer (e.g. a SendAuth.Resp), or null. */
    public static Intent lastResponseIntent() {
        synchronized (SENT) {
            return lastResponseIntent == null ? null : new Intent(lastResponseIntent);
        }
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        synchronized (REGISTERED) {
            REGISTERED.add(appId);
        }
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        synchronized (REGISTERED) {
            return appId != null && REGISTERED.contains(appId);
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(KIND)) {
            return false;
        }
        int type = extras.getInt("_wxapi_command_type");
        boolean isResponse = "resp".equals(extras.getString(KIND));
        if (type == SendMessageToWX.TYPE && isResponse) {
            handler.onResp(new SendMessageToWX.Resp(extras));
            return true;
        }
        if (type != SendAuth.TYPE) {
            return false;
        }
        if (isResponse) {
            BaseResp resp = new SendAuth.Resp(extras);
            handler.onResp(resp);
        } else {
            BaseReq req = new SendAuth.Req(extras);
            handler.onReq(req);
        }
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !isWXAppInstalled() || !req.checkArgs()) {
            return false;
        }
        synchronized (SENT) {
            SENT.addLast(req);
            while (SENT.size() > KEEP_REQUESTS) {
                SENT.removeFirst();
            }
        }
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.transaction = auth.transaction;
            resp.openId = auth.openId;
            resp.state = auth.state;
            resp.code = newCode();
            answer(resp);
        } else if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
            answer(resp);
        }
        return true;
    }

    private void answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(KIND, "resp");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (context != null) {
            String pkg = context.getPackageName();
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        }
        synchronized (SENT) {
            lastResponseIntent = new Intent(intent);
        }
        if (context == null) {
            return;
        }
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found == null || found.isEmpty()) {
            return;
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static String newCode() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder("wxcode_");
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.append('.').append(System.getProperty("wechat.user", DEVICE_USER)).toString();
    }
}
