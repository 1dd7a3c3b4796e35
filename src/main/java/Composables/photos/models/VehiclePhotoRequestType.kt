/*
 * Enumerates request kinds by numeric code; Gson reads and writes each constant as its code in
 * string form, so JSON "2" maps to POP.
 */
package Composables.photos.models

import Composables.util.interfaces.APIDeserializeable
import Composables.util.interfaces.Describable

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
enum class VehiclePhotoRequestType(val type: Int) : Describable, APIDeserializeable {
    @SerializedName("1")
    POC(1) {
        override val description = "Proof of Condition"
        // Narrows apiDescription to Int, returning the constructor code, so POC reports 1.
        override val apiDescription: Int = type
    },
    @SerializedName("2")
    POP(2) {
        override val description = "Proof of Performance"
        override val apiDescription: Int = type
    },
    @SerializedName("3")
    POR(3) {
        override val description = "Proof of Removal"
        override val apiDescription: Int = type
    }
}
