// Stand-in for the AMap location SDK (com.amap.api.location), not the SDK itself.
// AMapLocationClient: delivers fixes whose coordinates come from a setting, the System properties
// amap.latitude / amap.longitude (defaults 30.0 / 120.0), read at each fix.
//  - startLocation(): one fix to every listener at once (errorCode 0), then, unless the option asks
//    for a single fix (onceLocation / onceLocationLatest), one more every 2 s on the main looper
//    until stopLocation(). isStarted() is true from startLocation until stopLocation, or until the
//    single fix was delivered.
//  - The privacy consent, as the SDK demands it: updatePrivacyShow(ctx, true, true) and
//    updatePrivacyAgree(ctx, true) must have been called (kept in static fields, readable with
//    isPrivacyShown / isPrivacyContained / isPrivacyAgreed); otherwise a fix carries
//    errorCode 1 and no coordinates. A setting that is not a number also gives errorCode 1.
// Fixes are delivered on the main thread: at once when called on it, else posted.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private static volatile boolean privacyContained;
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable repeat = this::repeatFix;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
        this.context = context;
        Looper main = Looper.getMainLooper();
        this.handler = main != null ? new Handler(main) : null;
    }

    /** Records whether the privacy policy names AMap (isContains) and was shown (isShow). */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    /** Records whether the user agreed to the privacy policy. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyContained() {
        return privacyContained;
    }

    public static boolean isPrivacyShown() {
        return privacyShown;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option.copy() : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        cancelRepeat();
        onMain(this::fixAndMaybeRepeat);
    }

    public void stopLocation() {
        started = false;
        cancelRepeat();
    }

    /** Stops locating and drops the listeners; the client does nothing afterwards. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
        destroyed = true;
    }

    private void repeatFix() {
        if (started) {
            fixAndMaybeRepeat();
        }
    }

    private void fixAndMaybeRepeat() {
        if (!started) {
            return;
        }
        boolean once = option.isOnceLocation() || option.isOnceLocationLatest();
        if (once) {
            started = false;
        }
        AMapLocation fix = currentFix();
        for (AMapLocationListener l : listeners) {
            l.onLocationChanged(fix);
        }
        if (!once && started && handler != null) {
            handler.postDelayed(repeat, option.interval());
        }
    }

    private static AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("amap-stand-in");
        fix.setTime(System.currentTimeMillis());
        if (!(privacyContained && privacyShown && privacyAgreed)) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            fix.setErrorInfo("privacy not agreed: call AMapLocationClient.updatePrivacyShow(ctx, true, true)"
                    + " and updatePrivacyAgree(ctx, true) first");
            return fix;
        }
        try {
            fix.setLatitude(coordinate("amap.latitude", 30.0));
            fix.setLongitude(coordinate("amap.longitude", 120.0));
            fix.setAccuracy(10f);
            fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            fix.setErrorInfo("success");
        } catch (NumberFormatException e) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            fix.setErrorInfo("bad coordinate setting: " + e.getMessage());
        }
        return fix;
    }

    private static double coordinate(String key, double def) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        return Double.parseDouble(v.trim());
    }

    private void cancelRepeat() {
        if (handler != null) {
            handler.removeCallbacks(repeat);
        }
    }

    private void onMain(Runnable r) {
        if (handler == null || Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
