/*
 * Robolectric tests for the account creation screen, built fresh before each test after
 * AppRun.device(). fill() types every field, sets the terms switch and presses create, with
 * defaults that pass validation. The tests check the date picker and terms dialog, a sign-up that
 * leads to sign-in and a working login, the error each field shows for empty or invalid input, and
 * the toast shown when the server call fails.
 */
package com.lanvira.drive

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {
    private lateinit var screen: CreateAccountActivity

    @Before
    fun open() {
        // Device setup runs before the activity is built, because building it with setup() runs
        // its whole start-up.
        AppRun.device()
        screen = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
    }

    private fun field(id: Int) = screen.requireViewById<EditText>(id)

    /**
     * The defaults make a valid form, so a call names only the values it wants to break; repeat
     * follows password unless given.
     */
    private fun fill(email: String, mobile: String, password: String, repeat: String = password, terms: Boolean = true,
                     dob: String = "03/02/1990", name: String = "Casey") {
        field(R.id.create_account_first_name).setText(name)
        field(R.id.create_account_last_name).setText(name)
        field(R.id.create_account_email).setText(email)
        field(R.id.create_account_mobile).setText(mobile)
        field(R.id.create_account_dob_text).setText(dob)
        field(R.id.create_account_password).setText(password)
        field(R.id.create_account_password_repeat).setText(repeat)
        screen.requireViewById<SwitchCompat>(R.id.create_account_tos_switch).isChecked = terms
        // Creating is started by the click, so every field has to be set first.
        screen.requireViewById<View>(R.id.button_create_account).performClick()
    }

    /**
     * Polls until a toast has been shown and returns the text of the latest one.
     */
    private fun toast(): String = AppRun.waitFor { ShadowToast.getTextOfLatestToast() }

    @Test
    fun newAccountIsCreatedAndThenSignsIn() {
        field(R.id.create_account_dob_text).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so (1990, 2, 2) is 2 March 1990, which the field
        // shows month first as 03/02/1990.
        picker.updateDate(1990, 2, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor { field(R.id.create_account_dob_text).text.toString().takeIf { it == "03/02/1990" } }
        screen.requireViewById<View>(R.id.tos_text).performClick()
        // The terms fragment only counts once it is visible, not just added.
        AppRun.waitFor { screen.supportFragmentManager.findFragmentByTag("ToSDialogFragment")?.takeIf { it.isVisible } }

        // nanoTime keeps each run's email unused, so the sign-up is not refused as a duplicate.
        val email = "signup-${System.nanoTime()}@example.com"
        fill(email, "2015550123", "secret1")
        assertEquals(screen.getString(R.string.msg_account_created), toast())
        assertEquals(SignInActivity::class.java.name, AppRun.nextStarted().component!!.className)
        // Logging in with the new credentials returns success 1, so the account exists on the
        // server.
        assertEquals(1, AppRun.api("login/login", "username" to email, "password" to "secret1").getInt("success"))
    }

    @Test
    fun eachFieldIsChecked() {
        // Everything is empty and the terms are off: the terms toast shows and each of the five
        // checked fields reports the required error.
        fill("", "", "", terms = false, dob = "", name = "")
        assertEquals(screen.getString(R.string.error_tos_required), toast())
        assertEquals(List(5) { screen.getString(R.string.error_field_required) },
            listOf(R.id.create_account_email, R.id.create_account_mobile, R.id.create_account_first_name,
                R.id.create_account_last_name, R.id.create_account_dob_text).map { field(it).error?.toString() })

        // A missing @, a seven-digit number and a four-letter password each fail their own check
        // in one pass.
        fill("casey", "2015550", "abcd")
        assertEquals(screen.getString(R.string.error_invalid_email), field(R.id.create_account_email).error)
        assertEquals("This phone number is invalid", field(R.id.create_account_mobile).error)
        assertEquals(screen.getString(R.string.error_invalid_password), field(R.id.create_account_password).error)

        fill("casey@example.com", "2015550123", "secret1", repeat = "secret2")
        // A mismatched repeat puts its error on the first password field, not on the repeat.
        assertEquals(screen.getString(R.string.error_password_match), field(R.id.create_account_password).error)

        fill("casey@example.com", "2015550123", "")
        assertEquals(screen.getString(R.string.error_field_required), field(R.id.create_account_password).error)
    }

    @Test
    fun serverFailureShowsItsToast() {
        // For this valid form the server call fails, and the screen shows its generic error toast.
        fill("driver@example.com", "2015550123", "secret1")
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "An error occurred, please try again." } }
    }
}
