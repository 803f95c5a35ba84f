// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), not the SDK itself.
// TXLiveConstants: player event codes passed to ITXVodPlayListener.onPlayEvent and render modes.
// The numbers are the ones the app also uses literally (2004 begin, 2005 progress, 2006 end,
// 2007 loading, 2014 loading end; render mode 1).
package com.tencent.rtmp;

public final class TXLiveConstants {
    private TXLiveConstants() {
    }

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_EVT_VOD_LOADING_END = 2014;

    /** Keep the video's aspect ratio inside the view. */
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
}
