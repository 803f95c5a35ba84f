package entity

/**
 * What the share dialog shares: type is a ShareType type, cover the picture shown (imageUrl) and
 * url the page shared (link); content is the text under the title.
 */
class ShareEntity(
    val id: Long?,
    val type: Int?,
    cover: String?,
    url: String,
    val title: String?,
    val content: String? = null
) {
    val imageUrl: String? = cover
    val link: String = url
}
