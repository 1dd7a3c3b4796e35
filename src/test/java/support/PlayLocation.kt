package support

import android.app.Activity
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Play services' fused location provider, which this machine lacks: the app's calls reach it and the test hands in
 * what it would answer. Use with `@Config(shadows = [PlayLocation::class], instrumentedPackages = [PlayLocation.CLASS])`.
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class PlayLocation {
    companion object {
        const val CLASS = "com.google.android.gms.location.LocationServices"
        private var asked: TaskCompletionSource<Location?>? = null

        /** The callbacks the app has asked location updates for and not yet removed. */
        val requests = mutableSetOf<Any>()

        /** Answers the app's pending `lastLocation` request with [location] (null: the device knows none). */
        fun handIn(location: Location?) = AppRun.waitFor { asked }.also { asked = null }.setResult(location)

        private fun client() = Proxy.newProxyInstance(PlayLocation::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
            when {
                method.name == "getLastLocation" -> TaskCompletionSource<Location?>().also { asked = it }.task
                method.name == "requestLocationUpdates" -> Tasks.forResult<Void>(null).also { requests.addAll(args.filterIsInstance<LocationCallback>()) }
                method.name == "removeLocationUpdates" -> Tasks.forResult<Void>(null).also { requests.remove(args[0]) }
                Task::class.java.isAssignableFrom(method.returnType) -> Tasks.forResult(null)
                else -> null
            }
        } as FusedLocationProviderClient

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client()

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client()
    }
}
