package com.ixvevex.app.http.response

/**
 * A material used in a farm record.
 */
data class CalendarRecordMaterialResponse(
    val materialId: Int = 0,
    val dosage: String? = null,
    val typeName: String? = null,
    val name: String? = null
)
