package com.ixvevex.app.http.response

/**
 * The days (yyyy-MM-dd) of a month that have farm tasks or records.
 */
data class CalendarTaskDatesResponse(
    val dates: List<String> = emptyList()
)
