/*
 * Robolectric tests for logging out from the account page. Before each test a fresh driver is
 * signed in, the session stored, location updates flagged as on, and the app launched through
 * MainActivity into the shell on Account. A successful logout clears the stored token, turns the
 * flag off and returns to MainActivity. With an expired session, logout opens SignInActivity and
 * the flag is still turned off.
 */
package com.lanvira.drive

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.AppRun
import utils.ServiceUtils

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private lateinit var shell: LoggedInNavigationActivity

    /** A driver of the test's own, signed in and on the account page, with location updates running. */
    @Before
    fun onTheAccountPage() {
        AppRun.device()
        val email = AppRun.newDriver("secret1")
        // The session is stored before launch so MainActivity routes to the signed-in shell, whose
        // intent nextStarted then returns.
        AppRun.storeSession(AppRun.signIn(email, "secret1"))
        // commit() writes at once, so the flag is set before the activities start.
        prefs.edit().putBoolean(ServiceUtils.KEY_REQUESTING_LOCATION_UPDATES, true).commit()
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        shell = Robolectric.buildActivity(LoggedInNavigationActivity::class.java, AppRun.nextStarted()).setup().get()
        shell.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_account, 0)
    }

    private fun logout(): String {
        // The logout button is inside the account fragment, so the wait lasts until it has been
        // laid out.
        AppRun.waitFor { shell.requireViewById<View>(R.id.logout_button) }.performClick()
        return AppRun.nextStarted().component!!.className
    }

    @Test
    fun logoutClearsTheSessionAndStopsLocationUpdates() {
        assertEquals(MainActivity::class.java.name, logout())
        // The token is left as an empty string, not removed.
        assertEquals("", prefs.getString("session_token", null))
        assertEquals(false, prefs.getBoolean(ServiceUtils.KEY_REQUESTING_LOCATION_UPDATES, true))
    }

    @Test
    fun failedLogoutStopsLocationUpdatesAndOpensSignIn() {
        // Replacing the token after setup makes the logout call fail on the server.
        AppRun.storeSession("session-expired")
        assertEquals(SignInActivity::class.java.name, logout())
        // The flag is polled because on failure it may be cleared after the sign-in screen has
        // started.
        AppRun.waitFor { prefs.getBoolean(ServiceUtils.KEY_REQUESTING_LOCATION_UPDATES, true).takeIf { !it } }
    }
}
