package support

import android.graphics.Point
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Proxy

/**
 * What Google Play services would hand the app on a device, which this machine lacks: a ready map (recording what
 * the app draws and where it moves the camera).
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

    /** What the Maps SDK does once Play services are up: it hands the callbacks waiting on [sdk] (a MapView or a map
     *  fragment, whose lifecycle helper keeps them) a map made with the view's options (a fragment's helper keeps none). */
    fun ready(sdk: Any): Map {
        val helper = sdk.javaClass.declaredFields.first { DeferredLifecycleHelper::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(sdk)
        fun field(type: Class<*>) = helper.javaClass.declaredFields.firstOrNull { type.isAssignableFrom(it.type) }
            ?.apply { isAccessible = true }?.get(helper)
        val options = field(GoogleMapOptions::class.java) as GoogleMapOptions?
        val map = Map(zoomGestures = options != null && options.zoomGesturesEnabled != false)
        (field(List::class.java) as List<*>).forEach { (it as OnMapReadyCallback).onMapReady(map.map) }
        return map
    }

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
