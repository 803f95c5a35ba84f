// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), not the SDK itself.
// TXVodPlayer: an on-demand player with the SDK's states and events and no video. It plays a
// clip of a set length on the clock of the main looper:
//   startVodPlay(url)  -> PLAY_EVT_VOD_PLAY_PREPARED, onNetStatus, then (auto play, the default)
//                         PLAY_EVT_PLAY_BEGIN; returns 0, or -1 for a null/empty URL
//   while playing      -> PLAY_EVT_PLAY_PROGRESS every second, onNetStatus every 2 seconds,
//                         PLAY_EVT_PLAY_END at the end of the clip (then isPlaying() is false)
//   pause()/resume()   -> stop/continue the clock; resume fires PLAY_EVT_PLAY_BEGIN
//   seek(seconds)      -> moves the position (clamped to the clip) and fires PLAY_EVT_PLAY_PROGRESS
//   stopPlay(clear)    -> back to idle at position 0
// Event Bundles: progress has int EVT_PLAY_PROGRESS / EVT_PLAY_DURATION (seconds) and
// EVT_PLAY_PROGRESS_MS / EVT_PLAY_DURATION_MS (milliseconds); net status has int VIDEO_WIDTH and
// VIDEO_HEIGHT. Settings (System properties, read by startVodPlay): liteav.vod.duration = clip
// length in seconds (default 60); liteav.video.width / liteav.video.height (default 1280 / 720).
// Events run on the main thread: at once for calls made on it, else posted.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final long TICK_MS = 1000L;

    private enum State { IDLE, PAUSED, PLAYING, ENDED }

    private final Context context;
    private final Handler handler;
    private final Runnable tick = this::onTick;
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private int renderMode;
    private boolean hardwareDecode;
    private int bitrateIndex;

    private State state = State.IDLE;
    private String url;
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    /** Position when the clock last stopped or was set. */
    private long positionMs;
    /** Uptime at which playing (re)started; valid while PLAYING. */
    private long playingSince;
    private int ticks;

    public TXVodPlayer(Context context) {
        this.context = context;
        Looper main = Looper.getMainLooper();
        this.handler = main != null ? new Handler(main) : null;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /** Whether startVodPlay starts playing at once (default true) or waits for resume(). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /** Always succeeds here (there is no decoder to switch). */
    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    /** -1 = adaptive; the stand-in clip has one bitrate. */
    public void setBitrateIndex(int index) {
        this.bitrateIndex = index;
    }

    public int startVodPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        stopClock();
        url = playUrl;
        durationMs = Math.max(1L, (long) (doubleSetting("liteav.vod.duration", 60.0) * 1000L));
        videoWidth = (int) doubleSetting("liteav.video.width", 1280);
        videoHeight = (int) doubleSetting("liteav.video.height", 720);
        positionMs = 0;
        ticks = 0;
        state = State.PAUSED;
        onMain(() -> {
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            netStatus();
            if (autoPlay && state == State.PAUSED) {
                play();
            }
        });
        return 0;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public void pause() {
        if (state == State.PLAYING) {
            positionMs = currentMs();
            state = State.PAUSED;
            stopClock();
        }
    }

    public void resume() {
        if (state == State.PAUSED) {
            onMain(this::play);
        }
    }

    /** Moves to {@code seconds} into the clip; playing goes on if it was playing. */
    public void seek(int seconds) {
        if (state == State.IDLE) {
            return;
        }
        long target = Math.max(0L, Math.min(durationMs, seconds * 1000L));
        positionMs = target;
        if (state == State.PLAYING) {
            playingSince = SystemClock.uptimeMillis();
        } else if (state == State.ENDED) {
            state = State.PAUSED;
        }
        onMain(this::progress);
    }

    public int stopPlay(boolean clearLastFrame) {
        stopClock();
        state = State.IDLE;
        positionMs = 0;
        return 0;
    }

    // ---- clock --------------------------------------------------------------------------------

    private void play() {
        state = State.PLAYING;
        playingSince = SystemClock.uptimeMillis();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        scheduleTick();
    }

    private void onTick() {
        if (state != State.PLAYING) {
            return;
        }
        ticks++;
        long now = currentMs();
        if (now >= durationMs) {
            positionMs = durationMs;
            state = State.ENDED;
            progress();
            event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
            return;
        }
        progress();
        if (ticks % 2 == 0) {
            netStatus();
        }
        scheduleTick();
    }

    private void scheduleTick() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void stopClock() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    private long currentMs() {
        if (state == State.PLAYING) {
            return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playingSince);
        }
        return positionMs;
    }

    private void progress() {
        long pos = currentMs();
        Bundle b = new Bundle();
        b.putInt("EVT_PLAY_PROGRESS", (int) (pos / 1000L));
        b.putInt("EVT_PLAY_DURATION", (int) (durationMs / 1000L));
        b.putInt("EVT_PLAY_PROGRESS_MS", (int) pos);
        b.putInt("EVT_PLAY_DURATION_MS", (int) durationMs);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
    }

    private void netStatus() {
        ITXVodPlayListener l = listener;
        if (l != null) {
            Bundle b = new Bundle();
            b.putInt("VIDEO_WIDTH", videoWidth);
            b.putInt("VIDEO_HEIGHT", videoHeight);
            l.onNetStatus(this, b);
        }
    }

    private void event(int code, Bundle param) {
        ITXVodPlayListener l = listener;
        if (l != null) {
            l.onPlayEvent(this, code, param);
        }
    }

    private void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (handler == null || Looper.myLooper() == main) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private static double doubleSetting(String key, double def) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
