package com.ixvevex.app.http.response

/**
 * Current weather at a location; condition.icon is the weather icon code.
 */
data class WeatherConditionResponse(
    val condition: Condition = Condition(),
    val city: City = City()
) {
    data class Condition(
        val temp: String = "",
        val condition: String = "",
        val windDir: String = "",
        val windLevel: String = "",
        val humidity: String = "",
        val icon: String = ""
    )

    data class City(
        val name: String = ""
    )
}
