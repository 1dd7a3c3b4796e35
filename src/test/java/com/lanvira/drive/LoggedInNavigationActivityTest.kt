/*
 * Robolectric tests for the signed-in shell activity: the drawer header and items, back and
 * refresh, the terms agreement and phone prompts, and the schedule and to-do markers. Helpers act
 * on the activity: pick() fires a drawer item, shown() returns the fragment in the content frame,
 * icon() gives the resource id of an item's icon. user() follows a session token to its row in the
 * backend state, which tests poll until the app's writes show up there.
 */
package com.lanvira.drive

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import components.DrawerArrowTodoDrawable
import layout.CampaignListFragment
import layout.ScheduleEmptyFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.AppRun
import ui.account.AccountFragment
import ui.dialogs.ToSAgreeDialogFragment
import ui.earnings.CampaignsListFragment
import ui.homepage.HomepageFragment

@RunWith(RobolectricTestRunner::class)
class LoggedInNavigationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Firing the menu action directly runs the same selection handling as a tap, without opening
     * the drawer.
     */
    private fun LoggedInNavigationActivity.pick(item: Int) =
        findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)

    private fun LoggedInNavigationActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.content_frame)

    /**
     * createdFromResId tells which drawable resource the item's icon was made from, so the
     * attention variants can be told apart.
     */
    private fun LoggedInNavigationActivity.icon(item: Int) =
        shadowOf(findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(item).icon).createdFromResId

    /** The stand-in's record of the user of [session]. */
    private fun user(session: String): JSONObject {
        val state = AppRun.state()
        fun JSONObject.rows(table: String) = getJSONArray(table).let { t -> (0 until t.length()).map { t.getJSONObject(it) } }
        // Ids are compared as strings, so the same match works whether the JSON holds them as
        // numbers or text.
        val id = state.rows("sessions").first { it.getString("token") == session }.getString("user_id")
        return state.rows("users").first { it.getString("id") == id }
    }

    @Test
    fun drawerOpensEachScreenWithItsTitle() {
        val shell = AppRun.shell("session-driver")
        val header = shell.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0)
        assertEquals("Dana Driver", header.findViewById<TextView>(R.id.textName)!!.text.toString())
        // Each item must swap in its fragment type and set its title; Home comes last so the shell
        // ends on the homepage.
        for ((item, screen, title) in listOf(Triple(R.id.nav_earnings, CampaignsListFragment::class.java, "Earnings"),
                Triple(R.id.nav_campaigns, CampaignListFragment::class.java, "Campaign List"),
                Triple(R.id.nav_schedule, ScheduleEmptyFragment::class.java, "Schedule"),
                Triple(R.id.nav_account, AccountFragment::class.java, "Account"),
                Triple(R.id.nav_home, HomepageFragment::class.java, "Home"))) {
            shell.pick(item)
            AppRun.waitFor { shell.shown()?.takeIf { screen.isInstance(it) } }
            assertEquals(title, shell.supportActionBar!!.title)
        }
        shell.pick(R.id.nav_messages)
        // Messages and FAQ start activities of the Intercom and Helpshift SDKs instead of swapping
        // the content.
        assertEquals("io.intercom.android.sdk.m5.IntercomRootActivity", AppRun.nextStarted().component!!.className)
        shell.pick(R.id.nav_faq)
        assertTrue(AppRun.nextStarted().component!!.className.startsWith("com.helpshift."))
        // Those two items leave the homepage in the content frame.
        assertTrue(shell.shown() is HomepageFragment)
    }

    @Test
    fun backStaysOnHomeAndRefreshRestartsTheApp() {
        val shell = AppRun.shell("session-driver")
        // Back on Home does not finish the activity; back from Account does.
        shell.onBackPressed()
        assertFalse(shell.isFinishing)
        shell.pick(R.id.nav_account)
        shell.onBackPressed()
        assertTrue(shell.isFinishing)
        val again = AppRun.shell("session-driver")
        // Refresh restarts at MainActivity and finishes this shell.
        again.onOptionsItemSelected(RoboMenuItem(R.id.action_refresh))
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun agreeingToTheTermsSendsTheAgreement() {
        // A new driver signed in with Google has no agreement yet, so the shell shows the terms
        // dialog.
        val session = AppRun.newGoogleDriver()
        val controller = AppRun.shellController(session)
        AppRun.waitFor { controller.get().supportFragmentManager.findFragmentByTag("ToSAgreeDialogFragment") }
        // Recreating while the dialog shows checks that the terms fragment is restored once, not
        // duplicated; single() fails otherwise.
        val shell = controller.recreate().get()       // the device turns while the terms show
        AppRun.settle(1)
        val terms = shell.supportFragmentManager.fragments.filterIsInstance<ToSAgreeDialogFragment>().single()
        terms.requireView().findViewById<CompoundButton>(R.id.tos_switch)!!.isChecked = true
        terms.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        // The agreement counts as sent once the user row has agreement_made 1 and
        // agreement_version 1.
        AppRun.waitFor { user(session).takeIf { it.getInt("agreement_made") == 1 && it.getInt("agreement_version") == 1 } }
    }

    /** A driver new to the stand-in, terms agreed but no phone: the shell asks for one. */
    private fun phonePrompt(): Pair<String, AlertDialog> {
        val session = AppRun.newGoogleDriver()
        // The agreement is recorded through the API first, so the only prompt the shell shows is
        // the phone dialog.
        AppRun.api("driver/updateAgreement", "session" to session, "agreement_version" to "1")
        AppRun.shell(session)
        return session to AppRun.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
    }

    @Test
    fun phonePromptTakesTenDigitsOnly() {
        val (session, dialog) = phonePrompt()
        val edit = dialog.findViewById<EditText>(R.id.phone_edit)!!
        // A number with dashes is refused with a toast and the dialog stays open; ten bare digits
        // are accepted and saved.
        edit.setText("206-555-0199")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        edit.setText("2065550199")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        AppRun.waitFor { user(session).takeIf { it.getString("phone") == "2065550199" } }
    }

    @Test
    fun decliningThePhoneSendsThePlaceholder() {
        val (session, dialog) = phonePrompt()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining saves 5555555555 as the phone.
        AppRun.waitFor { user(session).takeIf { it.getString("phone") == "5555555555" } }
    }

    @Test
    fun scheduleStatusAndTodoMarkersFollowTheDriver() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val install = AppRun.shell("session-install")
        // The shell stores the schedule status in default preferences after loading; the wait
        // returns once it exists.
        AppRun.waitFor { prefs.getString("SCHEDULE_STATUS", null) }
        assertEquals("1", prefs.getString("SCHEDULE_STATUS", null))
        // The install session has status 1: the schedule item calls for attention, and the drawer
        // icon's to-do dot is off.
        assertEquals(listOf(R.drawable.ic_menu_schedule_attention, R.drawable.ic_menu_campaigns, R.drawable.ic_menu_account),
            listOf(R.id.nav_schedule, R.id.nav_campaigns, R.id.nav_account).map { install.icon(it) })
        assertFalse((install.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon as DrawerArrowTodoDrawable).enabled)
        // an offer waits for the driver: the campaigns item and the drawer's dot call for attention
        val offered = AppRun.shell("session-driver")
        // The wait covers the preference changing from the previous shell's value to 0.
        AppRun.waitFor { prefs.getString("SCHEDULE_STATUS", null)?.takeIf { it == "0" } }
        assertEquals(listOf(R.drawable.ic_menu_schedule, R.drawable.ic_menu_campaigns_attention, R.drawable.ic_menu_account),
            listOf(R.id.nav_schedule, R.id.nav_campaigns, R.id.nav_account).map { offered.icon(it) })
        assertTrue((offered.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon as DrawerArrowTodoDrawable).enabled)
    }
}
