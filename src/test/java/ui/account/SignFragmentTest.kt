package ui.account

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.lanvira.drive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class SignFragmentTest {

    @Test
    fun loadsTheSigningPageOfTheSession() {
        val session = AccountRun.newDriver().second
        val activity = AppRun.shell(session)
        // as the home page's signature task opens it
        val url = "https://sign.example/$session"
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame,
            SignFragment().apply { arguments = Bundle().apply { putString("signUrlKey", url) } }).addToBackStack(null).commit()
        val view = AppRun.waitFor { AccountRun.screen<SignFragment>(activity).view }
        val web = view.requireViewById<WebView>(R.id.sign_web)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.sign_progress).visibility)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.sign_progress).visibility)
    }
}
