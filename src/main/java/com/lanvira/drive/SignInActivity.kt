/*
 * Runs the sign-in screen and sends three kinds of credentials into SignInViewModel.startLogin: a
 * typed email and password, a Google ID token, or a Facebook access token. The progress view is
 * shown while each attempt runs. The activity observes loginResult and askRideShare. The string
 * "success" logs location tracking in and moves on to LoggedInNavigationActivity, any other
 * non-null string is shown as an error, and a rideshare prompt passes the user's answer to
 * processSignIn. Google results come back through a registered activity-result launcher, and
 * Facebook results come through the CallbackManager, which onActivityResult feeds.
 */
package com.lanvira.drive

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.lanvira.drive.SignInViewModel.Companion.LoginType
import com.lanvira.drive.databinding.ActivityLoginBinding
import components.GoogleAuthentication
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import service.LocationTracking

private const val TAG = "SignInActivity"

/**
 * Handles Lanvira username/password, Google and Facebook sign in.
 */
@AndroidEntryPoint
class SignInActivity : Hilt_SignInActivity() {
    private lateinit var binding: ActivityLoginBinding
    private val model: SignInViewModel by viewModels()
    @Inject
    lateinit var googleAuthentication : GoogleAuthentication
    @Inject
    lateinit var locationTracking : LocationTracking
    /**
     * Registered as a field initializer, so it exists before the activity starts. signInFailed
     * starts as true, so a cancelled or non-OK result still shows the failure dialog. The flag is
     * cleared only on RESULT_OK and set again when the token is blank or getResult throws.
     */
    val loginGoogleResult  = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        var signInFailed = true
        if (result.resultCode == Activity.RESULT_OK) {
            signInFailed = false
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                val token = task.getResult(ApiException::class.java).idToken
                if (token.isNullOrBlank()) {
                    signInFailed = true
                } else {
                    // Kick off the login process.
                    try {
                        // An ApiException thrown here is only logged, and signInFailed stays
                        // false, so no failure dialog is shown for it.
                        model.startLogin(this, LoginType.GOOGLE, null, token)
                    } catch (e: ApiException) {
                        Log.e(TAG, "Google SignIn failed: ${e.message}", e)
                    }
                }
            } catch (e: ApiException) {
                signInFailed = true
                Log.e(TAG, "Google SignIn failed: ${e.message}", e)
            }
        }
        // Hides the progress view that the Google button handler showed, then tells the user.
        if (signInFailed) {
            // Google Sign was not successful for some reason.
            binding.loginProgress.visibility = View.GONE
            displayMessage(getString(R.string.error), getString(R.string.google_signin_fail))
        }
    }
    /**
     * Receives activity results in onActivityResult and dispatches them to the callback registered
     * in setupFacebookLogin.
     */
    private val fbCallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tracking is told to log out each time this screen is created, and to log in again only
        // after a "success" result.
        locationTracking.logout(this)
        setupGoogleLogin()
        setupFacebookLogin()
        binding.emailSignInButton.setOnClickListener { handleLanviraLogin() }
        // IME_ACTION_SEND on the password field submits exactly as the button does. Returning true
        // consumes that action, and false leaves other editor actions to default handling.
        binding.password.setOnEditorActionListener { _, id, _ ->
            return@setOnEditorActionListener when (id) {
                EditorInfo.IME_ACTION_SEND -> {
                    handleLanviraLogin()
                    true
                }
                else -> false
            }
        }
        // Each non-null result hides the progress view. Only the exact string "success" proceeds.
        // Any other value, for example "Invalid password", is shown as "Invalid password. Please
        // try again." finish() removes this screen from the back stack.
        model.loginResult.observe(this) {
            if (it != null) {
                binding.loginProgress.visibility = View.GONE
                if (it != "success") {
                    displayMessage(getString(R.string.error), "$it. Please try again.")
                } else {
                    locationTracking.login(this)
                    // Continue on to LoggedInNavigationActivity.
                    val i = Intent(this, LoggedInNavigationActivity::class.java)
                    startActivity(i)
                    finish()
                }
            }
        }
        // A non-null value is a username, and it pauses the sign-in until the user answers the
        // rideshare dialog.
        model.askRideShare.observe(this) {
            if (it != null) {
                binding.loginProgress.visibility = View.GONE
                askRideShare(it)
            }
        }
        binding.forgotPasswordText.setOnClickListener { model.handleUpdatePassword(supportFragmentManager) }
        binding.createAccountText.setOnClickListener {
            val i = Intent(this, CreateAccountActivity::class.java)
            startActivity(i)
        }
    }

    /**
     * Every result goes to the Facebook manager before the default handling. Google results use
     * the launcher instead of this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupGoogleLogin() {
        // Must run before any click, because the click handler asks googleAuthentication for the
        // sign-in intent.
        googleAuthentication.setupSignIn(this)
        // Handler for user clicking on Google Sign button.
        binding.googleSignInButton.setOnClickListener {
            // Google Sign In login dialog appears quickly, but the resulting intent takes a while to return a result.
            // Ensure user can't click anything else in the meantime.
            binding.loginProgress.visibility = View.VISIBLE
            val signInIntent = googleAuthentication.getSignInIntent()
            loginGoogleResult.launch(signInIntent!!)
        }
    }

    private fun setupFacebookLogin() {
        // Asks Facebook only for the "email" permission.
        binding.facebookLoginButton.setPermissions("email")
        binding.facebookLoginButton.registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // A null access token or a blank token counts as a failure and shows the dialog,
                // without showing the progress view.
                val token = result.accessToken?.token
                if (!token.isNullOrBlank()) {
                    // Ensure main UI is disabled until we're done processing the login.
                    binding.loginProgress.visibility = View.VISIBLE
                    // Kick off the login with the Facebook token.
                    model.startLogin(applicationContext, LoginType.FACEBOOK, null, token)
                } else {
                    displayMessage(getString(R.string.error), getString(R.string.facebook_login_problem))
                }
            }

            // User cancelled Facebook login. Log it, but don't disturb user with notification about it.
            override fun onCancel() {
                Log.e(TAG, "Cancelled Facebook login!")
            }

            // Show the Facebook error to the user.
            override fun onError(error: FacebookException) {
                // Falls back to the generic network error text when the exception carries no
                // message.
                val errorMessage = error.message ?: getString(R.string.unknown_network_error)
                displayMessage(getString(R.string.error), errorMessage)
            }
        })
    }

    // Ask the rideshare question and continue the sign in with the answer.
    private fun askRideShare(username: String) {
        // The dialog can't be cancelled, so the user must pick an answer. Yes passes "1" and No
        // passes "0" to processSignIn, together with the username received from askRideShare. Each
        // button shows the progress view first.
        val builder = AlertDialog.Builder(this)
            .setCancelable(false)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.rideshare_title)
            .setMessage(R.string.rideshare_switch)
            .setPositiveButton(R.string.yes) { _, _ ->
                // Ensure main UI is disabled until we're done processing the signin.
                binding.loginProgress.visibility = View.VISIBLE
                model.processSignIn(this, username, "1")
            }
            .setNegativeButton(R.string.no) { _, _ ->
                binding.loginProgress.visibility = View.VISIBLE
                model.processSignIn(this, username, "0")
            }
        val alert = builder.create()
        alert.show()
    }

    private fun handleLanviraLogin() {
        // Dismiss soft keyboard.
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        // Store values at time of the login attempt.
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()
        // Only valid input shows the progress view and sends the request. Otherwise the field
        // errors set by fieldsAreValid are the only feedback.
        if (fieldsAreValid(email, password)) {
            // Ensure main UI is disabled until we're done processing the login.
            binding.loginProgress.visibility = View.VISIBLE
            model.startLogin(this, LoginType.LANVIRA, email, password)
        }
    }

    /**
     * validateEmail returns a code: 0 means valid, 1 sets the required-field error and 2 sets the
     * invalid-email error. Any other non-zero code marks the input invalid without setting a
     * message. The password check runs even when the email fails, so both fields can show errors
     * at once.
     */
    private fun fieldsAreValid(email: String, password: String): Boolean {
        var valid = true
        val validateEmail = model.validateEmail(email)
        if (validateEmail != 0)
            valid = false
        if (validateEmail == 1)
            binding.email.error = getString(R.string.error_field_required)
        if (validateEmail == 2)
            binding.email.error = getString(R.string.error_invalid_email)
        if (!model.validatePassword(password)) {
            valid = false
            binding.password.error = getString(R.string.error_invalid_password)
        }
        return valid
    }

    /**
     * Shared by the Google, Facebook and server error paths. The dialog can only be closed with
     * OK, which cancels it.
     */
    private fun displayMessage(title: String, message: String) {
        val dlgAlert = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok
            ) { dialog, _ -> dialog.cancel() }
        dlgAlert.create().show()
    }

}
