// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// MainThread (stand-in helper, not an SDK class): runs IM callbacks on the main thread like the
// SDK does: at once when called on the main thread (or when there is no main looper, as in a
// plain JVM test), else posted to the main looper. post() always goes through the main looper,
// for what the SDK's server pushes after the call has returned (group tips).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private MainThread() {
    }

    static void run(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
