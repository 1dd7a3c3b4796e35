package support

import android.graphics.Point
import android.location.Location
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy

/**
 * What Google Play services would hand the app on a device, which this machine lacks: a ready map (recording what
 * the app draws and where it moves the camera) and the fused location provider's last location.
 */
object Hosts {
    /** A map as the Maps SDK hands it to `onMapReady` (zoom gestures on when its options say [zoomGestures]); [calls] are the calls the app made on it, by name. */
    class Map(zoomGestures: Boolean = false) {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val map = GoogleMap(proxy(IGoogleMapDelegate::class.java, calls, zoomGestures))

        /** The camera updates asked for, as (factory method, its arguments). */
        fun camera(): List<Pair<String, List<Any?>>> = calls.filter { it.first.endsWith("Camera") }
            .map { ObjectWrapper.unwrap<Pair<String, List<Any?>>>(it.second[0] as IObjectWrapper) }

        fun count(call: String) = calls.count { it.first == call }

        init {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java, mutableListOf()))
        }
    }

    /** A fused location provider whose last known location is ([lat], [lng]). */
    fun lastLocation(lat: Double, lng: Double): FusedLocationProviderClient =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
            if (m.name == "getLastLocation") Tasks.forResult(Location("fused").apply { latitude = lat; longitude = lng }) else null
        } as FusedLocationProviderClient

    private fun <T> proxy(type: Class<T>, calls: MutableList<Pair<String, List<Any?>>>, zoom: Boolean = false): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
            val a = args?.toList() ?: emptyList()
            if (m.declaringClass == Any::class.java) return@newProxyInstance when (m.name) {
                "equals" -> self === a[0]; "hashCode" -> System.identityHashCode(self); else -> type.simpleName }
            calls += m.name to a
            when (m.returnType) {
                IObjectWrapper::class.java -> ObjectWrapper.wrap(if (m.name.startsWith("toScreen")) Point() else m.name to a)
                java.lang.Boolean.TYPE -> zoom && m.name == "isZoomGesturesEnabled"
                java.lang.Float.TYPE -> 0f
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Double.TYPE -> 0.0
                LatLng::class.java -> LatLng(0.0, 0.0)
                else -> if (m.returnType.isInterface) proxy(m.returnType, calls, zoom) else null
            }
        })
}
