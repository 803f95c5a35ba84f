/*
 * Stand-in for the LiteAV SDK's TXLiveBase (not the SDK itself): it keeps the licence the app
 * hands over. Its licence check stands for the vendor's licence server, which can't be had here,
 * so it always refuses.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    /** The licence URL and key last set; licenceValid stays false: the licence server refuses. */
    public String licenceUrl;
    public String licenceKey;
    public boolean licenceValid;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
        licenceValid = false;
    }
}
