/*
 * Gson deserializer that builds a LogPoint and fills only its approved field. It reads that field
 * from the object itself, or from the first element when the JSON is an array. A null input, or
 * any runtime read failure, returns the point with its other fields still null.
 */
package network

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import models.LogPoint
import java.lang.reflect.Type

class AuditLogDeserializer : JsonDeserializer<LogPoint> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?): LogPoint {
        // Every constructor argument starts as null, so each failure path still returns a non-null
        // point.
        val point = LogPoint(null,null,null)

        try {
            if (json !== null) {

                if (json.isJsonArray) {
                    val array = json.asJsonArray

                    if (array.get(0) != null) {
                        Log.d("AuditLogDeserializer", "It's an array'");
                        point.approved = array.get(0).getAsJsonObject().get("approved").asInt
                    }
                } else {

                    point.approved = json.getAsJsonObject().get("approved").asInt
                }

            }
        } catch (e: RuntimeException) {
            // Gson's reads throw runtime exceptions (an empty array, a missing or null approved),
            // and the point keeps its defaults.
            Log.e("AuditLogDeserializer", e.message, e)
        }

        return point
    }
}
