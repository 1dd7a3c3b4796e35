package ui.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.shadows.ShadowDialog
import support.AppRun

/** A driver new to the stand-in, signed in to the app's shell, as the account tests need one. */
object AccountRun {
    /** Signs a new driver up and in at the stand-in (what the sign-up and sign-in screens do); gives its e-mail and session. */
    fun newDriver(): Pair<String, String> {
        val email = AppRun.newDriver("secret1")
        return email to AppRun.signIn(email, "secret1")
    }

    /** A form POST to the stand-in (a call the app makes with Retrofit); gives the reply's body. */
    fun post(url: String, form: String): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** Picks [item] in the drawer. */
    fun drawer(activity: LoggedInNavigationActivity, item: Int) {
        activity.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    }

    /** The fragment of type [T] once it fills the content frame. */
    inline fun <reified T : Fragment> screen(activity: LoggedInNavigationActivity): T =
        AppRun.waitFor { activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? T }

    /** A new shell on the account page of [driver] (e-mail and session; a new one unless given). */
    fun accountPage(driver: Pair<String, String> = newDriver()): Triple<LoggedInNavigationActivity, AccountFragment, String> {
        val activity = AppRun.shell(driver.second)
        drawer(activity, R.id.nav_account)
        return Triple(activity, screen(activity), driver.first)
    }

    /** The update-account screen of [driver], opened from the account page's row. */
    fun updateAccount(driver: Pair<String, String> = newDriver()): Pair<LoggedInNavigationActivity, UpdateAccountFragment> {
        val (activity, page) = accountPage(driver)
        page.requireView().requireViewById<View>(R.id.update_account_container).performClick()
        val screen = screen<UpdateAccountFragment>(activity)
        AppRun.waitFor { screen.view }
        return activity to screen
    }

    /** The alert dialog [activity]'s screens show now (the launcher's Play services notice is not theirs). */
    fun dialog(activity: Activity): AlertDialog = AppRun.waitFor { shown(activity) }

    /** Whether [activity]'s screens show no alert after a while. */
    fun noDialog(activity: Activity) = runCatching { AppRun.waitFor(2) { shown(activity) } }.isFailure

    private fun shown(activity: Activity) =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && owner(it.context) === activity }

    private tailrec fun owner(context: Context?): Activity? = context as? Activity ?: owner((context as? ContextWrapper)?.baseContext)
}
