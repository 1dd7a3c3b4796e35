/*
 * Exercises the install-scheduling screens of the logged-in shell. A driver who has joined a
 * campaign sees the install list, books a date, and lands on the appointment detail; a driver with
 * nothing to schedule sees the empty screen. driverToInstall builds such a driver through the
 * backend and records its email in the email field. The @After hook then uses that email to sign
 * in again and delete the account. schedule opens the shell, waits until SCHEDULE_STATUS is stored
 * in the default preferences, and only then opens Schedule from the drawer; the fragment it
 * returns differs with the driver's state. Bookings go through pickFirstDate, which expands the
 * first shop, selects its first date and returns the confirm dialog.
 */
package layout

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.AppRun
import support.Hosts

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by driverToInstall; it stays null for tests on a seeded session, so the cleanup
     * skips them.
     */
    private var email: String? = null

    /** A driver of the test's own whose campaign waits for its wrap to be installed (offer joined, nothing booked). */
    private fun driverToInstall(): String {
        // also records the new email before signing in, so the cleanup can find the account even
        // if a later step fails.
        val s = AppRun.signIn(AppRun.newDriver("secret1").also { email = it }, "secret1")
        AppRun.api("user/updateVehicleByVin", "session" to s, "vin" to "JTDKN3DU0A0000004")
        OkHttpClient().newCall(Request.Builder().url("https://s-api.adfleet.example/core/campaigns/codes")
            .patch(FormBody.Builder().add("session", s).add("code", "CITYBANK").build()).build()).execute().close()
        // The first entry of the offered bucket is the offer that the code just redeemed created
        // for this new driver.
        val offer = AppRun.api("driver/listCampaigns", "session" to s).getJSONObject("data").getJSONObject("campaigns")
            .getJSONArray("offered").getJSONObject(0).getString("offer_id")
        // Joining with lite coverage leaves the driver with an install still to book.
        AppRun.api("driver/joinCampaign", "session" to s, "campaign_offer_id" to offer, "wrap_coverage" to "lite")
        return s
    }

    /** The driver leaves the stand-in as found: the account, its place in the campaign and its booking go. */
    @After
    fun deleteDriver() {
        // Signs in again for a fresh session because a test may have logged the old one out;
        // reading responseCode sends the DELETE without throwing on an error status.
        email?.let { (URL("https://s-api.backend.example/v1/core/user/delete?session=${AppRun.signIn(it, "secret1")}").openConnection() as HttpURLConnection)
            .apply { requestMethod = "DELETE" }.responseCode }
    }

    private fun schedule(session: String): Fragment {
        val shell = AppRun.shell(session)
        // Polls until SCHEDULE_STATUS is present before the drawer item is used.
        AppRun.waitFor { PreferenceManager.getDefaultSharedPreferences(app).getString("SCHEDULE_STATUS", null) }
        shell.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_schedule, 0)
        // Returns whichever fragment fills the content frame once its view exists; callers cast it
        // to the type they expect.
        return AppRun.waitFor { shell.supportFragmentManager.findFragmentById(R.id.content_frame)?.takeIf { it.view != null } }
    }

    /**
     * The first installer shop and its slots for this vehicle, read from the API so the screen can
     * be compared against them.
     */
    private fun slots(session: String, vehicle: String) = AppRun.api("driver/getInstallerAppointmentSlots", "session" to session,
        "vehicle_id" to vehicle).getJSONObject("data").getJSONArray("installers").getJSONObject(0).getJSONObject("installershop")

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Turns a yyyy-MM-dd date into the long month-name form the list shows; parse reads from the
     * start and ignores any text after the day.
     */
    private fun shown(date: String) = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!)

    /** Picks the first date of the first shop and taps Schedule: the confirm dialog. */
    private fun pickFirstDate(install: Fragment): AlertDialog {
        val list = install.requireView().findViewById<ExpandableListView>(R.id.scheduleListView)!!
        // The adapter fills asynchronously, so this waits for at least one shop group.
        AppRun.waitFor { list.expandableListAdapter.groupCount.takeIf { it > 0 } }
        list.expandGroup(0)
        // With group 0 expanded, ListView child 1 is its first date row, just below the group
        // header at child 0, and flat position 1 names the same row.
        val child = AppRun.waitFor { list.getChildAt(1) }
        list.performItemClick(child, 1, 0)
        val button = install.requireView().findViewById<View>(R.id.schedule)!!
        assertTrue(button.isEnabled)
        button.performClick()
        // The confirm dialog is taken to be the latest dialog shown.
        return AppRun.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
    }

    @Test
    fun bookingAnInstallShowsItInTheDetail() {
        val s = driverToInstall()
        val install = schedule(s) as ScheduleInstallFragment
        val vehicle = AppRun.api("user/me", "session" to s).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0).getString("id")
        val shop = slots(s, vehicle)
        val date = shop.getJSONArray("appointments").getString(0)
        val list = install.requireView().findViewById<ExpandableListView>(R.id.scheduleListView)!!
        AppRun.waitFor { list.expandableListAdapter.groupCount.takeIf { it > 0 } }
        // The group text is the shop name, its address, the city line and the drop-off and pick-up
        // hours, one per line.
        assertEquals("${shop.getString("name")}\n${shop.getString("address")}\nSeattle WA, 98109\nDropoff: 8:00 am - Pickup: 5:00 pm",
            list.expandableListAdapter.getGroup(0))
        assertEquals(shown(date), list.expandableListAdapter.getChild(0, 0))
        val confirm = pickFirstDate(install)
        // The confirm message opens with a newline, puts a blank line after the shop lines, then
        // gives the appointment type and the long date.
        assertEquals("\n${shop.getString("name")}\n${shop.getString("address")}\nSeattle WA, 98109\n\nAppointment Type: Install\nDate: ${shown(date)}",
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val shell = install.requireActivity() as LoggedInNavigationActivity
        val detail = AppRun.waitFor { shell.supportFragmentManager.findFragmentById(R.id.content_frame) as? ScheduleDetailFragment }
        AppRun.waitFor { detail.view?.findViewById<View>(R.id.scheduleCard)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(shop.getString("name"), detail.text(R.id.scheduleShop))
        assertEquals(date, detail.text(R.id.scheduleDate))
        // After the booking, the stored schedule status must read 2.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("SCHEDULE_STATUS", null))
    }

    @Test
    fun leavingBeforeTheBookingOrTheDetailIsAnsweredChangesNothingShown() {
        val s = driverToInstall()
        val install = schedule(s)
        val shell = install.requireActivity() as LoggedInNavigationActivity
        val confirm = pickFirstDate(install)
        // Confirming and then leaving for Home at once must not crash when the booking answer
        // arrives; reopening Schedule then shows the detail, so the booking still went through.
        AppRun.noCrash {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shell.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_home, 0)
        }
        val detail = schedule(s)
        assertTrue(detail is ScheduleDetailFragment)
        // Leaving the detail straight after opening it must not crash either.
        AppRun.noCrash { (detail.requireActivity() as LoggedInNavigationActivity).findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_home, 0) }
    }

    @Test
    fun aRefusedBookingToastsAndStays() {
        val s = driverToInstall()
        val install = schedule(s)
        val confirm = pickFirstDate(install)
        // Logging the session out first makes the booking request fail.
        AppRun.api("user/logout", "session" to s)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The expected toast embeds the message the API itself returns for an addAppointment call
        // on the logged-out session.
        val message = AppRun.api("installer/addAppointment", "session" to s).getString("message")
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Appointment was not able to be scheduled: $message" } }
        // On failure, the install screen stays in the content frame.
        assertTrue((install.requireActivity() as LoggedInNavigationActivity).supportFragmentManager.findFragmentById(R.id.content_frame) === install)
    }

    @Test
    fun detailFillsFromTheBookingAndOffersCalendarAndDirections() {
        val s = driverToInstall()
        val vehicle = AppRun.api("user/me", "session" to s).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0).getString("id")
        val shop = slots(s, vehicle)
        val date = shop.getJSONArray("appointments").getString(0)
        // The booking is made through the API beforehand, so Schedule opens straight on the
        // detail.
        AppRun.api("installer/addAppointment", "session" to s, "vehicle_id" to vehicle, "appointment_date" to date,
            "partner_shop_id" to shop.getString("id"), "wrap_appointment_type_id" to "1")
        val detail = schedule(s) as ScheduleDetailFragment
        AppRun.waitFor { detail.view?.findViewById<View>(R.id.scheduleCard)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Seattle WA, 98109", detail.text(R.id.scheduleCityStZip))
        assertEquals(app.getString(R.string.wrap_install), detail.text(R.id.appointmentType))
        assertEquals(app.getString(R.string.drop_off_pick_up, "8:00 am", "5:00 pm"), detail.text(R.id.dropoff))
        // A test map is handed to onMapReady directly, and the detail must place exactly one
        // marker on it.
        val map = Hosts.Map()
        detail.onMapReady(map.map)
        assertEquals(1, map.count("addMarker"))
        detail.requireView().findViewById<View>(R.id.calendarButton)!!.performClick()
        val event = shadowOf(app).nextStartedActivity
        // The first ten characters of the booked date give the day; the calendar event must run
        // from 8:00 to 17:00 local time on it, matching the drop-off and pick-up hours.
        val day = LocalDate.parse(date.substring(0, 10)).atStartOfDay(ZoneId.systemDefault())
        assertEquals(listOf(Intent.ACTION_INSERT, shop.getString("name"), day.plusHours(8).toInstant().toEpochMilli(), day.plusHours(17).toInstant().toEpochMilli()),
            listOf(event.action, event.getStringExtra(CalendarContract.Events.TITLE),
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0), event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)))
        // directions go to the Maps app only once one is installed
        val directions = detail.requireView().findViewById<View>(R.id.directionButton)!!
        directions.performClick()
        // With no app handling the google.navigation scheme, the click starts nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Registers an activity whose VIEW filter handles the google.navigation scheme, so the
        // next click resolves to it.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.navigation") })
        directions.performClick()
        // The query is the street address, a comma, then the city line with its spaces replaced by
        // plus signs.
        assertEquals("google.navigation:q=1200 Westlake Ave N,Seattle+WA+98109", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun aDriverWithNothingToScheduleSeesTheEmptyScreen() {
        // The seeded session has nothing to schedule and leaves email unset, so the cleanup does
        // not touch it.
        val empty = schedule("session-driver")
        assertTrue(empty is ScheduleEmptyFragment)
        assertEquals(app.getString(R.string.schedule_empty), empty.text(R.id.textView))
    }
}
