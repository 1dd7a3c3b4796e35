/*
 * Checks the signing step of onboarding for the fixed session-sign driver. The home page's task
 * opens the signing page in a WebView, and its spinner goes away once the page reports it has
 * finished. After the server records a signature, a new shell offers the background-check task
 * instead.
 */
package ui.account

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun
import ui.homepage.HomepageFragment

@RunWith(RobolectricTestRunner::class)
class SignFragmentTest {
    /** The home page's onboarding task, once it says [task]. */
    private fun task(shell: LoggedInNavigationActivity, task: Int): TextView = AppRun.waitFor {
        (shell.supportFragmentManager.findFragmentById(R.id.content_frame) as? HomepageFragment)?.view
            ?.findViewById<TextView>(R.id.onboarding_task)?.takeIf { it.text == shell.getString(task) && it.visibility == View.VISIBLE }
    }

    @Test
    fun theSignatureTaskOpensTheSigningPageAndSigningMovesTheDriverOn() {
        val shell = AppRun.shell("session-sign")
        // task polls until the row both reads this exact string and is visible, so a row still
        // showing another step does not count.
        task(shell, R.string.sign_driver_agreement).performClick()
        val view = AppRun.waitFor { AccountRun.screen<SignFragment>(shell).view }
        val web = view.requireViewById<WebView>(R.id.sign_web)
        val url = "https://sign.example/session-sign"
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.sign_progress).visibility)
        // Robolectric never finishes a page load by itself, so the test calls onPageFinished to
        // let the fragment hide its spinner.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.sign_progress).visibility)
        // the driver presses the page's Sign button; the app, opened again, shows the next step: the background check
        AccountRun.post(url, "")
        // A new shell is opened so the home page reads the driver's onboarding state again after
        // the signature.
        val again = AppRun.shell("session-sign")
        task(again, R.string.start_background_check).performClick()
        AccountRun.screen<BackgroundCheckIntroFragment>(again)
    }
}
