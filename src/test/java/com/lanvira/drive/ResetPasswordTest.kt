/*
 * Robolectric tests for resetting a password from the link of a reset mail. resetLink() asks the
 * backend for a reset and reads the link stored in its reset_tokens table for that user. The tests
 * check that the manifest routes the link to ResetPasswordActivity and that mismatched passwords
 * are refused. They also check that a matching pair sets a password usable for login, that the
 * same link is refused a second time, and that a signed-in driver loses the stored session and the
 * old session on the server.
 */
package com.lanvira.drive

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    /** The link of the reset mail that the stand-in sends to [email]. */
    private fun resetLink(email: String): String {
        // ignore_session lets the request go through without a session, as for a signed-out user.
        AppRun.api("user/forgotPassword", "email" to email, "ignore_session" to "1")
        val state = AppRun.state()
        val users = state.getJSONArray("users")
        // The user row is matched by email and its id compared as a string against
        // reset_tokens.user_id.
        val id = (0 until users.length()).map { users.getJSONObject(it) }.first { it.getString("email") == email }.get("id").toString()
        val tokens = state.getJSONArray("reset_tokens")
        return (0 until tokens.length()).map { tokens.getJSONObject(it) }.first { it.get("user_id").toString() == id }.getString("link")
    }

    @Test
    fun linkFromTheResetMailSetsTheNewPassword() {
        AppRun.device()
        val email = AppRun.newDriver("secret1")
        val link = resetLink(email)
        // the link the user taps opens the reset screen through the manifest's filter
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity reads the manifest's intent filters, so this checks the link itself
        // opens the reset screen.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(ResetPasswordActivity::class.java.name, target)
        val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java, view).setup().get()

        screen.requireViewById<EditText>(R.id.passwordreset).setText("newpass1")
        screen.requireViewById<EditText>(R.id.passwordreset2).setText("newpass2")
        screen.requireViewById<View>(R.id.submitreset).performClick()
        // Mismatched fields are refused on the screen with a toast and no screen is started.
        assertEquals("Passwords do not match. Please re-enter passwords.", ShadowToast.getTextOfLatestToast())

        screen.requireViewById<EditText>(R.id.passwordreset2).setText("newpass1")
        screen.requireViewById<View>(R.id.submitreset).performClick()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertEquals("Password has been reset. Redirecting you to login.", ShadowToast.getTextOfLatestToast())
        // Logging in with the new password succeeds, so the reset reached the server.
        assertEquals(1, AppRun.api("login/login", "username" to email, "password" to "newpass1").getInt("success"))

        // the link works once: a second reset is refused and says so
        val again = Robolectric.buildActivity(ResetPasswordActivity::class.java, view).setup().get()
        again.requireViewById<EditText>(R.id.passwordreset).setText("newpass3")
        again.requireViewById<EditText>(R.id.passwordreset2).setText("newpass3")
        again.requireViewById<View>(R.id.submitreset).performClick()
        // The refusal comes back from the server, so its toast is polled, not read at once.
        AppRun.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf {
            it == "Password was not able to be reset: This password reset link is invalid or has expired" } }
    }

    @Test
    fun signedInDriverIsLoggedOutAfterTheReset() {
        AppRun.device()
        val email = AppRun.newDriver("secret1")
        val session = AppRun.signIn(email, "secret1")
        AppRun.storeSession(session)
        val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(resetLink(email)))).setup().get()
        screen.requireViewById<EditText>(R.id.passwordreset).setText("newpass1")
        screen.requireViewById<EditText>(R.id.passwordreset2).setText("newpass1")
        screen.requireViewById<View>(R.id.submitreset).performClick()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        // After the reset the stored token is an empty string and the old session no longer works
        // on the server.
        assertEquals("", utils.SessionManager.getStoredSessionToken(screen))
        assertEquals(0, AppRun.api("user/me", "session" to session).getInt("success"))
    }
}
