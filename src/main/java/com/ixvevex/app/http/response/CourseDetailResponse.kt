package com.ixvevex.app.http.response

/**
 * A course with its teachers and chapters; duration is in seconds.
 */
data class CourseDetailResponse(
    val id: Long? = null,
    val title: String? = null,
    val cover: String? = null,
    val isLike: Boolean? = null,
    val duration: Int? = null,
    val teacherList: List<TeacherResponse>? = null,
    val directoryList: List<DirectoryResponse>? = null
)
