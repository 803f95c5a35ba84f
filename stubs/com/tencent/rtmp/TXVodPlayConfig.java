// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), not the SDK itself.
// TXVodPlayConfig: settings handed to TXVodPlayer.setConfig; the stand-in player keeps them and,
// having no network or decoder, uses none of them.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

public class TXVodPlayConfig {
    private final Map<String, String> headers = new HashMap<>();
    private boolean smoothSwitchBitrate;
    private int maxBufferSize;

    /** HTTP headers for the media requests. */
    public void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void setSmoothSwitchBitrate(boolean smoothSwitchBitrate) {
        this.smoothSwitchBitrate = smoothSwitchBitrate;
    }

    /** Maximum buffer size in MB. */
    public void setMaxBufferSize(int maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    @Override
    public String toString() {
        return "TXVodPlayConfig{headers=" + headers + ", smoothSwitchBitrate=" + smoothSwitchBitrate
                + ", maxBufferSize=" + maxBufferSize + "}";
    }
}
