package utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns a request object into a map of its JSON fields, named as Gson names them.
 */
object Serializer {
    private val gson = Gson()

    fun serializeToMap(obj: Any?): Map<String, Any> =
        gson.fromJson(gson.toJson(obj), object : TypeToken<Map<String, Any>>() {}.type) ?: emptyMap()
}
