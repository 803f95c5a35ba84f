// Stand-in for the Tencent LiteAV SDK (com.tencent.live2.impl), not the SDK itself.
// V2TXLivePlayerImpl: a live player with the SDK's states and events and no video or network.
//   startLivePlay(url) -> onVideoLoading, onVideoPlaying(firstPlay = true), onStatisticsUpdate;
//                         returns 0, or -2 for a null/empty URL
//   while playing      -> onStatisticsUpdate every 2 seconds (main-looper clock)
//   pause/resumeVideo, pause/resumeAudio -> flags; resumeVideo after pauseVideo fires
//                         onVideoPlaying(firstPlay = false)
//   stopPlay()         -> stops the clock; not playing
// Statistics width/height come from System properties liteav.video.width / liteav.video.height
// (default 1280 / 720), read by startLivePlay. Events run on the main thread.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    static final int OK = 0;
    static final int ERROR_INVALID_PARAMETER = -2;
    private static final long STATISTICS_MS = 2000L;

    private final Context context;
    private final Handler handler;
    private final Runnable statisticsTick = this::onStatisticsTick;
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String url;
    private boolean playing;
    private boolean videoPaused;
    private boolean audioPaused;
    private int width;
    private int height;

    public V2TXLivePlayerImpl(Context context) {
        this.context = context;
        Looper main = Looper.getMainLooper();
        this.handler = main != null ? new Handler(main) : null;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.renderView = view;
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        if (mode == null) {
            return ERROR_INVALID_PARAMETER;
        }
        this.fillMode = mode;
        return OK;
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int startLivePlay(String url) {
        if (url == null || url.isEmpty()) {
            return ERROR_INVALID_PARAMETER;
        }
        stopClock();
        this.url = url;
        // Unlike the SDK, which reports the decoded stream's real video size, this stub takes the
        // size from System properties; "1920.7" is cut to 1920, and a blank or unparsable value
        // gives the default.
        this.width = intSetting("liteav.video.width", 1280);
        this.height = intSetting("liteav.video.height", 720);
        this.playing = true;
        this.videoPaused = false;
        this.audioPaused = false;
        // Unlike the SDK, this stub loads no stream: the loading and playing events fire at once,
        // with no network access or decoding.
        onMain(() -> {
            V2TXLivePlayerObserver o = observer;
            if (o != null && playing) {
                o.onVideoLoading(this, new Bundle());
                o.onVideoPlaying(this, true, new Bundle());
            }
            onStatisticsTick();
        });
        return OK;
    }

    @Override
    public int stopPlay() {
        playing = false;
        stopClock();
        return OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        if (videoPaused && playing) {
            videoPaused = false;
            onMain(() -> {
                V2TXLivePlayerObserver o = observer;
                if (o != null) {
                    o.onVideoPlaying(this, false, new Bundle());
                }
            });
        }
        videoPaused = false;
        return OK;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return OK;
    }

    private void onStatisticsTick() {
        if (!playing) {
            return;
        }
        V2TXLivePlayerObserver o = observer;
        if (o != null) {
            V2TXLiveDef.V2TXLivePlayerStatistics s = new V2TXLiveDef.V2TXLivePlayerStatistics();
            s.width = width;
            s.height = height;
            o.onStatisticsUpdate(this, s);
        }
        // Without a main looper, no handler exists, so only the first statistics update fires.
        if (handler != null) {
            handler.removeCallbacks(statisticsTick);
            handler.postDelayed(statisticsTick, STATISTICS_MS);
        }
    }

    private void stopClock() {
        if (handler != null) {
            handler.removeCallbacks(statisticsTick);
        }
    }

    private void onMain(Runnable r) {
        if (handler == null || Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    static int intSetting(String key, int def) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
