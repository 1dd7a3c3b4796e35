/*
 * Gson model for a vehicle lookup reply whose keys are capitalised, holding a count, message,
 * result list and search criteria.
 */
package models

import com.google.gson.annotations.SerializedName

class FullVehicleData {
    /**
     * Capitalised JSON keys need these annotations to reach the camelCase properties.
     */
    @SerializedName("Count")
    var count: Int? = null
        private set
    @SerializedName("Message")
    var message: String? = null
        private set
    @SerializedName("Results")
    var results: List<VehicleResults>? = null
        private set
    @SerializedName("SearchCriteria")
    var searchCriteria: String? = null
        private set
}
