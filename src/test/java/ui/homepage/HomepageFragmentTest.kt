/*
 * Exercises the home page fragment inside the logged-in shell. It uses fixed server sessions, each
 * seeded in a different driver state, and checks the status pill, earnings, cap bars, onboarding
 * task, map camera and info sheet. Expected values are read from the server through AppRun.api or
 * a direct HTTP read, so the tests follow whatever the server returns. PlayLocation is installed
 * as a shadow so tests can hand in location fixes. Hosts.ready gives a map whose calls are
 * recorded and inspected. home waits for a resumed HomepageFragment in the content frame, and
 * every later check waits for its views to settle.
 */
package ui.homepage

import Composables.photos.PhotoRequestFragment
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.MainActivity
import com.lanvira.drive.R
import java.net.URL
import java.time.LocalDate
import layout.MapInfoBottomSheetFragment
import layout.ScheduleInstallFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import support.AppRun
import support.Hosts
import support.PlayLocation

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayLocation::class], instrumentedPackages = [PlayLocation.CLASS])
class HomepageFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun LoggedInNavigationActivity.content() = supportFragmentManager.findFragmentById(R.id.content_frame)

    private fun home(shell: LoggedInNavigationActivity): HomepageFragment =
        AppRun.waitFor { (shell.content() as? HomepageFragment)?.takeIf { it.isResumed } }

    /**
     * These helpers fail through !! if the id is missing from the home layout; text also needs the
     * view to be a TextView.
     */
    private fun HomepageFragment.view(id: Int) = requireView().findViewById<View>(id)!!
    private fun HomepageFragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun HomepageFragment.shows(id: Int) = view(id).visibility == View.VISIBLE

    @Test
    fun auditDriverSeesTheAuditSummary() {
        val home = home(AppRun.shell("session-driver"))
        val approved = AppRun.api("drive/getAuditSummary", "session" to "session-driver", "vehicle_id" to "201", "summary" to "0")
            .getJSONArray("data").getJSONObject(0).getInt("approved") == 1
        // An approved value of 1 in the first audit record selects the qualified pill, and
        // anything else selects qualifying mode; the text is upper-cased because the pill shows it
        // that way.
        val pill = app.getString(if (approved) R.string.qualified else R.string.qualifying_mode).uppercase()
        AppRun.waitFor { home.text(R.id.beacon_status).takeIf { it == pill } }
        // An audit driver gets no lifetime pay, no cap bar and no onboarding task.
        assertFalse(home.shows(R.id.total_pay) || home.shows(R.id.daily_cap_bar) || home.shows(R.id.onboarding_task))
    }

    @Test
    fun activeBeaconDriverSeesTodaysSummary() {
        val home = home(AppRun.shell("session-beacon"))
        // Both the cap bar and the pay showing is the sign that today's summary has been applied.
        AppRun.waitFor { home.takeIf { it.shows(R.id.daily_cap_bar) && it.shows(R.id.total_pay) } }
        val today = JSONObject(URL("https://s-api.adfleet.example/core/drivers/summary/today?sessionId=session-beacon&date=${LocalDate.now()}")
            .readText()).getJSONObject("data")
        // no beacon counts as required until a sign-in or a push says so: the pill tracks
        assertEquals(app.getString(R.string.beacon_tracking).uppercase(), home.text(R.id.beacon_status))
        val lifetime = today.getDouble("lifetimeEarnings")
        // A lifetime of zero or less must read "$0.00" rather than go through formatted_dollars; a
        // lifetime of 12.5 is expected as formatted_dollars filled with 12.5.
        assertEquals(if (lifetime > 0) app.getString(R.string.formatted_dollars, lifetime) else "$0.00", home.text(R.id.total_pay))
        // Campaign miles are truncated to an Int before being formatted against 60, so 37.9 miles
        // gives the title filled with 37 and 60.
        assertEquals(app.getString(R.string.daily_cap_title, today.getDouble("campaignMiles").toInt(), 60), home.text(R.id.daily_cap_title))
        // The two bars have fixed maximums: 60 for the daily cap and 15 for the hotspot cap.
        assertEquals(listOf(60, 15), listOf(R.id.daily_cap_bar, R.id.hotspot_cap_bar).map { (home.view(it) as ProgressBar).max })
    }

    @Test
    fun aSummaryBehindAFailingGatewayShowsAnError() {
        // Inside gatewayDown for the summary host, the only outcome accepted is a toast that
        // starts with the generic network error.
        AppRun.gatewayDown("s-api.adfleet.example") {
            home(AppRun.shell("session-beacon"))
            AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Unknown network error!") } }
        }
    }

    @Test
    fun failedSummaryShowsItsMessage() {
        val email = AppRun.newDriver("secret1")
        val session = AppRun.signIn(email, "secret1")
        AppRun.api("user/updateVehicleByVin", "session" to session, "vin" to "JTDKN3DU0A0000004")
        AppRun.device()
        AppRun.storeSession(session)
        // Launching MainActivity with the stored session makes it start the shell, and nextStarted
        // captures that intent so the shell can be built from it after the logout.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val shellIntent = AppRun.nextStarted()
        // the session ends on the server before the summary is asked for
        AppRun.api("user/logout", "session" to session)
        home(Robolectric.buildActivity(LoggedInNavigationActivity::class.java, shellIntent).setup().get())
        // The expected toast is whatever message the server now gives for this ended session.
        val message = AppRun.api("drive/getAuditSummary", "session" to session).getString("message")
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith(message) } }
    }

    @Test
    fun statusCardTogglesOverTheScheduleTaskWhichOpensTheSchedule() {
        val shell = AppRun.shell("session-install")
        val home = home(shell)
        AppRun.waitFor { home.text(R.id.onboarding_task).takeIf { it == app.getString(R.string.schedule_wrap) && home.shows(R.id.onboarding_task) } }
        // The first tap on the pill hides the task and shows the overlay, and the second tap
        // brings the task back.
        home.view(R.id.beacon_status).performClick()
        AppRun.waitFor { home.takeIf { !it.shows(R.id.onboarding_task) && it.shows(R.id.overlay) } }
        home.view(R.id.beacon_status).performClick()
        AppRun.waitFor { home.takeIf { it.shows(R.id.onboarding_task) } }
        // The task is tapped only once SCHEDULE_STATUS is in the default preferences, as the
        // removal case below also requires.
        AppRun.waitFor { androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("SCHEDULE_STATUS", null) }
        home.view(R.id.onboarding_task).performClick()
        AppRun.waitFor { shell.content() as? ScheduleInstallFragment }
    }

    /** Each status the stand-in reports in `user/me` shows its card on Home, and its task, where it has one, opens its screen. */
    @Test
    fun eachStatusShowsItsCardAndItsTaskOpensItsScreen() {
        val qualifying = listOf(R.string.qualified, R.string.qualifying_mode).map { app.getString(it).uppercase() }
        // Each entry is a session, the pill texts it may show, and the task's text and target
        // screen, or null where no task may show.
        for ((session, pill, task) in listOf(
                Triple("session-photos", listOf(app.getString(R.string.pending_photos).uppercase()), R.string.take_photos to PhotoRequestFragment::class.java),
                Triple("session-photo-review", listOf(app.getString(R.string.pending_photo_approval).uppercase()), null),
                Triple("session-background-review", listOf(app.getString(R.string.pending_background_approval).uppercase()), null),
                Triple("session-removal", listOf(app.getString(R.string.beacon_tracking).uppercase()), R.string.schedule_unwrap to ScheduleInstallFragment::class.java),
                Triple("session-removing", qualifying, null))) {
            val shell = AppRun.shell(session)
            val home = home(shell)
            // If the pill never reaches an accepted text, runCatching turns the timeout into the
            // text actually shown, so the assertion below reports the session and that text.
            val shown = runCatching { AppRun.waitFor { home.text(R.id.beacon_status).takeIf { it in pill } } }.getOrElse { home.text(R.id.beacon_status) }
            assertTrue("$session shows $shown", shown in pill)
            if (task == null) {
                assertFalse(session, home.shows(R.id.onboarding_task))
                continue
            }
            assertEquals(app.getString(task.first), home.text(R.id.onboarding_task))
            // the removal is scheduled as an install is, once the driver's schedule status (3: removal to book) is in
            if (task.second == ScheduleInstallFragment::class.java) AppRun.waitFor {
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("SCHEDULE_STATUS", null)?.takeIf { it == "3" } }
            home.view(R.id.onboarding_task).performClick()
            // task.second is a Class, so isInstance matches the fragment now in the content frame.
            AppRun.waitFor { shell.content()?.takeIf { task.second.isInstance(it) } }
        }
    }

    /** The map as the Maps SDK hands it to the home page's map fragment once Play services are up. */
    private fun readyMap(home: HomepageFragment): Hosts.Map = Hosts.ready(home.childFragmentManager.findFragmentById(R.id.map)!!)

    @Test
    fun myLocationMovesTheCameraAndMapInfoExplains() {
        val home = home(AppRun.shell("session-driver"))
        val map = readyMap(home)
        val here = Location("fused").apply { latitude = 47.61; longitude = -122.33 }
        PlayLocation.handIn(here)
        // The first fix moves the camera by itself; its recorded calls are cleared so that only
        // the move after the tap is checked.
        AppRun.waitFor { map.camera().lastOrNull()?.takeIf { it.first == "newLatLngZoom" } }
        map.calls.clear()
        home.view(R.id.my_location_button).performClick()
        PlayLocation.handIn(here)
        // The camera is expected to centre on the fix at zoom 15.
        assertEquals("newLatLngZoom" to listOf(LatLng(47.61, -122.33), 15f), AppRun.waitFor { map.camera().lastOrNull() })
        home.view(R.id.map_info_button).performClick()
        val info = AppRun.waitFor { (home.childFragmentManager.findFragmentByTag("MapInfoBottomSheetFragment") as MapInfoBottomSheetFragment?)?.view }
        assertEquals(listOf(app.getString(R.string.qualified), app.getString(R.string.campaign_answer)),
            listOf(R.id.map_info_title, R.id.map_campaign_description).map { info.findViewById<TextView>(it)!!.text.toString() })
        // This driver's info sheet hides the hotspot title.
        assertEquals(View.GONE, info.findViewById<View>(R.id.map_hotspot_title)!!.visibility)
        info.findViewById<View>(R.id.faq_button)!!.performClick()
        // The FAQ button leaves the app for the help library's activity; only that activity's
        // class name is compared.
        assertEquals("com.helpshift.support.activities.ParentActivity", AppRun.nextStarted().component!!.className)
    }

    @Test
    fun beaconDriverSeesTheCampaignArea() {
        val home = home(AppRun.shell("session-beacon"))
        val map = readyMap(home)
        // The camera move to the campaign area carries its LatLngBounds as the first argument.
        val bounds = AppRun.waitFor { map.camera().lastOrNull()?.takeIf { it.first == "newLatLngBounds" } }.second[0] as LatLngBounds
        // Exactly two addPolygon calls are recorded for this driver's map.
        assertEquals(2, map.count("addPolygon"))
        assertEquals(LatLngBounds(LatLng(47.50, -122.45), LatLng(47.75, -122.20)), bounds)
    }
}
