package com.ixvevex.app.http.response

/**
 * One liked thing; type is a DetailType type and typeId its id.
 */
data class MyCollectionResponse(
    val type: Int = 0,
    val typeId: Long? = null,
    val courseTitle: String? = null,
    val courseCover: String? = null,
    val knowledgeTitle: String? = null,
    val knowledgeCover: String? = null,
    val dynamicContent: String? = null,
    val dynamicImage: String? = null,
    val dynamicVideo: String? = null
)
