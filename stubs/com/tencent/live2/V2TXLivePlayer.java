// Stand-in for the Tencent LiteAV SDK (com.tencent.live2), not the SDK itself.
// V2TXLivePlayer: the live player interface; impl.V2TXLivePlayerImpl is the stand-in player.
// Methods return 0 on success, -2 for an invalid parameter.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    void setObserver(V2TXLivePlayerObserver observer);

    int startLivePlay(String url);

    int stopPlay();

    int pauseVideo();

    int resumeVideo();

    int pauseAudio();

    int resumeAudio();
}
