/*
 * Miles and segment payment for one period; either may be null.
 */
package models

import com.google.gson.annotations.SerializedName

data class LogTotal(
  val miles: Double?,
  @SerializedName("segment_payment")
  val segmentPayment: Double?
)
