package com.ixvevex.app.http.request

/**
 * Seconds watched of one course chapter.
 */
data class LearnRecordRequest(
    val courseId: Long,
    val directoryId: Long,
    val duration: Int
)
