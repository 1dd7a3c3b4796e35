package ui.homepage

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.MainActivity
import com.lanvira.drive.R
import layout.MapInfoBottomSheetFragment
import layout.ScheduleInstallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.AppRun
import support.Hosts

@RunWith(RobolectricTestRunner::class)
class HomepageFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun home(shell: LoggedInNavigationActivity): HomepageFragment =
        AppRun.waitFor { shell.supportFragmentManager.findFragmentById(R.id.content_frame) as HomepageFragment? }

    private fun HomepageFragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()
    private fun HomepageFragment.shows(id: Int) = requireView().findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun auditDriverSeesTheAuditSummary() {
        val home = home(AppRun.shell("session-driver"))
        val approved = AppRun.api("drive/getAuditSummary", "session" to "session-driver", "vehicle_id" to "201", "summary" to "0")
            .getJSONArray("data").getJSONObject(0).getInt("approved") == 1
        val expected = app.getString(if (approved) R.string.qualified else R.string.qualifying_mode).uppercase()
        AppRun.waitFor { home.text(R.id.beacon_status).takeIf { it == expected } }
        assertTrue(!home.shows(R.id.total_pay) && !home.shows(R.id.daily_cap_bar) && !home.shows(R.id.onboarding_task))
    }

    @Test
    fun activeBeaconDriverSeesTodaysSummary() {
        val home = home(AppRun.shell("session-beacon"))
        AppRun.waitFor { home.takeIf { it.shows(R.id.daily_cap_bar) } }
        // no beacon counts as required until a sign-in or a push says so: the pill tracks
        assertEquals(app.getString(R.string.beacon_tracking).uppercase(), home.text(R.id.beacon_status))
        assertEquals(60, home.requireView().findViewById<ProgressBar>(R.id.daily_cap_bar)!!.max)
        assertEquals(15, home.requireView().findViewById<ProgressBar>(R.id.hotspot_cap_bar)!!.max)
        println("TOTAL " + home.text(R.id.total_pay) + " / " + home.text(R.id.daily_cap_title))
    }

    @Test
    fun failedSummaryShowsItsMessage() {
        val email = AppRun.newDriver("secret1")
        val session = AppRun.api("login/login", "username" to email, "password" to "secret1").getJSONObject("data").getString("session_token")
        AppRun.api("user/updateVehicleByVin", "session" to session, "vin" to "JTDKN3DU0A0000004")
        AppRun.device()
        AppRun.storeSession(session)
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val next = AppRun.nextStarted()
        AppRun.api("user/logout", "session" to session)
        home(Robolectric.buildActivity(LoggedInNavigationActivity::class.java, next).setup().get())
        val message = AppRun.api("drive/getAuditSummary", "session" to session).getString("message")
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith(message) } }
    }

    @Test
    fun scheduleTaskOpensTheScheduleAndTheCardHidesIt() {
        val shell = AppRun.shell("session-install")
        val home = home(shell)
        AppRun.waitFor { home.text(R.id.onboarding_task).takeIf { it == app.getString(R.string.schedule_wrap) } }
        home.requireView().findViewById<View>(R.id.beacon_status)!!.performClick()
        AppRun.waitFor { home.takeIf { !it.shows(R.id.onboarding_task) && it.shows(R.id.overlay) } }
        home.requireView().findViewById<View>(R.id.beacon_status)!!.performClick()
        AppRun.waitFor { home.takeIf { it.shows(R.id.onboarding_task) } }
        AppRun.waitFor { androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("SCHEDULE_STATUS", null) }
        home.requireView().findViewById<View>(R.id.onboarding_task)!!.performClick()
        AppRun.waitFor { shell.supportFragmentManager.findFragmentById(R.id.content_frame) as? ScheduleInstallFragment }
    }

    private fun readyMap(home: HomepageFragment): Hosts.Map {
        HomepageFragment::class.java.getDeclaredField("fusedLocationProviderClient").apply { isAccessible = true }
            .set(home, Hosts.lastLocation(47.61, -122.33))
        return Hosts.Map().also { home.onMapReady(it.map) }
    }

    @Test
    fun myLocationMovesTheCameraAndMapInfoExplains() {
        val home = home(AppRun.shell("session-driver"))
        val map = readyMap(home)
        AppRun.waitFor { map.camera().lastOrNull()?.takeIf { it.first == "newLatLngZoom" } }
        map.calls.clear()
        home.requireView().findViewById<View>(R.id.my_location_button)!!.performClick()
        assertEquals(listOf(LatLng(47.61, -122.33), 15f), AppRun.waitFor { map.camera().lastOrNull() }.second)
        home.requireView().findViewById<View>(R.id.map_info_button)!!.performClick()
        val info = AppRun.waitFor { home.childFragmentManager.findFragmentByTag("MapInfoBottomSheetFragment") as MapInfoBottomSheetFragment? }
        AppRun.waitFor { info.view }
        assertEquals(app.getString(R.string.qualified), info.requireView().findViewById<TextView>(R.id.map_info_title)!!.text.toString())
        info.requireView().findViewById<View>(R.id.faq_button)!!.performClick()
        println("FAQ " + runCatching { AppRun.nextStarted() })
    }

    @Test
    fun beaconDriverSeesTheCampaignArea() {
        val home = home(AppRun.shell("session-beacon"))
        val map = readyMap(home)
        val bounds = AppRun.waitFor { map.camera().lastOrNull()?.takeIf { it.first == "newLatLngBounds" } }.second[0] as LatLngBounds
        assertEquals(2, map.count("addPolygon"))
        assertTrue(bounds.contains(LatLng(47.50, -122.45)) && bounds.contains(LatLng(47.75, -122.20)))
    }
}
