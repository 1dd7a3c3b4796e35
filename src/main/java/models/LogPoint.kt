/*
 * Gson-mapped log point holding locations, a summary and an approval state.
 */
package models

import com.google.gson.annotations.SerializedName

data class LogPoint(
  @SerializedName("hotspot")
  val hotSpot: Int?,
  val locations: List<LogLocation>?,
  val summary: LogSummary?
) {

  var approved: Int? = null
  var type = ""

  /**
   * A null or any value other than 1 gives false.
   */
  fun isApproved() = approved?.let { it == 1 } ?: false

}
