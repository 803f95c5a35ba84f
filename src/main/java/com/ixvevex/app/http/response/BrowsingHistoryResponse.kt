package com.ixvevex.app.http.response

/**
 * One browsing-history row; type is a DetailType type and typeId the thing's id.
 */
data class BrowsingHistoryResponse(
    val type: Int = 0,
    val typeId: Long? = null,
    val courseTitle: String? = null,
    val knowledgeTitle: String? = null,
    val knowledgeCover: String? = null,
    val dynamicContent: String? = null,
    val informationTitle: String? = null,
    val updatedAt: Long? = null
)
