/*
 * Runs the account page inside a real shell signed in as a new driver and checks what it shows and
 * does: the driver's name, e-mail and icons, the promo-code form, and the terms dialog. The
 * promo-code form is tried against a success, a refusal from the API and an unreachable gateway.
 * Each test gets its activity and page from AccountRun.accountPage, reads alerts through
 * AccountRun.dialog, and polls with AppRun.waitFor rather than asserting right after a click.
 */
package ui.account

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentAccountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppRun
import ui.dialogs.ToSDialogFragment

@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    @Test
    fun showsTheDriverWithTheVehicleToDo() {
        // The third value is the e-mail the new driver signed up with; the page must show that
        // same address.
        val (_, page, email) = AccountRun.accountPage()
        val view = DataBindingUtil.getBinding<FragmentAccountBinding>(page.requireView())!!
        assertEquals("Test Driver", view.userName.text.toString())
        assertEquals(email, view.userEmail.text.toString())
        // a new driver has no vehicle yet: only the vehicle icon carries its dot
        fun drawable(id: Int) = ContextCompat.getDrawable(page.requireContext(), id)!!.constantState
        // Drawables are compared by constant state, since getDrawable hands out a new Drawable on
        // each call but ones from the same resource share that state.
        assertEquals(drawable(R.drawable.account_person), view.accountIcon.drawable.constantState)
        assertEquals(drawable(R.drawable.account_vehicle_dot), view.vehicleIcon.drawable.constantState)
    }

    @Test
    fun redeemsAPromoCodeOrShowsWhyNot() {
        val (activity, page) = AccountRun.accountPage()
        val view = page.requireView()
        val code = view.requireViewById<EditText>(R.id.redeem_edit)
        val button = view.requireViewById<Button>(R.id.redeem_button)
        // The redeem button stays off while the code field is empty and turns on once any text is
        // typed.
        assertFalse(button.isEnabled)
        code.setText("CITYBANK")
        assertTrue(button.isEnabled)
        button.performClick()
        val ok = AccountRun.dialog(activity)
        assertEquals(page.getString(R.string.redeem_success_message), shadowOf(ok).message)
        ok.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The field is cleared only after OK is pressed, so the test waits until its text is empty
        // instead of checking at once.
        AppRun.waitFor { code.text.toString().takeIf { it.isEmpty() } }

        // An expired code gets the error dialog: the redeem error title, a message starting with
        // the server's reason, and the progress spinner hidden again.
        code.setText("EXPIRED5")
        button.performClick()
        val error = AccountRun.dialog(activity)
        assertEquals(page.getString(R.string.redeem_error_title), shadowOf(error).title)
        assertTrue(shadowOf(error).message.startsWith("This promo code has expired"))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.redeem_code_progress).visibility)
        error.dismiss()

        // Inside this block the API host cannot be reached, so the app falls back to its generic
        // network message.
        AppRun.gatewayDown("s-api.adfleet.example") {
            code.setText("WELCOME10")
            button.performClick()
            assertTrue(shadowOf(AccountRun.dialog(activity)).message.startsWith("Unknown network error!"))
        }
    }

    @Test
    fun showsTheTermsUntilOk() {
        val (_, page) = AccountRun.accountPage()
        page.requireView().requireViewById<View>(R.id.view_tos).performClick()
        // The terms open as a child dialog fragment of the page, found by its tag; its WebView
        // exists only once that dialog has built its view, hence the second wait.
        val terms = AppRun.waitFor { page.childFragmentManager.findFragmentByTag("ToSDialogFragment") as? ToSDialogFragment }
        val web = AppRun.waitFor { terms.view?.requireViewById<WebView>(R.id.tos_text) }
        assertEquals("https://www.example.com/terms", shadowOf(web).lastLoadedUrl)
        terms.requireView().requireViewById<View>(R.id.tos_ok).performClick()
        // The test passes once the latest dialog is no longer showing, which is what pressing OK
        // should bring about.
        AppRun.waitFor { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } }
    }
}
