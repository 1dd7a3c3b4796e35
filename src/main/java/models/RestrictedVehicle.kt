/*
 * Make, model and year range of a restricted vehicle, read from snake_case JSON keys.
 */
package models

import com.google.gson.annotations.SerializedName

class RestrictedVehicle {

  @SerializedName("make_nicename")
  val makeNicename: String? = null
  @SerializedName("model_nicename")
  val modelNicename: String? = null
  /**
   * Year bounds are Strings, not numbers.
   */
  @SerializedName("year_max")
  val yearMax: String? = null
  @SerializedName("year_min")
  val yearMin: String? = null

}
