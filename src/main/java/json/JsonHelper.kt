package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON through one shared Gson; fromJson gives null for null or empty text.
 */
object JsonHelper {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
