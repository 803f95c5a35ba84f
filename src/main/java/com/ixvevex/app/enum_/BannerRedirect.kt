package com.ixvevex.app.enum_

/**
 * What a banner opens (BannerResponse.type).
 */
enum class BannerRedirect(val type: Int) {
    COURSE(1),
    INFORMATION(2),
    WIKI(3),
    URL(4)
}
