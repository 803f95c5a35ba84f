package wechat

import android.graphics.Bitmap

/**
 * A web page to share: scene 0 is a chat, 1 the moments timeline.
 */
class WeChatShareEntity(
    val scene: Int,
    val title: String,
    val thumb: Bitmap,
    val description: String,
    val link: String,
) {
    companion object factory {
        fun create(scene: Int, title: String, thumb: Bitmap, description: String, link: String) =
            WeChatShareEntity(scene, title, thumb, description, link)
    }
}
