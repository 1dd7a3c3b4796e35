/*
 * Drives the delete-account flow end to end. It opens the screen from the update-account page and
 * checks that the confirmation field enables the button only for the exact text DELETE. It then
 * confirms that deleting routes to MainActivity, clears the stored session and leaves the account
 * unable to sign in.
 */
package Composables.account

import Composables.account.ComposeRun.click
import Composables.account.ComposeRun.enabled
import Composables.account.ComposeRun.shows
import android.view.View
import androidx.preference.PreferenceManager
import com.lanvira.drive.MainActivity
import com.lanvira.drive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.AppRun
import ui.account.AccountRun

@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {
    private val delete = "PERMANENTLY DELETE ACCOUNT"

    @Test
    fun typedDeleteDeletesTheAccountAndSignsOut() {
        val (email, session) = AccountRun.newDriver()
        val (activity, account) = AccountRun.updateAccount(email to session)
        account.requireView().requireViewById<View>(R.id.delete_account_container).performClick()
        AccountRun.screen<DeleteAccountFragment>(activity)
        click("DELETE ACCOUNT")
        val field = ComposeRun.field()
        // Lowercase input is rejected, so the match is case-sensitive.
        ComposeRun.type(field, "delete")
        assertTrue(shows("Entered text is not DELETE"))
        assertFalse(enabled(delete))
        ComposeRun.type(ComposeRun.field(), "DELETE")
        assertFalse(shows("Entered text is not DELETE"))
        assertTrue(enabled(delete))

        click(delete)
        val app = RuntimeEnvironment.getApplication()
        // Waits for MainActivity specifically, skipping any other activity started on the way.
        AppRun.waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("session_token", null))
        val login = AppRun.api("login/login", "username" to email, "password" to "secret1")
        // A login that returns success 0 shows the server no longer accepts these credentials, not
        // only that this device signed out.
        assertEquals(0, login.getInt("success"))
    }
}
