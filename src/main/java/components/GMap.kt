/*
 * Wraps a GoogleMap for showing the user's location and campaign areas. initializeMap stores the
 * map and location client. Only if a location permission is already held does it set the UI
 * options and a listener that turns trackLocation off when the user gestures on the map. goHome
 * turns tracking back on and centres on the last known location, which it keeps as startLocation.
 * moveCamera follows new positions only while tracking is on. setCampaignAreas draws the area and
 * first-hotspot polygons and fits the camera to them plus startLocation.
 */
package components

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import javax.inject.Inject
import models.CampaignArea

class GMap @Inject constructor() {
    /**
     * Set only by initializeMap. goHome reads it, so calling goHome before initializeMap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationProvider: FusedLocationProviderClient
    private var map: GoogleMap? = null
    private var startLocation: LatLng? = null
    var trackLocation = false

    fun initializeMap(activity: FragmentActivity, fusedLocationProviderClient: FusedLocationProviderClient, googleMap: GoogleMap?) {
        this.locationProvider = fusedLocationProviderClient
        this.map = googleMap
        // The request is made only when neither fine nor coarse permission is granted. In that
        // case the map is left unconfigured and no gesture listener is set.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_CODE)
        } else {
            val loc = LatLng(0.0, -97.0)
            this.map?.moveCamera(CameraUpdateFactory.newLatLng(loc))
            this.map?.isMyLocationEnabled = true
            this.map?.uiSettings?.isMyLocationButtonEnabled = false
            this.map?.uiSettings?.isZoomControlsEnabled = false
            this.map?.uiSettings?.isZoomGesturesEnabled = true
            this.map?.uiSettings?.isScrollGesturesEnabled = true

            this.map?.setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    // The user has gestured on the map.
                    trackLocation = false
                }
            }
        }
    }

    fun moveCamera(latLng: LatLng) {
        if (trackLocation) {
            // Zoom 15 matches goHome, so following keeps the same zoom level.
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
    }

    fun setCampaignAreas(campaignArea: CampaignArea?) {
        campaignArea?.let {
            val builder = LatLngBounds.Builder()

            startLocation?.let { builder.include(it) }

            campaignArea.locationPolyText?.let {
                val polyOpts = PolygonOptions()
                polyOpts.strokeColor(Color.argb(80, 0, 98, 149))
                polyOpts.fillColor(Color.argb(50, 0, 174, 239))

                if (it.isNotEmpty()) {
                    val pointStr = it.split(",")
                    for (point in pointStr) {
                        val latLon = point.split(" ")
                        val lat = latLon[0].toDouble()
                        val lon = latLon[1].toDouble()
                        builder.include(LatLng(lat, lon))
                        polyOpts.add(LatLng(lat, lon))
                    }
                    map?.addPolygon(polyOpts)
                }
            }

            // Only the first hotspot is drawn, using the same point format as the area.
            if (campaignArea.hotspots != null && campaignArea.hotspots.isNotEmpty()) {
                val hotspot = campaignArea.hotspots[0]
                hotspot.locationPolyText?.takeIf { it.isNotEmpty() }?.let {
                    val polyOpts = PolygonOptions()
                    polyOpts.strokeColor(Color.argb(100, 255, 0, 0))
                    polyOpts.fillColor(Color.argb(50, 255, 0, 0))

                    val pointStr = it.split(",")
                    for (point in pointStr) {
                        val latLon = point.split(" ")
                        val lat = latLon[0].toDouble()
                        val lon = latLon[1].toDouble()
                        builder.include(LatLng(lat, lon))
                        polyOpts.add(LatLng(lat, lon))
                    }
                    map?.addPolygon(polyOpts)
                }
            }

            // build() requires at least one included point, from the start location or a polygon;
            // without one the camera stays. The 50 is padding in pixels around the bounds.
            runCatching { builder.build() }.onSuccess { map?.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 50)) }
        }
    }

    fun goHome(context: Context) {
        trackLocation = true

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only fine location permission is checked here. When lastLocation yields null, the
            // camera does not move.
            val result = locationProvider.lastLocation
            result.addOnSuccessListener { location ->
                if (location != null) {
                    // Kept so a later setCampaignAreas includes it in the bounds. The listener
                    // runs asynchronously, so a setCampaignAreas call made before it fires leaves
                    // this point out.
                    startLocation = LatLng(location.latitude, location.longitude)
                    map?.animateCamera(CameraUpdateFactory.newLatLngZoom(startLocation!!, 15f))
                }
            }
        }
    }

    companion object {
        /** google location permission request code. */
        const val PERMISSION_REQUEST_CODE = 10001
    }
}
