package models

import com.google.gson.annotations.SerializedName

/**
 * Read-only Gson model for a hotspot: id, polygon text, multiplier and daily mile cap, all kept as
 * strings.
 */
class Hotspot {
    var id: String? = null
        private set
    @SerializedName("location_poly_text")
    var locationPolyText: String? = null
        private set
    @SerializedName("hotspot_multiplier")
    var hotspotMultiplier: String? = null
        private set
    @SerializedName("max_daily_miles")
    var maxDailyMiles: String? = null
        private set
}
