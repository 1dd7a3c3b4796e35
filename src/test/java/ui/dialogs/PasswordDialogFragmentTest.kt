/*
 * Checks the forgot-password dialog on the sign-in screen against the server's two answers.
 * forgotPassword fills in and sends the email, then waits for the alert that follows and returns
 * its title and message. Before returning, it asserts that the dialog fragment is already gone.
 * The known-email test signs up a fresh driver first so the address exists, while the other uses a
 * nanoTime-based address that no earlier run can have registered.
 */
package ui.dialogs

import android.view.View
import android.widget.EditText
import com.lanvira.drive.R
import com.lanvira.drive.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class PasswordDialogFragmentTest {
    /** Asks for a reset link for [email] from the sign-in screen and returns the alert the user then sees. */
    private fun forgotPassword(email: String): Pair<String, String> {
        AppRun.device()
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.requireViewById<View>(R.id.forgot_password_text).performClick()
        val dialog = AppRun.waitFor { screen.supportFragmentManager.findFragmentByTag("PasswordDialogFragment")?.view }
        dialog.requireViewById<EditText>(R.id.request_email).setText(email)
        dialog.requireViewById<View>(R.id.request_password_send).performClick()
        // ShadowAlertDialog hands back the most recently built AlertDialog; the isShowing check
        // skips one that is already dismissed, so the wait ends only on the reply's alert.
        val alert = shadowOf(AppRun.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } })
        // the dialog closed itself before the reply came, and the reply is still shown
        assertNull(screen.supportFragmentManager.findFragmentByTag("PasswordDialogFragment"))
        return alert.title.toString() to alert.message.toString()
    }

    @Test
    fun knownEmailGetsTheResetMessage() {
        val email = AppRun.newDriver("secret1")
        assertEquals("Success" to "Check your email for a link to reset your password.", forgotPassword(email))
    }

    @Test
    fun unknownEmailGetsTheServersError() {
        assertEquals("Error" to "We could not find an account with that email address", forgotPassword("nobody-${System.nanoTime()}@example.com"))
    }
}
