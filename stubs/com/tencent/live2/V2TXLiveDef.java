// Stand-in for the Tencent LiteAV SDK (com.tencent.live2), not the SDK itself.
// V2TXLiveDef: the enums and the statistics type of the V2 live player and pusher stand-ins.
package com.tencent.live2;

public final class V2TXLiveDef {
    private V2TXLiveDef() {
    }

    /** How the picture fills the render view. */
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }

    /** Protocol of a pusher: RTMP (push URL rtmp://...) or RTC. */
    public enum V2TXLiveMode {
        TXLiveMode_RTMP,
        TXLiveMode_RTC
    }

    /** Player statistics passed to V2TXLivePlayerObserver.onStatisticsUpdate. */
    public static final class V2TXLivePlayerStatistics {
        /** Video width and height in pixels. */
        public int width;
        public int height;

        @Override
        public String toString() {
            return "V2TXLivePlayerStatistics{width=" + width + ", height=" + height + "}";
        }
    }
}
