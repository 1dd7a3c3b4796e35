/*
 * Holds the device's last known location and publishes its latest coordinates as LiveData for
 * observers.
 */
package repos

import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng

import components.PreferencesWrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationRepository @Inject constructor(private val preferencesWrapper: PreferencesWrapper) {

    var lastLocation: Location? = null;
    val currentLatLng: MutableLiveData<LatLng> = MutableLiveData<LatLng>();

    /**
     * Assigning value has to happen on the main thread; a caller on a background thread would need
     * postValue instead.
     */
    fun updateLatLng(latLng: LatLng) {
        currentLatLng.value = latLng;
    }
}
