// Stand-in for the JPush / JCore SDK (cn.jiguang.api.utils), not the SDK itself.
// JCollectionAuth: the user's consent to the push SDK collecting data. The stand-in keeps it in
// memory (default: granted); without it JPushInterface hands out no registration ID.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static volatile boolean auth = true;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
