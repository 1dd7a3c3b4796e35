/*
 * Exercises the bank and vendor form through its Compose semantics against the test backend. A new
 * driver sees one combined form whose single button submits vendor and bank details together. A
 * driver who already has both records sees a divided form with a separate button for each. Results
 * are checked on screen, and values the screen does not show are read from the backend state
 * through vendorOf().
 */
package Composables.account

import Composables.account.ComposeRun.click
import Composables.account.ComposeRun.shows
import Composables.account.ComposeRun.type
import Composables.account.ComposeRun.value
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentUpdateAccountBinding
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppRun
import ui.account.AccountRun
import ui.account.UpdateAccountFragment

@RunWith(RobolectricTestRunner::class)
class UpdateBankInformationFragmentTest {
    /**
     * Title of the combined submit button, also used to tell which form variant is showing.
     */
    private val full = "Update Vendor and Direct Payment Information"

    /** The bank screen of [driver], opened from the update-account screen's row; gives the shell. */
    private fun bankScreen(driver: Pair<String, String>): LoggedInNavigationActivity {
        // Opens the update-account screen for the driver, taps its bank row and waits until the
        // bank fragment is shown.
        val (activity, account) = AccountRun.updateAccount(driver)
        account.requireView().requireViewById<View>(R.id.update_bank_container).performClick()
        AccountRun.screen<UpdateBankInformationFragment>(activity)
        return activity
    }

    /**
     * Types the pairs in order, so a label listed twice ends with its last value.
     */
    private fun fill(vararg fields: Pair<String, String>) = fields.forEach { (label, text) -> type(label, text) }

    private val goodFields = arrayOf("Address" to "12 Pine St", "City" to "Tacoma", "Zip Code" to "98402",
        "Social Security Number" to "123-45-6789", "Routing Number" to "021000021", "Account Number" to "12345678")

    /**
     * Finds the vendor record whose user_id matches the id that user/me returns for this session;
     * both sides are compared as strings, so numeric and string ids match alike.
     */
    private fun vendorOf(session: String): JSONObject {
        val vendors = AppRun.state().getJSONArray("vendors")
        val user = AppRun.api("user/me", "session" to session).getJSONObject("data").getString("id")
        return (0 until vendors.length()).map { vendors.getJSONObject(it) }.first { it.get("user_id").toString() == user }
    }

    @Test
    fun newDriverFillsTheFullFormAndSubmitsBoth() {
        val driver = AccountRun.newDriver()
        bankScreen(driver)
        ComposeRun.waitFor(full)
        assertFalse(shows("Update Vendor Information"))
        assertEquals("", value("Address"))
        fill(*goodFields)
        ComposeRun.openDropdown("State")
        click("WA")
        assertEquals("WA", value("State"))
        ComposeRun.openDropdown("Tax Type")
        click("EIN")
        assertEquals("EIN", value("Tax Type"))
        click(full)
        ComposeRun.waitFor("Acme Ads has received your payment information.")
        // The combined submit is expected to mark three items as updated.
        assertEquals(3, ComposeRun.all("Updated!").size)
        click("Okay")
        AppRun.waitFor { (!shows("Okay")).takeIf { it } }
        // what was sent, as nothing on screen shows it
        val vendor = vendorOf(driver.second)
        assertEquals("WA", vendor.getString("state"))
        // Picking EIN in the drop-down is stored as tax type 1.
        assertEquals("1", vendor.getString("tax_id_type"))
        assertEquals("021000021", vendor.getJSONObject("bank").getString("routing_number"))
    }

    @Test
    fun fieldsValidateAndNextWalksThem() {
        bankScreen(AccountRun.newDriver())
        ComposeRun.waitFor(full)
        // Address gets a value and is then cleared so it ends empty; every other value breaks one
        // rule that FormValidatorTest checks directly.
        fill("Address" to "1 Main", "Address" to "", "City" to "Tacoma9", "Zip Code" to "981",
            "Social Security Number" to "12-345", "Routing Number" to "12345678x", "Account Number" to "12345")
        assertTrue(ComposeRun.inError("Address") && shows("Required Field"))
        assertTrue(ComposeRun.inError("City") && shows("Field should contain only letters"))
        assertTrue(ComposeRun.inError("Zip Code") && ComposeRun.inError("Social Security Number") && shows("Is not 9 characters"))
        assertTrue(ComposeRun.inError("Routing Number") && shows("Field should contain only numbers"))
        assertTrue(ComposeRun.inError("Account Number") && shows("Is not between 6 and 17 characters"))
        fill("Zip Code" to "98402")
        assertFalse(ComposeRun.inError("Zip Code"))
        // a submit with bad fields sends nothing
        click(full)
        // Waits a second so that a request, had one been sent, would have answered before the
        // check.
        AppRun.settle(1)
        assertFalse(shows("Updated!") || shows("Failed"))

        // The keyboard action on each field should move focus to the next field in this list.
        val order = listOf("Address", "Address 2", "City", "Zip Code", "Social Security Number", "Routing Number", "Account Number")
        ComposeRun.field("Address").config[SemanticsActions.RequestFocus].action!!.invoke()
        AppRun.waitFor { ComposeRun.focused("Address").takeIf { it } }
        for ((from, to) in order.zipWithNext()) {
            ComposeRun.imeAction(from)
            AppRun.waitFor { ComposeRun.focused(to).takeIf { it } }
        }

        // The two Help links share a label, so the index picks which dialog opens.
        click("Help", 0)
        ComposeRun.waitFor("Tax Id Number")
        click("Okay")
        AppRun.waitFor { (!shows("Tax Id Number")).takeIf { it } }
        click("Help", 1)
        ComposeRun.waitFor("Account Information")
        click("Okay")
        AppRun.waitFor { (!shows("Account Information")).takeIf { it } }
    }

    @Test
    fun dividedFormUpdatesVendorAndBankSeparately() {
        val driver = AccountRun.newDriver()
        val session = driver.second
        // Creates the vendor and bank records before the screen opens, so it loads the divided
        // form with these values filled in.
        AccountRun.post("https://api.vendors.example/v1/core/vendors",
            "addressLine1=12+Pine+St&addressCity=Tacoma&addressState=WA&addressZip=98402&taxIDType=2&taxID=123456789&session=$session")
        AccountRun.post("https://s-api.backend.example/v1/core/vendors/bankaccounts",
            "bankAccountNumber=12345678&bankRoutingNumber=021000021&session=$session")
        val activity = bankScreen(driver)
        ComposeRun.waitFor("Update Vendor Information")
        assertFalse(shows(full))
        assertEquals("12 Pine St", value("Address"))
        assertEquals("021000021", value("Routing Number"))

        type("City", "Olympia")
        click("Update Vendor Information")
        // The count of Updated! marks reaches 2 after the vendor update and 3 after the bank
        // update.
        AppRun.waitFor { ComposeRun.all("Updated!").size.takeIf { it == 2 } }
        type("Account Number", "87654321")
        click("Update Direct Payment Information")
        AppRun.waitFor { ComposeRun.all("Updated!").size.takeIf { it == 3 } }

        // the stand-in refuses a routing number whose check digit is wrong
        type("Routing Number", "123456789")
        click("Update Direct Payment Information")
        ComposeRun.waitFor("Failed")
        // the failed update keeps the account, so the next one updates it again
        type("Routing Number", "011000015")
        click("Update Direct Payment Information")
        // The Failed mark clearing and the stored routing number both show that the retry went
        // through.
        AppRun.waitFor { (!shows("Failed")).takeIf { it } }
        assertEquals("011000015", vendorOf(session).getJSONObject("bank").getString("routing_number"))
        activity.onBackPressed()
        val account = AccountRun.screen<UpdateAccountFragment>(activity)
        // Back on the update-account screen, the banking icon must be the account_bank drawable;
        // drawables are compared by constant state because each load makes a new object.
        val icon = DataBindingUtil.getBinding<FragmentUpdateAccountBinding>(AppRun.waitFor { account.view })!!.bankingIcon as ImageView
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.account_bank)!!.constantState, icon.drawable.constantState)
    }

    @Test
    fun failedVendorStepStopsBeforeTheBank() {
        val driver = AccountRun.newDriver()
        bankScreen(driver)
        ComposeRun.waitFor(full)
        fill(*goodFields)
        // Ending the session on the server makes the submit fail; two Failed marks are expected,
        // with no Updated! mark and no confirmation text.
        AppRun.api("user/logout", "session" to driver.second)
        click(full)
        AppRun.waitFor { ComposeRun.all("Failed").size.takeIf { it == 2 } }
        AppRun.settle(1)
        assertFalse(shows("Updated!") || shows("Acme Ads has received your payment information."))
    }

    @Test
    fun failedLoadShowsTheFailedView() {
        val default = ProxySelector.getDefault()
        // the vendors host cannot be reached
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = if (uri.host == "api.vendors.example")
                listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9))) else default.select(uri)
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        try {
            bankScreen(AccountRun.newDriver())
            ComposeRun.waitFor("Unable to load. Please try reloading")
        } finally {
            // Restoring the process-wide default keeps the proxy from reaching later tests.
            ProxySelector.setDefault(default)
        }
    }
}
