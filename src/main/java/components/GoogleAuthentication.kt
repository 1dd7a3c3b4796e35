/*
 * Holds one Google sign-in client for the app, configured to request an ID token for the server
 * key in resources, plus email and profile. setupSignIn must run first; before it, getSignInIntent
 * returns null and logout does nothing.
 */
package components

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanvira.drive.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GoogleAuthentication @Inject
constructor() {

    private var googleSignInClient: GoogleSignInClient? = null

    fun setupSignIn(context: Context) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_key))
                .requestEmail()
                .requestProfile()
                .build()

        googleSignInClient = GoogleSignIn.getClient(context, gso)
    }

    fun getSignInIntent(): Intent? {
        return googleSignInClient?.let { it.signInIntent}
    }

    fun logout() {
        googleSignInClient?.signOut()
    }
}
