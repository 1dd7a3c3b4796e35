/*
 * Walks the Earnings screens reached from the navigation drawer: the campaign list, a campaign's
 * summary, one of its weeks and one of its days. Each screen is compared against the summary JSON
 * the server returns for the same session. Helpers find each screen in the shell's content_frame
 * and use AppRun.waitFor until views, rows and spinners settle, because data arrives after the
 * fragment shows. Amounts are compared as US-formatted dollars with two decimals. The error test
 * ends a session on the server after the list loads, then checks how the summary and a reopened
 * list report it.
 */
package ui.earnings

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class EarningsTest {

    @Test
    fun listsTheDriversCampaignsOrSaysThereAreNone() {
        val rows = rows(earnings(AppRun.shell("session-driver")).campaigns)
        // Each row's texts form one list, so this row must show the campaign name and nothing
        // else.
        assertTrue(rows.toString(), rows.contains(listOf("Winter Coffee Run")))

        // A driver who has only just signed up has no campaigns, so the empty view must appear and
        // the spinner must be gone.
        val empty = earnings(AppRun.shell(newSession()))
        AppRun.waitFor { empty.noCampaigns.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, empty.spinner.visibility)
    }

    @Test
    fun summaryShowsTheAreasEarningsByWeek() {
        val summary = summary(AppRun.shell("session-driver"))
        // what the stand-in computed for the driver's completed campaign in area 403
        val data = summaryOf("session-driver", "403")
        val view = summary.requireView()
        val header = texts(view.at(R.id.summary_card))
        for (key in listOf("campaignEarnings", "hotSpotEarnings", "swarmEarnings", "totalEarnings"))
            // For example, dollars(12.5) gives "$12.50", the form each header amount is expected
            // to take.
            assertTrue(header.toString(), header.contains(dollars(data.getDouble(key))))
        assertTrue(header.contains("Winter Coffee Run"))
        val weeks = data.getJSONArray("campaignWeeks")
        val list = view.at<RecyclerView>(R.id.campaign_earnings_recycler)
        // There is one row per campaign week, and only the first row's week name and total are
        // compared.
        assertEquals(weeks.length(), list.adapter!!.itemCount)
        assertEquals(listOf(weeks.getJSONObject(0).getString("weekName"), dollars(weeks.getJSONObject(0).getDouble("totalEarnings"))),
            rows(list)[0])

        view.at<View>(R.id.info_button).performClick()
        assertEquals(summary.getString(R.string.campaign_summary), shadowOf(dialog()).title)
    }

    @Test
    fun weekAndDayShowTheirAmounts() {
        val activity = AppRun.shell("session-driver")
        val week = summaryOf("session-driver", "403").getJSONArray("campaignWeeks").getJSONObject(0)
        val day = week.getJSONArray("campaignDays").getJSONObject(0)
        val summary = summary(activity)
        tapRow(summary.requireView().at(R.id.campaign_earnings_recycler), 0)

        val weekScreen = screen<CampaignWeekSummaryFragment>(activity)
        // the summary's view is gone, and nothing of it still observes the summary
        assertFalse(ViewModelProvider(summary)[CampaignSummaryViewModel::class.java].campaignName.hasObservers())
        val weekTexts = texts(weekScreen.requireView())
        for (shown in listOf("Winter Coffee Run", week.getString("weekName"), dollars(week.getDouble("campaignEarnings")),
                dollars(week.getDouble("hotSpotEarnings")), dollars(week.getDouble("swarmEarnings")), dollars(week.getDouble("totalEarnings"))))
            assertTrue(weekTexts.toString(), weekTexts.contains(shown))
        val days = weekScreen.requireView().at<RecyclerView>(R.id.week_earnings_recycler)
        // The day list fills after the week screen's view already exists, so it gets its own wait.
        AppRun.waitFor { days.takeIf { it.childCount > 0 } }
        assertEquals(listOf(day.getString("dayName"), dollars(day.getDouble("totalEarnings"))), rows(days)[0])
        weekScreen.requireView().at<View>(R.id.info_button).performClick()
        assertEquals(weekScreen.getString(R.string.weekly_summary), shadowOf(dialog()).title)
        // Closing this dialog means a day info dialog that never opened cannot be mistaken for
        // this one when dialog() waits next.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        tapRow(days, 0)
        val dayScreen = screen<CampaignDaySummaryFragment>(activity)
        val dayTexts = texts(dayScreen.requireView())
        for (shown in listOf("Winter Coffee Run", day.getString("dayName"), dollars(day.getDouble("campaignEarnings")),
                dollars(day.getDouble("hotSpotEarnings")), dollars(day.getDouble("swarmEarnings")), dollars(day.getDouble("totalEarnings"))))
            assertTrue(dayTexts.toString(), dayTexts.contains(shown))
        dayScreen.requireView().at<View>(R.id.info_button).performClick()
        assertEquals(dayScreen.getString(R.string.daily_summary), shadowOf(dialog()).title)
    }

    @Test
    fun errorsShowTheirMessageAndStopTheSpinners() {
        // a second session of the seeded driver, ended on the server while the app still holds it
        val session = AppRun.signIn("driver@example.com", "password1")
        val activity = AppRun.shell(session)
        val list = earnings(activity)
        // The logout comes after the list has loaded with this session, so only the requests that
        // follow fail.
        AppRun.api("user/logout", "session" to session)

        tapRow(list.campaigns, 0)
        val summary = screen<CampaignSummaryFragment>(activity).requireView()
        AppRun.waitFor { summary.at<View>(R.id.no_earnings).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, summary.at<View>(R.id.campaign_summary_progress_bar).visibility)
        // The summary reports the expiry as a toast, while the reopened list below reports it with
        // an error dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your session has expired"))

        // The spinner wait is skipped here; the error dialog is awaited instead, and the spinner
        // and empty view are checked once it shows.
        val again = earnings(activity, listed = false)
        val error = dialog()
        assertEquals(activity.getString(R.string.error), shadowOf(error).title)
        assertTrue(shadowOf(error).message.startsWith("Your session has expired"))
        assertEquals(View.GONE, again.spinner.visibility)
        assertEquals(View.VISIBLE, again.noCampaigns.visibility)
    }

    /**
     * Looks up the list screen's three views once; a missing id fails at construction through !!.
     */
    private class ListScreen(view: View) {
        val campaigns: RecyclerView = view.findViewById(R.id.campaigns_list)!!
        val noCampaigns: View = view.findViewById(R.id.no_campaigns)!!
        val spinner: View = view.findViewById(R.id.campaigns_summary_progress_bar)!!
    }

    /** The Earnings item of the drawer; waits for the list to fill unless not [listed]. */
    private fun earnings(activity: LoggedInNavigationActivity, listed: Boolean = true): ListScreen {
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_earnings, 0)
        val screen = ListScreen(screen<CampaignsListFragment>(activity).requireView())
        if (listed) AppRun.waitFor { screen.takeIf { it.spinner.visibility == View.GONE } }
        return screen
    }

    /** The summary of the driver's first campaign, opened from the Earnings list. */
    private fun summary(activity: LoggedInNavigationActivity): CampaignSummaryFragment {
        tapRow(earnings(activity).campaigns, 0)
        val summary = screen<CampaignSummaryFragment>(activity)
        AppRun.waitFor { summary.requireView().at<View>(R.id.campaign_summary_progress_bar).takeIf { it.visibility == View.GONE } }
        return summary
    }

    /**
     * The reified T lets the cast test the fragment in content_frame. The wait continues until
     * that fragment is of the wanted type and has a view, so a fragment of another type that still
     * holds the frame is not returned.
     */
    private inline fun <reified T : Fragment> screen(activity: LoggedInNavigationActivity): T =
        AppRun.waitFor { (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? T)?.takeIf { it.view != null } }

    private fun tapRow(list: RecyclerView, position: Int) {
        // childCount counts attached row views, not the adapter's items, so this waits until the
        // row at position has been laid out.
        AppRun.waitFor { list.takeIf { it.childCount > position } }.getChildAt(position).performClick()
    }

    private fun rows(list: RecyclerView): List<List<String>> {
        AppRun.waitFor { list.takeIf { it.childCount > 0 } }
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    private fun texts(view: View) = AppRun.texts(view)

    private fun dialog(): AlertDialog = AppRun.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

    /**
     * Locale.US keeps a decimal point and adds no grouping, whatever the JVM's default locale:
     * 1234.5 gives "$1234.50".
     */
    private fun dollars(amount: Double) = String.format(Locale.US, "$%.2f", amount)

    private fun summaryOf(session: String, area: String): JSONObject = JSONObject(
        URL("https://s-api.adfleet.example/core/drivers/summary/full?sessionId=$session&campaignAreaID=$area").readText()).getJSONObject("data")

    /**
     * Signs up a driver with a fixed password and signs in as them, giving a session that has no
     * campaigns.
     */
    private fun newSession(): String = AppRun.signIn(AppRun.newDriver("secret1"), "secret1")
}
