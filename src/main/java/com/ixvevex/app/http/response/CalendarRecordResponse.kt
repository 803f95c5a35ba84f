package com.ixvevex.app.http.response

/**
 * A farm record; status 1 is completed. shedName is filled in on the client from the sheds.
 */
data class CalendarRecordResponse(
    val id: Long = 0,
    val shedId: Int = 0,
    val content: String = "",
    val images: List<String>? = null,
    val isMaterial: Boolean = false,
    val materials: List<CalendarRecordMaterialResponse>? = null,
    val status: Int = 0,
    val executeTime: String = ""
) {
    var shedName: String = ""
}
