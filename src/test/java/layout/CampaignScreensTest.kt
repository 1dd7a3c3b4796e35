/*
 * Walks a driver through the campaign screens of the logged-in shell. These are the campaign list,
 * the wrap-coverage picker and the campaign detail, then the vehicle-restriction and wait-list VIN
 * checks, verify, and the joined screens. Most tests make a fresh driver through the backend with
 * driver(), which may redeem a promo code so that an offer exists, and then open the shell.
 * Screens are reached by polling the content frame for a fragment of the expected type whose view
 * exists (screen). Rows are found by the texts they show (tap, texts), and server state is read
 * back through AppRun.api. Tests that join a campaign delete their driver in finally.
 */
package layout

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.ListFragment
import com.google.android.gms.maps.MapView
import com.google.android.material.navigation.NavigationView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.AppRun
import support.Hosts
import ui.homepage.HomepageFragment

@RunWith(RobolectricTestRunner::class)
class CampaignScreensTest {

    @Test
    fun listShowsTheOffersAndEachRowDoesWhatItsBucketSays() {
        val (activity, session) = driver(null)
        val list = campaigns(activity)
        // A fresh driver with no promo has no offers, so the empty view shows first.
        assertEquals(View.VISIBLE, list.requireView().at<View>(R.id.campaign_list_empty_container).visibility)

        // an offer arrives (a promo code redeemed elsewhere); pulling the list down shows it with its images
        redeem(session, "CITYBANK")
        // onRefresh is the pull-to-refresh callback; calling it directly fetches the list again
        // after the redeem.
        list.onRefresh()
        // Waits until the adapter holds exactly one offer, then inflates that row fresh so its
        // texts and images can be read.
        val row = AppRun.waitFor { list.listAdapter?.takeIf { it.count == 1 } }.getView(0, null, list.listView)
        assertTrue(texts(row).containsAll(listOf("Offered", "City Bank Awareness - Seattle", "Metro City Bank", "6 months")))
        // Images load asynchronously; once loaded, the badge is a BitmapDrawable and the car image
        // a TransitionDrawable.
        AppRun.waitFor { row.at<ImageView>(R.id.defaultBadgeImageView).drawable as? BitmapDrawable }
        AppRun.waitFor { row.at<ImageView>(R.id.blankCarImageView).drawable as? TransitionDrawable }
        assertEquals(View.GONE, list.requireView().at<View>(R.id.campaign_list_empty_container).visibility)
        tap(list, "City Bank Awareness - Seattle")
        // Tapping an offered row opens the coverage picker.
        screen<CampaignWrapCoverageListFragment>(activity)

        // the seeded driver's completed campaign only says so
        val seeded = campaigns(AppRun.shell("session-driver"))
        tap(seeded, "Winter Coffee Run - Tacoma")
        assertEquals(seeded.getString(R.string.campaign_list_no_details_complete), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun coverageListsTheWrapsOfferedAndOpensTheDetailWithTheOneChosen() {
        val (activity, _) = driver("CITYBANK")
        tap(campaigns(activity), "City Bank Awareness - Seattle")
        val coverage = screen<CampaignWrapCoverageListFragment>(activity)
        // getView with no recycled view inflates each row on its own, so the rows stay readable
        // whatever the list does next.
        val rows = (0 until coverage.listAdapter!!.count).map { coverage.listAdapter!!.getView(it, null, coverage.listView) }
        // City Bank offers lite and topper: lite with the estimate of Seattle's pay and cap, topper a fixed monthly $150
        assertEquals(listOf("lite", "Daily earnings", "$28.16", "Estimated"), texts(rows[0]))
        assertEquals(listOf("topper", coverage.getString(R.string.monthly_earnings), "$150.00"), texts(rows[1]))
        AppRun.waitFor { rows[0].at<ImageView>(R.id.blankCarImageView).drawable as? TransitionDrawable }

        // Clicks the first row, which is lite; the detail must then show the price for that
        // coverage.
        coverage.listView.performItemClick(rows[0], 0, 0)
        val detail = texts(screen<CampaignDetailFragment>(activity).requireView())
        // The detail's text list is passed as the assertion message, so a failure shows what was
        // actually on screen.
        assertTrue(detail.toString(), detail.containsAll(listOf("City Bank Awareness - Seattle", "$197.12", "Join campaign")))
    }

    @Test
    fun detailShowsTheCampaignAndRemovesTheDriverFromTheWaitList() {
        val (activity, detail) = waitListedDetail()
        val view = detail.requireView()
        assertTrue(texts(view).toString(), texts(view).containsAll(listOf("City Bank Awareness - Bellevue", "6 months", "Metro City Bank",
            "40 miles", "10 miles", "2.0x", "$197.12", detail.getString(R.string.waitlist), detail.getString(R.string.on_waitlist))))
        // For a driver on the wait list, the action button is disabled.
        assertFalse(view.at<View>(R.id.action_text).isEnabled)
        AppRun.waitFor { view.at<ImageView>(R.id.defaultBadgeImageView).drawable as? BitmapDrawable }
        AppRun.waitFor { view.at<ImageView>(R.id.blankCarImageView).drawable }
        // the campaign map draws the area and its hotspot; the hotspot map only the hotspot
        val (area, hotspot) = readyMaps(view.at(R.id.mapView), view.at(R.id.hotspotMapView))
        assertEquals(2, area.count("addPolygon"))
        assertEquals(1, hotspot.count("addPolygon"))
        // camera() yields pairs whose first element names the camera update; each of the two maps
        // must have fitted its bounds exactly once.
        assertEquals(listOf("newLatLngBounds", "newLatLngBounds"), (area.camera() + hotspot.camera()).map { it.first })
        // a hotspot whose multiplier is blank shows none
        assertEquals(0.0, adapters.CampaignListItem(JSONObject("{campaign_area:{hotspots:[{hotspot_multiplier:''}]}}")).hotspotMultiplier, 0.0)

        leaveWaitList(view)
        // The list may be slow to come back after the removal, so this wait is stretched to 30
        // seconds.
        val list = screen<CampaignListFragment>(activity, seconds = 30)
        // The row must show both the campaign name and the word removed; tapping it only shows a
        // toast.
        tap(list, "City Bank Awareness - Bellevue", "removed")
        assertEquals(list.getString(R.string.campaign_list_no_details_removed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backBeforeTheWaitListRemovalReturnsStaysOnTheList() {
        val (activity, detail) = waitListedDetail()
        leaveWaitList(detail.requireView())
        // Back is pressed while the removal is still in flight; idling the main looper for four
        // seconds lets the answer arrive, and the list must still be the screen shown.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        screen<CampaignListFragment>(activity)
    }

    @Test
    fun backFromTheActiveCampaignShowsTheList() {
        val activity = AppRun.shell("session-active")
        // The seeded active session's Campaigns item opens its campaign detail directly.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_campaigns, 0)
        screen<CampaignDetailFragment>(activity)
        activity.onBackPressed()
        // Back must lead to a list whose adapter is set.
        val list = AppRun.waitFor { screen<CampaignListFragment>(activity).takeIf { it.listAdapter != null } }
        // After settling, the same list must still own the content frame, not have been replaced
        // by another screen.
        AppRun.settle(1)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) === list)
    }

    @Test
    fun vehicleRestrictionsCheckTheVinBeforeContinuing() {
        // The vehicle is registered with TRUCK, so the VIN field starts with it and the first
        // check is expected to fail.
        val (activity, session) = driver("SPRINGJUICE", vin = TRUCK)
        val restrictions = openAction<CampaignVehicleRestrictionFragment>(activity, "Spring Juice Tour - Seattle Metro", "full")
        val view = restrictions.requireView()
        val allowed = (0 until restrictions.listAdapter!!.count).map { texts(restrictions.listAdapter!!.getView(it, null, restrictions.listView)) }
        // Each restriction row's first text is compared after trimming, and the order of rows is
        // part of the assertion.
        assertEquals(listOf("toyota", "honda", "tesla"), allowed.map { it[0].trim() })
        // The second text of the first row is a year range that starts at 2008.
        assertTrue(allowed[0][1].startsWith("2008 to "))
        val vin = view.at<EditText>(R.id.waitlist_vin)
        assertEquals(TRUCK, vin.text.toString())
        val continueButton = view.at<View>(R.id.continue_button)

        // Submitting TRUCK must show the invalid toast and hide the progress container, while
        // continue stays disabled.
        view.at<View>(R.id.submit_vin_button).performClick()
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == restrictions.getString(R.string.restricted_vehicle_vin_check_invalid) } }
        AppRun.waitFor { view.at<View>(R.id.vehicle_restriction_list_progress_bar_container).takeIf { it.visibility == View.GONE } }
        assertFalse(continueButton.isEnabled)

        // PRIUS must then pass, enable continue, and be saved on the server as the vehicle's VIN.
        vin.setText(PRIUS)
        view.at<View>(R.id.submit_vin_button).performClick()
        AppRun.waitFor { continueButton.takeIf { it.isEnabled } }
        assertEquals(restrictions.getString(R.string.restriction_vin_check_pass), ShadowToast.getTextOfLatestToast())
        assertEquals(PRIUS, vehicleVin(session))
        continueButton.performClick()
        screen<CampaignVerifyFragment>(activity)
    }

    @Test
    fun waitListOfferUpdatesTheVehicleThenOpensVerify() {
        val (activity, _) = driver("CITYBANKWAIT")
        val waitList = openAction<CampaignWaitListFragment>(activity, "City Bank Awareness - Seattle", "lite")
        val view = waitList.requireView()
        val name = view.at<TextView>(R.id.waitlist_vehicle_name)
        // The name shows the PRIUS that driver() registered.
        assertEquals("2010 Toyota Prius", name.text.toString())
        view.at<EditText>(R.id.waitlist_vin).setText(CAMRY)
        view.at<View>(R.id.submit_vin_button).performClick()
        // Submitting the CAMRY VIN updates the vehicle, and the name on screen changes to match.
        AppRun.waitFor { name.takeIf { it.text.toString() == "2012 Toyota Camry" } }
        assertEquals(waitList.getString(R.string.waitlist_vin_check_pass), ShadowToast.getTextOfLatestToast())
        val continueButton = view.at<View>(R.id.continue_button)
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        val verify = screen<CampaignVerifyFragment>(activity).requireView()
        // On the wait-list path, the verify button reads as joining the wait list.
        assertEquals(activity.getString(R.string.join_waitlist), verify.at<TextView>(R.id.join_campaign).text.toString())
    }

    @Test
    fun joiningShowsTheJoinedScreenAndOkGoesHome() {
        val (activity, session) = driver("CITYBANK")
        // try/finally removes the account even when an assertion fails partway.
        try {
            val verify = openAction<CampaignVerifyFragment>(activity, "City Bank Awareness - Seattle", "lite").requireView()
            assertTrue(texts(verify).containsAll(listOf("City Bank Awareness - Seattle", "lite wrap", "$197.12")))
            // readyMaps waits for the map; the verify map draws one polygon.
            val map = readyMaps(verify.at(R.id.mapView))[0]
            assertEquals(1, map.count("addPolygon"))
            verify.at<View>(R.id.join_campaign).performClick()
            val joined = screen<CampaignJoinedFragment>(activity)
            assertTrue(texts(joined.requireView()).contains(joined.getString(R.string.campaign_joined_offered_status)))
            joined.requireView().at<View>(R.id.joined_ok).performClick()
            // OK returns the shell to the home screen.
            screen<HomepageFragment>(activity)
            // the joined campaign is now pending: the list opens its detail straight away (it may be gone before it is seen)
            activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_campaigns, 0)
            val detail = texts(screen<CampaignDetailFragment>(activity).requireView())
            assertTrue(detail.contains(activity.getString(R.string.pending_schedule_desc)))
        } finally {
            deleteDriver(session)
        }
    }

    @Test
    fun joiningNeedsABackgroundCheckOrToastsWhyNot() {
        val (activity, session) = driver("SPRINGJUICE")
        try {
            val restrictions = openAction<CampaignVehicleRestrictionFragment>(activity, "Spring Juice Tour - Seattle Metro", "partial").requireView()
            restrictions.at<View>(R.id.submit_vin_button).performClick()
            AppRun.waitFor { restrictions.at<View>(R.id.continue_button).takeIf { it.isEnabled } }.performClick()
            val verify = screen<CampaignVerifyFragment>(activity).requireView()
            verify.at<View>(R.id.join_campaign).performClick()
            val joined = screen<CampaignJoinedBackgroundRequiredFragment>(activity)
            // joined with the coverage chosen and the VIN accepted
            val offers = AppRun.state().getJSONArray("offers")
            // Finds this driver's offer in AppRun's state by the id listCampaigns reports, to
            // check what the join stored.
            val offer = (0 until offers.length()).map { offers.getJSONObject(it) }.first { it.getString("id") == offerId(session) }
            // Comparing pairs checks both stored fields in a single assertion.
            assertEquals("partial" to PRIUS, offer.getString("wrap_coverage") to offer.getString("accepted_vin"))
            assertTrue(texts(joined.requireView()).contains(joined.getString(R.string.campaign_joined_background_check_required_status)))
            joined.requireView().at<View>(R.id.joined_ok).performClick()
            screen<HomepageFragment>(activity)
        } finally {
            deleteDriver(session)
        }
        // an offer taken meanwhile (here: on another device) toasts why the join failed
        val (other, otherSession) = driver("CITYBANK")
        try {
            val verify = openAction<CampaignVerifyFragment>(other, "City Bank Awareness - Seattle", "lite").requireView()
            // The offer is joined through the API behind the open verify screen, so the tap then
            // tries to join an offer already taken.
            AppRun.api("driver/joinCampaign", "session" to otherSession, "campaign_offer_id" to offerId(otherSession), "wrap_coverage" to "lite")
            verify.at<View>(R.id.join_campaign).performClick()
            AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "This offer is no longer available" } }
        } finally {
            deleteDriver(otherSession)
        }
    }

    @Test
    fun leavingBeforeTheJoinIsAnsweredStaysWhereBackWent() {
        val (activity, session) = driver("CITYBANK")
        try {
            val verify = openAction<CampaignVerifyFragment>(activity, "City Bank Awareness - Seattle", "lite").requireView()
            // noCrash wraps the join and an immediate back, so an answer that arrives after the
            // screen is left must not crash.
            AppRun.noCrash {
                verify.at<View>(R.id.join_campaign).performClick()
                activity.onBackPressed()
            }
            // Back from verify lands on the campaign detail.
            screen<CampaignDetailFragment>(activity)
        } finally {
            deleteDriver(session)
        }
    }

    /**
     * VINs used for the test vehicles; the tests expect TRUCK to be refused by the restriction
     * check, and PRIUS and CAMRY to be accepted.
     */
    companion object {
        const val PRIUS = "JTDKN3DU0A0000004"
        const val CAMRY = "4T1BF1FK5CU123456"
        const val TRUCK = "1FTEW1EP5JF000002"
    }

    /** A new driver with a car and the offer of [promo] (none when null), signed in to the app's shell; its session. */
    private fun driver(promo: String?, vin: String = PRIUS): Pair<LoggedInNavigationActivity, String> {
        // Each call creates a new account with the same password, so tests never share a driver.
        val email = AppRun.newDriver("secret1")
        val session = AppRun.signIn(email, "secret1")
        // The vehicle is registered before the promo is redeemed.
        AppRun.api("user/updateVehicleByVin", "session" to session, "vin" to vin)
        promo?.let { redeem(session, it) }
        // The shell opens only after the offer exists, so its first list load already includes it.
        return AppRun.shell(session) to session
    }

    /** A new driver on the wait list of the full Bellevue area, with that campaign's detail open from the list. */
    private fun waitListedDetail(): Pair<LoggedInNavigationActivity, CampaignDetailFragment> {
        val (activity, session) = driver("BELLEVUE")
        // joining the full Bellevue area puts the driver on its wait list
        AppRun.api("driver/joinCampaign", "session" to session, "campaign_offer_id" to offerId(session), "wrap_coverage" to "lite")
        tap(campaigns(activity), "City Bank Awareness - Bellevue")
        // The type parameter of screen is inferred from the return type as CampaignDetailFragment.
        return activity to screen(activity)
    }

    /** Remove on the detail [view], confirmed; waits for the toast that says so. */
    private fun leaveWaitList(view: View) {
        view.at<View>(R.id.campaign_detail_bypass_waitlist_remove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("You have been removed from the wait list") } }
    }

    /**
     * Redeems a promo code by sending a form with PATCH to the campaign codes endpoint; the
     * response is closed without its status being checked.
     */
    private fun redeem(session: String, code: String) {
        val form = FormBody.Builder().add("session", session).add("code", code).build()
        OkHttpClient().newCall(Request.Builder().url("https://s-api.adfleet.example/core/campaigns/codes").patch(form).build()).execute().close()
    }

    private fun deleteDriver(session: String) {
        // Deletes the account behind this session with an HTTP DELETE; reading inputStream sends
        // the request and throws on an error status.
        val c = URL("https://s-api.backend.example/v1/core/user/delete?session=$session").openConnection() as HttpURLConnection
        c.requestMethod = "DELETE"
        c.inputStream.close()
    }

    private fun offerId(session: String): String {
        // Takes the first offer of the first bucket that has one, in the order the JSON keys come
        // back; first throws when no bucket has an offer.
        val buckets = AppRun.api("driver/listCampaigns", "session" to session).getJSONObject("data").getJSONObject("campaigns")
        return buckets.keys().asSequence().mapNotNull { buckets.getJSONArray(it).optJSONObject(0) }.first().getString("offer_id")
    }

    /**
     * The VIN of the driver's first vehicle as the server holds it.
     */
    private fun vehicleVin(session: String): String =
        AppRun.api("user/me", "session" to session).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0).getString("vin")

    /** The Campaigns item of the drawer; waits for the list. */
    private fun campaigns(activity: LoggedInNavigationActivity): CampaignListFragment {
        // Opens Campaigns through the drawer's menu item; the list counts as ready once its
        // adapter is set.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_campaigns, 0)
        return AppRun.waitFor { screen<CampaignListFragment>(activity).takeIf { it.listAdapter != null } }
    }

    /** From the list: the row named [campaign], the [coverage] on offer, then the detail's action button. */
    private inline fun <reified T : Fragment> openAction(activity: LoggedInNavigationActivity, campaign: String, coverage: String): T {
        tap(campaigns(activity), campaign)
        val picker = screen<CampaignWrapCoverageListFragment>(activity)
        // Coverage rows are matched on their first text, such as lite or full; first throws if no
        // row matches.
        val position = (0 until picker.listAdapter!!.count).first { texts(picker.listAdapter!!.getView(it, null, picker.listView))[0] == coverage }
        picker.listView.performItemClick(null, position, 0)
        val action = screen<CampaignDetailFragment>(activity).requireView().at<View>(R.id.action_text)
        // The action must be enabled before it is clicked; the type of the screen returned comes
        // from the caller's T.
        assertTrue(action.isEnabled)
        action.performClick()
        return screen(activity)
    }

    /** Taps the row showing [shown] once the list has it. */
    private fun tap(list: ListFragment, vararg shown: String) {
        // The block yields null until the adapter exists and some row shows every string in shown.
        val position = AppRun.waitFor {
            list.listAdapter?.let { a -> (0 until a.count).firstOrNull { texts(a.getView(it, null, list.listView)).containsAll(shown.toList()) } }
        }
        // performItemClick with a null view still reaches the list's item-click listener with this
        // position.
        list.listView.performItemClick(null, position, 0)
    }

    /**
     * Waits up to seconds, 20 by default, for a fragment of type T in the content frame with its
     * view created; a fragment of another type counts as not there yet.
     */
    private inline fun <reified T : Fragment> screen(activity: LoggedInNavigationActivity, seconds: Long = 20): T =
        AppRun.waitFor(seconds) { (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? T)?.takeIf { it.view != null } }

    /** Each MapView's map, once Play services are up. */
    private fun readyMaps(vararg views: MapView): List<Hosts.Map> = views.map { Hosts.ready(it) }

    /**
     * A lookup that must find its view: a missing id fails at once with a NullPointerException.
     */
    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    private fun texts(view: View) = AppRun.texts(view)
}
