package com.ixvevex.app.http.response

/**
 * A farm task; tags is comma-separated (the related-knowledge filter).
 */
data class TaskResponse(
    val id: Long = 0,
    val name: String = "",
    val shedName: String? = null,
    val require: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val tags: String = "",
    val addable: Boolean = false
)
