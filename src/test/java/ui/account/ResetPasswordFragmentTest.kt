/*
 * Goes from the account page through the update-account screen to the reset-password screen and
 * asks for a reset mail twice. The first time uses the driver's own e-mail, the second an address
 * no account has. The first gets a success dialog, closed with OK so the next dialog found is the
 * refusal, whose message is the server's reason.
 */
package ui.account

import android.view.View
import android.widget.EditText
import com.lanvira.drive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest {

    @Test
    fun sendsTheResetMailOrShowsWhyNot() {
        val driver = AccountRun.newDriver()
        val (activity, account) = AccountRun.updateAccount(driver)
        account.requireView().requireViewById<View>(R.id.update_password_container).performClick()
        val screen = AccountRun.screen<ResetPasswordFragment>(activity)
        val view = AppRun.waitFor { screen.view }

        view.requireViewById<EditText>(R.id.email).setText(driver.first)
        view.requireViewById<View>(R.id.update_password).performClick()
        val sent = AccountRun.dialog(activity)
        assertEquals(activity.getString(R.string.success_title), shadowOf(sent).title)
        assertEquals(activity.getString(R.string.msg_password_reset), shadowOf(sent).message)
        sent.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()

        // nanoTime makes the address unique, so no driver signed up earlier can own it.
        view.requireViewById<EditText>(R.id.email).setText("nobody-${System.nanoTime()}@example.com")
        view.requireViewById<View>(R.id.update_password).performClick()
        val refused = AccountRun.dialog(activity)
        assertEquals(activity.getString(R.string.error), shadowOf(refused).title)
        assertEquals("Error: We could not find an account with that email address", shadowOf(refused).message)
    }
}
