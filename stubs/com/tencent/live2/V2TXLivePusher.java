// Stand-in for the Tencent LiteAV SDK (com.tencent.live2), not the SDK itself.
// V2TXLivePusher: the live pusher interface; impl.V2TXLivePusherImpl is the stand-in pusher.
// Methods return 0 on success; isPushing() returns 1 while pushing, else 0.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {
    int setRenderView(TXCloudVideoView view);

    int startCamera(boolean frontCamera);

    int startMicrophone();

    int stopMicrophone();

    int startPush(String url);

    int stopPush();

    int isPushing();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();

    void release();
}
