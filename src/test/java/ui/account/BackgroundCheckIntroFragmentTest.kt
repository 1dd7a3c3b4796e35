/*
 * Tests the background-check intro screen and the consent page it opens. intro puts the intro into
 * the shell's content frame with a back-stack entry, start presses its start button, and
 * consentPage waits for the consent fragment and its WebView. The cases are a new candidate, a
 * consent page already stored on the server, a driver with no consent page, a failing request or
 * unreachable gateway, and a reply that arrives after the activity was recreated.
 */
package ui.account

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class BackgroundCheckIntroFragmentTest {
    /** The shell of [session] with the intro opened as the home page's background-check task opens it. */
    private fun intro(session: String): Pair<LoggedInNavigationActivity, View> {
        val activity = AppRun.shell(session)
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, BackgroundCheckIntroFragment()).addToBackStack(null).commit()
        val screen = AccountRun.screen<BackgroundCheckIntroFragment>(activity)
        // The fragment is found before its view exists, so the view is awaited separately.
        return activity to AppRun.waitFor { screen.view }
    }

    private fun start(intro: View) = intro.requireViewById<View>(R.id.start_bg_check).performClick()

    private fun consentPage(activity: LoggedInNavigationActivity): Pair<BackgroundCheckFragment, WebView> {
        val page = AccountRun.screen<BackgroundCheckFragment>(activity)
        return page to AppRun.waitFor { page.view }.requireViewById(R.id.background_web)
    }

    /**
     * A minimal main-frame GET, needed because shouldOverrideUrlLoading is called here with a
     * request object rather than a bare URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun newCandidateOpensItsConsentPage() {
        val (activity, intro) = intro(AccountRun.newDriver().second)
        start(intro)
        val (page, web) = consentPage(activity)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("https://verify.sample-drive.example/consent/"))
        // the web engine reports the page loaded; links to the app's own site stay blocked
        val client = shadowOf(web).webViewClient
        client.onPageFinished(web, url)
        assertEquals(View.INVISIBLE, page.requireView().requireViewById<View>(R.id.background_check_progress).visibility)
        // True means the app keeps the WebView from loading the link; the consent URL itself
        // returns false and loads in place.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://app.example/drive")))
        assertFalse(client.shouldOverrideUrlLoading(web, request(url)))
    }

    @Test
    fun storedConsentPageIsReusedAndAMissingOneIsSaid() {
        val session = AccountRun.newDriver().second
        // Posting to the candidates endpoint first gives this driver a consent URL on the server;
        // the app, asked next, must load that same stored URL.
        val stored = JSONObject(AccountRun.post("https://s-api.adfleet.example/core/verification/candidates", "session=$session"))
            .getJSONObject("data").getString("candidate_consent_url")
        val (activity, intro) = intro(session)
        start(intro)
        assertEquals(stored, shadowOf(consentPage(activity).second).lastLoadedUrl)

        // a driver whose check is clear and who has no consent page
        val (other, otherIntro) = intro("session-install")
        start(otherIntro)
        val alert = AccountRun.dialog(other)
        assertEquals(other.getString(R.string.bg_check_alert), shadowOf(alert).message)
    }

    @Test
    fun failedRequestShowsItsMessage() {
        val session = AccountRun.newDriver().second
        val (activity, intro) = intro(session)
        // Logging out on the server invalidates the session first, so the start button's request
        // fails and the server's invalid_session reason appears inside the app's expiry message.
        AppRun.api("user/logout", "session" to session)
        start(intro)
        val error = AccountRun.dialog(activity)
        assertTrue(shadowOf(error).message.startsWith("Your session has expired. Please sign in again:\n\ninvalid_session"))
        assertEquals(activity.getString(R.string.redeem_error_title), shadowOf(error).title)
        // After the failure the intro's spinner is hidden again, so the driver can retry.
        assertEquals(View.GONE, intro.requireViewById<View>(R.id.bg_check_intro_progress).visibility)

        val (other, otherIntro) = intro(AccountRun.newDriver().second)
        AppRun.gatewayDown("s-api.adfleet.example") {
            start(otherIntro)
            assertTrue(shadowOf(AccountRun.dialog(other)).message.startsWith("Unknown network error!"))
        }
    }

    @Test
    fun aReplyAfterTheScreenTurnedOpensNothingOnTheOldOne() {
        val (activity, intro) = intro(AccountRun.newDriver().second)
        // Recreating the activity right after the press lets the reply arrive once the pressed
        // intro is gone; the block runs under AppRun.noCrash, so the test asks only that this
        // passes without a crash.
        AppRun.noCrash {
            start(intro)
            activity.recreate()
        }
    }
}
