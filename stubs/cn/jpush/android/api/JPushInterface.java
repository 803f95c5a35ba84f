// Stand-in for the JPush SDK (cn.jpush.android.api), not the SDK itself.
// JPushInterface: init registers the device with "JPush": from then on getRegistrationID returns
// one random ID (19 hex digits, the same for the whole process) while collection is allowed
// (cn.jiguang.api.utils.JCollectionAuth), else "". stopPush/resumePush/isPushStopped keep the
// stopped flag; setDebugMode keeps the debug flag. No push messages are ever received.
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

import java.security.SecureRandom;

public final class JPushInterface {
    private static final String REGISTRATION_ID = newRegistrationId();
    private static volatile boolean initialized;
    private static volatile boolean stopped;
    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** The registration ID after init while collection is allowed, else "". */
    public static String getRegistrationID(Context context) {
        return initialized && JCollectionAuth.getAuth(context) ? REGISTRATION_ID : "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    private static String newRegistrationId() {
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 19; i++) {
            sb.append(Character.forDigit(r.nextInt(16), 16));
        }
        return sb.toString();
    }
}
