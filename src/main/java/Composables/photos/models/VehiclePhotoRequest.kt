/*
 * Serializable photo request holding one nullable photo string per side, with helpers that all
 * derive from parsing dueDate.
 */
package Composables.photos.models

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.serialization.Serializable

@Serializable
data class VehiclePhotoRequest(
    val id: Int,
    val dueDate: String?,
    val complete: Boolean,
    val vehiclePhotoRequestType: VehiclePhotoRequestType,
    var photoFront: String?,
    var photoBack: String?,
    var photoPassenger: String?,
    var photoDriver: String?,
    val approved: String?,
    val reviewed: String?
) {
    fun dueDateFormatted() : String {
        // Drops the time part, leaving ISO year-month-day text.
        return dueDate().toLocalDate().toString()
    }

    fun dueDate() : LocalDateTime {
        // Expects a space between date and time, with seconds; parse throws on a null or
        // differently shaped dueDate.
        val formatter =  DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(dueDate, formatter)
    }

    fun expirationDate() : LocalDateTime {
        // Expiry is seven days after the due time, keeping its time of day.
        return dueDate().plusDays(7)
    }
}
