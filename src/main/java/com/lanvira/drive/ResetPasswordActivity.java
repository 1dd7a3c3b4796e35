/*
 * Lets a user set a new password from a reset link. onResume takes the token from the link's last
 * path segment. After checking that both fields match, the submit button sends the token and new
 * password through WrapifyApi's "user"/"resetPassword" call. On success it logs out of the
 * session, Facebook and Google, then returns to MainActivity at the top of the task; the login
 * button does the same logout and return without a reset. The token field is the state that
 * connects onResume to the submit handler.
 */
package com.lanvira.drive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.login.LoginManager;

import components.GoogleAuthentication;

import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

import utils.SessionManager;
import utils.WrapifyApi;

public class ResetPasswordActivity extends Hilt_ResetPasswordActivity {

    /**
     * Assigned in onCreate and used both as the source context for intents to MainActivity and to
     * construct WrapifyApi.
     */
    public static Context contextOfApplication ;
    private EditText mPassword;
    private EditText mPasswordRepeat;
    /**
     * Stays an empty string unless onResume found a VIEW intent whose path has a "resetpassword"
     * segment; submit sends whatever it holds.
     */
    private String token = "";

    @Inject
    GoogleAuthentication googleAuthentication;

    @Inject
    SessionManager sessionManager;

    private static final String TAG = ResetPasswordActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_reset);
        contextOfApplication = getApplicationContext();

        mPassword = findViewById(R.id.passwordreset);
        mPasswordRepeat = findViewById(R.id.passwordreset2);
        Button lanvira = findViewById(R.id.loginbutton);
        Button reset = findViewById(R.id.submitreset);

        // Both logout callbacks lead to MainActivity, so a failed logout still leaves this screen.
        lanvira.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get session manager and log out.
                sessionManager.doLogOut(ResetPasswordActivity.this, new WrapifyApi.LanviraApiCallbackListener() {

                    @Override
                    public void OnApiCallSuccess(JSONObject data) {
                        Intent intent = new Intent(contextOfApplication, MainActivity.class);
                        // CLEAR_TOP closes any activities above an existing MainActivity in the
                        // task and hands it this intent; finish() then closes this screen in
                        // either case.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void OnApiCallFail(String errorMessage) {
                        Log.e(TAG, "logout failed: " + errorMessage);
                        Intent intent = new Intent(contextOfApplication, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is sent only when the two fields hold identical text; otherwise only
                // the toast appears.
                if (!mPassword.getText().toString().equals(mPasswordRepeat.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Passwords do not match. Please re-enter passwords.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The server receives the token from the reset link under "user_token" and the new
                // password under "password".
                HashMap<String, String> payload = new HashMap<>();
                payload.put("user_token", token);
                payload.put("password", mPassword.getText().toString());

                WrapifyApi lanviraApi = new WrapifyApi(contextOfApplication);
                lanviraApi.callApi("user", "resetPassword", payload, new WrapifyApi.LanviraApiCallbackListener() {

                    @Override
                    public void OnApiCallSuccess(JSONObject data) {
                        Log.d(TAG, "Password Updated" + data.toString());
                        Toast.makeText(getApplicationContext(), "Password has been reset. Redirecting you to login.", Toast.LENGTH_LONG).show();

                        // The social sign-outs and the move to MainActivity happen only after the
                        // session logout succeeds; if it fails, the failure is only logged and the
                        // user stays here.
                        sessionManager.doLogOut(ResetPasswordActivity.this, new WrapifyApi.LanviraApiCallbackListener() {

                            @Override
                            public void OnApiCallSuccess(JSONObject data) {
                                //Logout from social apps
                                LoginManager.getInstance().logOut();
                                googleAuthentication.logout();
                                Intent intent = new Intent(contextOfApplication, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void OnApiCallFail(String errorMessage) {
                                Log.e(TAG, "logout failed: " + errorMessage);
                            }
                        });
                    }

                    @Override
                    public void OnApiCallFail(String errorMessage) {
                        // The user is told; the message is logged when present.
                        if (errorMessage != null) {
                            Log.d(TAG, errorMessage);
                        }
                        // String concatenation turns a null message into the text "null" in the
                        // toast.
                        Toast.makeText(getApplicationContext(), "Password was not able to be reset: " + errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads the reset token from the last path segment of a reset password deep link.
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // Only VIEW intents, as deep links arrive, are parsed; it reruns on every resume, so the
        // token follows the current intent.
        if (Intent.ACTION_VIEW.equals(action)) {
            String url = data.toString();
            // Example: segments [..., "resetpassword", "abc"] give token "abc". String.split drops
            // trailing empty strings, so a trailing slash still yields "abc". The check needs a
            // whole segment equal to "resetpassword".
            String[] mainSplit = url.split("/");
            if (Arrays.asList(mainSplit).contains("resetpassword")) {
                token = mainSplit[(mainSplit.length - 1)];
            }
        }
    }
}
