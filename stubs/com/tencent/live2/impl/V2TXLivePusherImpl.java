// Stand-in for the Tencent LiteAV SDK (com.tencent.live2.impl), not the SDK itself.
// V2TXLivePusherImpl: a live pusher that keeps the camera, microphone and push state and sends
// nothing. startPush(url) returns 0 and isPushing() then returns 1 until stopPush()/release();
// it returns -2 for a URL that is empty or, in TXLiveMode_RTMP, does not start with "rtmp://",
// and -1 after release(). Every call returns 0 unless said otherwise.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private static final int ERROR_FAILED = -1;

    private final Context context;
    private final V2TXLiveDef.V2TXLiveMode mode;
    private TXCloudVideoView renderView;
    private boolean cameraOn;
    private boolean frontCamera = true;
    private boolean microphoneOn;
    private boolean pushing;
    private String pushUrl;
    private boolean audioPaused;
    private boolean videoPaused;
    private boolean released;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.renderView = view;
        return V2TXLivePlayerImpl.OK;
    }

    /** Turns the camera on, facing front (true) or back; a second call switches the facing. */
    @Override
    public int startCamera(boolean frontCamera) {
        if (released) {
            return ERROR_FAILED;
        }
        this.cameraOn = true;
        this.frontCamera = frontCamera;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int startMicrophone() {
        if (released) {
            return ERROR_FAILED;
        }
        microphoneOn = true;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int stopMicrophone() {
        microphoneOn = false;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int startPush(String url) {
        if (released) {
            return ERROR_FAILED;
        }
        if (url == null || url.trim().isEmpty()
                || (mode == V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP && !url.trim().startsWith("rtmp://"))) {
            return V2TXLivePlayerImpl.ERROR_INVALID_PARAMETER;
        }
        pushUrl = url.trim();
        pushing = true;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int stopPush() {
        pushing = false;
        return V2TXLivePlayerImpl.OK;
    }

    /** 1 while pushing, else 0. */
    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return V2TXLivePlayerImpl.OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return V2TXLivePlayerImpl.OK;
    }

    /** Stops pushing, camera and microphone; the pusher refuses further starts. */
    @Override
    public void release() {
        pushing = false;
        cameraOn = false;
        microphoneOn = false;
        renderView = null;
        released = true;
    }
}
