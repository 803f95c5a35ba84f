// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), not the SDK itself.
// ITXVodPlayListener: events of the stand-in TXVodPlayer (see there for the event order and the
// Bundle keys).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
