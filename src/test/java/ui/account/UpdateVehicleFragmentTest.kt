/*
 * Drives the vehicle-update screen under Robolectric. vehicleScreen opens the account page, taps
 * its vehicle row and waits for UpdateVehicleFragment to have a view. scanned then pushes a
 * barcode result straight into the screen's view model, so no camera frame is needed. One test
 * follows a good scan to the success dialog and then back to the account page's refreshed vehicle
 * text. The other covers a blank entry, a failed scan and a VIN the server refuses.
 */
package ui.account

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentAccountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class UpdateVehicleFragmentTest {
    private fun vehicleScreen(): Pair<LoggedInNavigationActivity, UpdateVehicleFragment> {
        // the platform starts the manifest's providers with the process (this one once per JVM here)
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        val (activity, page) = AccountRun.accountPage()
        page.requireView().requireViewById<View>(R.id.update_vehicle_container).performClick()
        val screen = AccountRun.screen<UpdateVehicleFragment>(activity)
        // waitFor is used throughout to return the block's value once it is not null, so the pair
        // returned here always holds a fragment whose view exists.
        AppRun.waitFor { screen.view }
        return activity to screen
    }

    /** The camera's barcode analyzer hands its result to the scan's LiveData (VINAnalyzer's callbacks). */
    private fun scanned(screen: UpdateVehicleFragment, value: String) {
        // ViewModelProvider keyed on the fragment returns the instance already held in that
        // fragment's ViewModelStore, so setting vinCode reaches the same LiveData the screen
        // observes; a provider keyed on the activity would give a different instance.
        ViewModelProvider(screen)[UpdateVehicleViewModel::class.java].vinCode.value = value
    }

    @Test
    fun scannedVinUpdatesTheVehicle() {
        val (activity, screen) = vehicleScreen()
        val view = screen.requireView()
        view.requireViewById<View>(R.id.camera_button).performClick()
        scanned(screen, "4T1BF1FK5CU123456")
        assertEquals("4T1BF1FK5CU123456", view.requireViewById<EditText>(R.id.vin_edit).text.toString())
        view.requireViewById<View>(R.id.submit_vin).performClick()
        val done = AccountRun.dialog(activity)
        assertEquals(activity.getString(R.string.congratulations), shadowOf(done).title)
        assertEquals("Your vehicle was updated to a 2012 Toyota Camry.", shadowOf(done).message)
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.onBackPressed()
        // getBinding returns the binding attached when the account layout was inflated through
        // data binding; the !! fails the test if the page was inflated without it.
        val page = DataBindingUtil.getBinding<FragmentAccountBinding>(AppRun.waitFor { AccountRun.screen<AccountFragment>(activity).view })!!
        assertEquals("2012 Toyota  Camry", page.userVehicle.text.toString())
    }

    @Test
    fun blankFailedScanAndUnknownVin() {
        val (activity, screen) = vehicleScreen()
        val view = screen.requireView()
        val vin = view.requireViewById<EditText>(R.id.vin_edit)
        vin.setText("  ")
        view.requireViewById<View>(R.id.submit_vin).performClick()
        // Whitespace only counts as blank, so nothing is sent: no dialog opens and the progress
        // bar stays GONE.
        assertTrue(AccountRun.noDialog(activity))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.update_vin_progress).visibility)

        // A scan result carrying the analyzer's error text opens an error dialog instead of
        // filling the field, which keeps the earlier "  ".
        scanned(screen, "Error analyzing barcode: blurred")
        val scanError = AccountRun.dialog(activity)
        assertEquals(activity.getString(R.string.error), shadowOf(scanError).title)
        assertEquals("  ", vin.text.toString())
        scanError.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // These 17 characters pass the blank check, so the VIN reaches the server, and its refusal
        // comes back as the dialog's message.
        vin.setText("1XXXXXXXXXXXXXXXX")
        view.requireViewById<View>(R.id.submit_vin).performClick()
        val refused = AccountRun.dialog(activity)
        assertEquals("Error: We could not decode that VIN. Please check it and try again.", shadowOf(refused).message)
    }
}
