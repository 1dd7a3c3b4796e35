/*
 * Edits a new driver's account through the update-account form and checks both a saved change and
 * the refusals. form opens the screen through AccountRun.updateAccount and returns its data
 * binding, so the fields are set directly. A save is confirmed in a dialog and shows on the
 * account page after going back. Bad input is marked on the fields without any dialog, and input
 * that passes the form but not the server gets the server's message.
 */
package ui.account

import android.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentAccountBinding
import com.lanvira.drive.databinding.FragmentUpdateAccountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class UpdateAccountFragmentTest {
    private fun form(): Triple<com.lanvira.drive.LoggedInNavigationActivity, UpdateAccountFragment, FragmentUpdateAccountBinding> {
        val (activity, screen) = AccountRun.updateAccount()
        return Triple(activity, screen, DataBindingUtil.getBinding(screen.requireView())!!)
    }

    @Test
    fun updatesTheAccountAndTheAccountPage() {
        // A new driver starts as Test with this phone; changing the first name to Tess while
        // keeping the last name should make the account page read Tess Driver.
        val (activity, _, form) = form()
        assertEquals("Test", form.firstName.text.toString())
        assertEquals("2015550123", form.phone.text.toString())
        form.firstName.setText("Tess")
        form.phone.setText("2065550199")
        form.gigWorker.isChecked = true
        form.updateAccount.performClick()
        val done = AccountRun.dialog(activity)
        assertEquals(activity.getString(R.string.success_title), shadowOf(done).title)
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Going back leaves the form for the account page, which must then show the saved first
        // name.
        activity.onBackPressed()
        val page = AccountRun.screen<AccountFragment>(activity)
        assertEquals("Tess Driver", DataBindingUtil.getBinding<FragmentAccountBinding>(AppRun.waitFor { page.view })!!.userName.text.toString())
    }

    @Test
    fun marksTheFailingFieldsAndShowsTheServersRefusal() {
        val (activity, _, form) = form()
        // A first name of only a space counts as missing, like the empty last name, and 206-555-01
        // has eight digits, so it fails the phone check; none of these reach the server, which is
        // why no dialog shows.
        form.firstName.setText(" ")
        form.lastName.setText("")
        form.phone.setText("206-555-01")
        form.updateAccount.performClick()
        assertEquals(activity.getString(R.string.error_field_required), form.firstName.error)
        assertEquals(activity.getString(R.string.error_field_required), form.lastName.error)
        assertEquals(activity.getString(R.string.phone_error), form.phone.error)
        assertTrue(AccountRun.noDialog(activity))

        // an empty phone passes here; the stand-in asks for one
        form.firstName.setText("Test")
        form.lastName.setText("Driver")
        form.phone.setText("")
        form.updateAccount.performClick()
        // Once the first name passes, its earlier error is cleared.
        assertNull(form.firstName.error)
        val refused = AccountRun.dialog(activity)
        assertEquals(activity.getString(R.string.error), shadowOf(refused).title)
        assertEquals("Please enter a 10 digit phone number", shadowOf(refused).message)
    }
}
