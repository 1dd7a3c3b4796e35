/*
 * Drives the sign-in screen under Robolectric through email, Google and Facebook sign-in, and
 * checks where each path lands. Before each test, open() readies the device through AppRun and
 * then builds a fresh SignInActivity. The helpers type into its fields, press its buttons and feed
 * canned activity results back into it. The tests read the outcome from the next started activity,
 * the latest showing alert dialog, the app's stored user data and session, and the users held in
 * AppRun's state.
 */
package com.lanvira.drive

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.preference.PreferenceManager
import app.DriverApp
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppRun
import utils.SessionManager

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var screen: SignInActivity

    @Before
    fun open() {
        // Called before the activity is built, so the screen is created against whatever
        // AppRun.device sets up.
        AppRun.device()
        // setup() takes the activity through create, start and resume, so its views exist before
        // any helper touches them.
        screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    }

    /**
     * Fills both fields and clicks the email button; one test calls it several times on the same
     * screen, and each call overwrites the text left by the last one.
     */
    private fun signIn(email: String, password: String) {
        screen.requireViewById<EditText>(R.id.email).setText(email)
        screen.requireViewById<EditText>(R.id.password).setText(password)
        screen.requireViewById<View>(R.id.email_sign_in_button).performClick()
    }

    // the button inside Google's SignInButton takes the click
    private fun pressGoogle() = screen.requireViewById<ViewGroup>(R.id.google_sign_in_button).getChildAt(0).performClick()

    /**
     * Polls until the most recent alert dialog exists and is showing, so an earlier dialog that
     * was already dismissed is not taken.
     */
    private fun alert(): AlertDialog = AppRun.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

    /**
     * Passes only when the next recorded start targets the logged-in navigation activity;
     * component!! fails the test if that intent has no explicit component.
     */
    private fun landsOnTheShell() =
        assertEquals(LoggedInNavigationActivity::class.java.name, AppRun.nextStarted().component!!.className)

    /**
     * Looks up the user record with this email in AppRun's state; first throws if there is none,
     * which fails the test.
     */
    private fun user(email: String) = AppRun.state().getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.first { it.getString("email") == email } }

    @Test
    fun emailSignInStoresTheSessionAndSendsThePushToken() {
        val email = AppRun.newDriver("secret1")
        // The push token is stored under gcmToken before signing in, so the test can later look
        // for that exact value on the user record.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("gcmToken", "push-$email").commit()
        signIn(email, "secret1")
        landsOnTheShell()
        assertEquals(email, DriverApp.getInstance().userData!!.email)
        assertTrue(SessionManager.getStoredSessionToken(screen).isNotEmpty())
        // The token upload is not awaited by the sign-in, so this polls until the user's
        // notification_token equals the value stored above.
        AppRun.waitFor { user(email).optString("notification_token").takeIf { it == "push-$email" } }
    }

    @Test
    fun badInputIsRefusedWithItsMessage() {
        signIn("", "")
        assertEquals(screen.getString(R.string.error_field_required), screen.requireViewById<EditText>(R.id.email).error)
        // One short, malformed pair trips the email check and the password check in a single
        // attempt.
        signIn("driver", "abc")
        assertEquals(screen.getString(R.string.error_invalid_email), screen.requireViewById<EditText>(R.id.email).error)
        assertEquals(screen.getString(R.string.error_invalid_password), screen.requireViewById<EditText>(R.id.password).error)
        // Well-formed input that the backend refuses ends in an alert rather than in field errors.
        signIn("driver@example.com", "wrong-password")
        assertEquals("Invalid email or password. Please try again.", shadowOf(alert()).message)
    }

    @Test
    fun driverWithBeaconsNeedsBluetoothOn() {
        // a fresh install (nothing stored before this first sign-in) of a driver whose vehicle has a beacon;
        // the device's Bluetooth is off
        signIn("beacon@example.com", "password3")
        assertEquals(screen.getString(R.string.bluetooth_turned_off) + ". Please try again.", shadowOf(alert()).message)
    }

    @Test
    fun googleSignInOfANewAccountAsksAboutRideshare() {
        // nanoTime makes the email unique on every run, so the account is always new and the
        // rideshare question is asked.
        val email = "google-${System.nanoTime()}@example.com"
        // The id token's middle part is the JSON claims, URL-safe base64 without padding or line
        // wraps, placed between the two dots of a JWT.
        val payload = Base64.encodeToString("""{"email":"$email","given_name":"Gina"}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // what the picker hands back: the account with its id token
        val account = GoogleSignInAccount.zaa("1", "eyJhbGciOiJub25lIn0.$payload.sig", email, null, null, null, null, 0L, "1", emptySet<Scope>())
        pressGoogle()
        // The Google button starts the picker, and that started intent is what receiveResult uses
        // to find the request it answers.
        val picker = AppRun.nextStarted()
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        val rideshare = alert()
        assertEquals(screen.getString(R.string.rideshare_switch), shadowOf(rideshare).message)
        // Accepting the question is expected to store rideshare_driver as 1 on the new user.
        rideshare.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        landsOnTheShell()
        assertEquals(1, user(email).getInt("rideshare_driver"))
    }

    @Test
    fun failedGooglePickerShowsGoogleSignInFail() {
        pressGoogle()
        // A cancelled result with no data must both show the failure alert and hide the progress
        // view.
        shadowOf(screen).receiveResult(AppRun.nextStarted(), Activity.RESULT_CANCELED, null)
        assertEquals(screen.getString(R.string.google_signin_fail), shadowOf(alert()).message)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.login_progress).visibility)
    }

    @Test
    fun facebookSignInOfAnAccountOpensTheShell() {
        screen.requireViewById<View>(R.id.facebook_login_button).performClick()
        val facebook = AppRun.nextStarted()
        // The started intent carries the SDK's login request; its application id is reused so that
        // the token belongs to that request.
        val request = facebook.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // what the Facebook login hands back to the callback the screen registered
        val token = AccessToken("facebook-token-driver", request.applicationId, "10", listOf("email"), null, null, null, null, null, null)
        shadowOf(screen).receiveResult(facebook, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        landsOnTheShell()
        assertEquals("driver@example.com", DriverApp.getInstance().userData!!.email)
    }
}
