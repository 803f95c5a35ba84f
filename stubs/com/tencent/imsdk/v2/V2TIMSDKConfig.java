// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not the SDK itself.
// V2TIMSDKConfig: log level and log listener given to V2TIMManager.initSDK. The stand-in writes
// its own log lines (login, join, send ...) to the listener when their level is >= the set level.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    /** No log output. */
    public static final int V2TIM_LOG_NONE = 0;
    public static final int V2TIM_LOG_DEBUG = 3;
    public static final int V2TIM_LOG_INFO = 4;
    public static final int V2TIM_LOG_WARN = 5;
    public static final int V2TIM_LOG_ERROR = 6;

    private int logLevel = V2TIM_LOG_INFO;
    private V2TIMLogListener logListener;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogListener(V2TIMLogListener logListener) {
        this.logListener = logListener;
    }

    public V2TIMLogListener getLogListener() {
        return logListener;
    }

    /** Hands one line to the listener if its level passes the configured level. */
    void log(int level, String content) {
        V2TIMLogListener listener = logListener;
        if (listener != null && logLevel != V2TIM_LOG_NONE && level >= logLevel) {
            listener.onLog(level, content);
        }
    }
}
