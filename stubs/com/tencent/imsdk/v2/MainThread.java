// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// MainThread (stand-in helper, not an SDK class): runs IM callbacks on the main thread like the
// SDK does: posted to the main looper, so they come after the call has returned (at once only when
// there is no main looper, as in a plain JVM test).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private MainThread() {
    }

    static void run(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
