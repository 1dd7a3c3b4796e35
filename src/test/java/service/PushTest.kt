package service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.lanvira.drive.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private fun fcm() = Robolectric.buildService(MyFcmListenerService::class.java).create().get()

    @Test
    fun aNewTokenIsSentToTheServer() {
        AppRun.device()
        val email = AppRun.newDriver("secret1")
        AppRun.storeSession(AppRun.signIn(email, "secret1"))
        val token = "fcm-${System.nanoTime()}"
        // after sending it, the app hands the "global" topic to Firebase, which the device started
        fcm().onNewToken(token)
        AppRun.waitFor { AppRun.state().getJSONArray("users").let { u -> (0 until u.length()).map { u.getJSONObject(it) } }
            .single { it.getString("email") == email }.optString("notification_token").takeIf { it == token } }
    }

    @Test
    fun aPushShowsANotificationThatOpensTheAppAndSetsTheBeaconRequirement() {
        AppRun.device()
        val service = fcm()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New offer"); putString("gcm.n.body", "A campaign near you")
            putString("beacon_required", "1")
        }))
        val notice = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals("New offer", notice.extras.getString("android.title"))
        val open = shadowOf(notice.contentIntent)
        assertEquals(MainActivity::class.java.name, open.savedIntent.component!!.className)
        assertTrue(open.flags and PendingIntent.FLAG_IMMUTABLE != 0)  // required from target SDK 31
        assertTrue(service.beaconRepository.isBeaconRequired())
    }
}
