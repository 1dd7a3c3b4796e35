/*
 * Carries the has_account Int from JSON and prints it in toString.
 */
package models

import com.google.gson.annotations.SerializedName

class SSOAccountCheck {
  @SerializedName("has_account") val hasAccount: Int? = null

  override fun toString(): String {
    return "hasAccount: $hasAccount"
  }
}
