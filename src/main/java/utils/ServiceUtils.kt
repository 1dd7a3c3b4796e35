package utils

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Remembers whether the location service is asking for location updates.
 */
object ServiceUtils {
    const val KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates"

    @JvmStatic
    fun setRequestingLocationUpdates(context: Context, requestingLocationUpdates: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates).apply()
    }
}
