package entity

/**
 * One chapter as the course pages show it: id is the chapter (directory) id, duration the
 * formatted length.
 */
data class CourseDetailsEntity(
    val courseId: Long,
    val id: Long,
    val title: String,
    val desc: String,
    val duration: String
)
