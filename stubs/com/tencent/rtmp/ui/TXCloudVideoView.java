// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.ui), not the SDK itself.
// TXCloudVideoView: the view players and pushers render into. Here a plain black FrameLayout:
// the stand-in players keep a reference to it and draw no video.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Releases the view: removes any child views. */
    public void onDestroy() {
        removeAllViews();
    }
}
