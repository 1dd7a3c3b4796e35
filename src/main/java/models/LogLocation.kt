/*
 * Gson data class for one logged movement from one coordinate pair to another, with its event
 * time, miles and segment payment.
 */
package models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string, so callers must parse any value before doing arithmetic with
 * it.
 */
data class LogLocation(
        @SerializedName("event_time")
        val eventTime: String?,
        @SerializedName("from_lat")
        val fromLat: String?,
        @SerializedName("from_lng")
        val fromLng: String?,
        val miles: String?,
        @SerializedName("segment_payment")
        val segmentPayment: String?,
        @SerializedName("to_lat")
        val toLat: String?,
        @SerializedName("to_lng")
        val toLng: String?
)
