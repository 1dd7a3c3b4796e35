/*
 * Runs the app's first screen, which makes sure runtime permissions are granted before location
 * work starts. onCreate builds the permission list by API level. On each resume, after 500 ms, the
 * screen either proceeds or shows a panel whose tap asks for the missing permissions one at a time
 * through permissionsToRequest and onRequestPermissionsResult. Once all are granted,
 * passedPermissionsCheck logs into location tracking, checks the session and connects a Google API
 * client. When the client connects, onConnected checks the location settings, and any settings
 * dialog reports back through onActivityResult. onStart starts a Branch session for deep links,
 * and onDestroy releases the client.
 */
package com.lanvira.drive;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import service.LocationTracking;

import utils.SessionManager;

public class MainActivity extends Hilt_MainActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code passed to startResolutionForResult in onConnected; onActivityResult matches it
     * to learn whether the user accepted the location settings change.
     */
    private final int REQUEST_CHECK_SETTINGS = 125;
    /**
     * Queue of permissions still to ask. createAndAskForPermissions fills it from checkPermissions
     * and onRequestPermissionsResult shrinks it; its first entry is always the one requested next.
     */
    private List<String> permissionsToRequest = new ArrayList<>();
    /**
     * Rebuilt in onConnected on every connection and used there only to check the device's
     * location settings.
     */
    LocationRequest mLocationRequest;

    /**
     * Google api client.
     */
    private GoogleApiClient mGoogleApiClient;


    /**
     * Play services resolution request code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Assigned by MainActivity_MembersInjector; the field is package-private so that class, in the
     * same package, can write it directly.
     */
    @Inject
    LocationTracking locationTracking;

    @Inject
    SessionManager sessionManager;

    /**
     * Set from getApplicationContext() in every onCreate, so it is null until the first
     * MainActivity has been created.
     */
    public static Context contextOfApplication;


    /**
     * Mutable so onCreate can append API-level extras; list order is request order. Example: on
     * API 31+ it ends with 8 entries (these 4, then BLUETOOTH_SCAN and BLUETOOTH_CONNECT, then
     * ACTIVITY_RECOGNITION and ACCESS_BACKGROUND_LOCATION), on API 29–30 with 6, and below that
     * with these 4.
     */
    private List<String> mAllPermissions = new ArrayList<String>() {{
        add(Manifest.permission.ACCESS_FINE_LOCATION);
        add(Manifest.permission.CAMERA);
        add(Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.BLUETOOTH_ADMIN);
    }};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextOfApplication = getApplicationContext();

        AppEventsLogger.activateApp(this.getApplication());

        //Intercom push msgs
        Intercom.client().handlePushMessage();

        // requestWindowFeature has to be called before setContentView adds content, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Conditional Permission management.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Added before the API 29 block below, so on API 31+ the Bluetooth permissions are
            // requested before activity recognition and background location.
            mAllPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            mAllPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            mAllPermissions.add(Manifest.permission.ACTIVITY_RECOGNITION);
            mAllPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    /**
     * Returns the entries of mAllPermissions that are currently denied, in list order; an empty
     * result means every one is granted. It queries the system on each call, so changes made in
     * system settings are seen.
     */
    private List<String> checkPermissions() {
        List<String> permissionsNotAllowed = new ArrayList<>();
        for (String permission : mAllPermissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                permissionsNotAllowed.add(permission);
            }
        }
        return permissionsNotAllowed;
    }


    /**
     * Rebuilds the queue from scratch and requests its first entry; if nothing is denied the queue
     * is empty and no request is made.
     */
    private void createAndAskForPermissions() {
        permissionsToRequest = checkPermissions();
        askForPermissions(permissionsToRequest);
    }

    /**
     * Only the first permission is requested, with request code 1. The rest wait for
     * onRequestPermissionsResult to ask them one by one. An empty list makes no request, so no
     * result callback follows.
     */
    private void askForPermissions(List<String> permissions) {
        if (!(permissions.isEmpty())) {
            ActivityCompat.requestPermissions(this, new String[]{permissions.get(0)},
                    1);
        }
    }

    /**
     * In its only caller, permissions and permissionsToRequest are the same list, so the removal
     * below acts on the list just asked from.
     */
    private void askForPermissions(List<String> permissions, boolean clearPermission, String permission) {
        askForPermissions(permissions);
        if (clearPermission) {
            permissionsToRequest.remove(permission);
        }
    }



    /**
     * Opens this app's page in system settings, where permissions can be switched on; the
     * "package:" URI selects the app by its own package name.
     */
    private void linkSettings() {
        Uri uri = Uri.parse("package:" + getApplicationContext().getPackageName());
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * Not cancelable, so the only way out is OK, which opens the app's settings page. It is shown
     * when the queue has run empty but some permission is still denied.
     */
    private void displayMessage() {
        new AlertDialog.Builder(MainActivity.this).setCancelable(false).setTitle("Please go to the Acmeride settings and allow permissions.")
                .setMessage("Permissions must be accepted in order to use Acmeride.")
                .setPositiveButton(R.string.ok, (dialog, i) -> linkSettings())
                .create().show();
    }


    /**
     * Deep links: initialises the Branch session with the intent data.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The current intent's data URI is handed to Branch; the outcome is only logged, with the
        // referring parameters on success or the error message otherwise.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent before anything else runs, so getIntent() in later callbacks
        // such as onStart reads the new deep link rather than the one that launched the activity.
        this.setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "Destroying main activity");
        // Both listeners are removed before the disconnect. The field is then nulled, so a later
        // passedPermissionsCheck would build a fresh client.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        super.onDestroy();
    }

    /**
     * Reached only when checkPermissions is empty, either from onResume or from the permission
     * callback. It runs on every such resume, so the tracking login and session check repeat each
     * time.
     */
    private void passedPermissionsCheck() {
        locationTracking.login(this);
        // The callback registers the user with Intercom only when user data comes back non-null.
        sessionManager.checkSessionAuth(this, true, true, userData -> {
            if (userData != null) {
                sessionManager.registerWithIntercom(userData);
            }
        });

        // A client is connected only when Play services report success; it is built once and
        // reused, so a later resume does not leave an earlier client connected.
        if (checkPlayServices()) {
            if (mGoogleApiClient == null) mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext()).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read because each request asks for a single permission; an
        // empty grantResults array, as with a cancelled request, counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.remove(permissions[0]);
        }

        // Example: queue [CAMERA], CAMERA granted, queue now empty. Every permission is then
        // rechecked: if all are granted, tracking starts; if one was dropped after a second
        // denial, the settings dialog is shown instead.
        if (permissionsToRequest.isEmpty()) {
            if (!checkPermissions().isEmpty()) {
                displayMessage();
                return;
            }
            passedPermissionsCheck();
        } else {
            // Otherwise ask for the next pending permission and drop the one just answered. A
            // denied one is still first in the list, so it is asked once more before it is dropped.
            if (permissions != null && permissions.length != 0) {
                askForPermissions(permissionsToRequest, true, permissions[0]);
            }
        }


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Returns true only on SUCCESS. Otherwise it shows Google's resolution dialog (request code
     * 9000) when the user can act, or a toast and a log line when not, and returns false so the
     * caller connects no client.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability ga = GoogleApiAvailability.getInstance();
        int resultCode = ga.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (ga.isUserResolvableError(resultCode)) {
                ga.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Toast.makeText(this, R.string.google_play_check_fail, Toast.LENGTH_LONG).show();
                Log.i(TAG, "This device is not supported.");

            }
            return false;
        }
        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the views below can be touched. The check runs 500 ms after each resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkPermissions().isEmpty())
                    passedPermissionsCheck();
                else {
                    // Permissions are missing: the panel is shown and its "go" text starts the
                    // one-at-a-time request flow.
                    LinearLayout linearLayout = findViewById(R.id.permissions_container);
                    linearLayout.setVisibility(View.VISIBLE);
                    TextView textView = findViewById(R.id.permissions_go);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d(TAG, "Go Tapped");
                            createAndAskForPermissions();
                        }
                    });
                }
            }
        }, 500);

    }
    /**
    * Get the applications context
    * @return Context - Application Context
    */
    public static Context getContextOfApplication(){
    return contextOfApplication ;
    }
    @Override
    public void onConnected(Bundle bundle) {

        Log.d(TAG, "Google Play Services connected");

        // High accuracy, with updates every 5000 ms and never faster than 2000 ms; this request
        // only feeds the settings check below.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5 * 1000);
        mLocationRequest.setFastestInterval(2 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // We are good to go.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(MainActivity.this,
                                R.string.play_service_location_settings_unavailable,
                                Toast.LENGTH_LONG)
                                .show();
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + intent + "]");

        // A RESULT_OK for the settings dialog restarts the permission requests. Any other request
        // code, including 9000 from checkPlayServices, goes to super.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                   createAndAskForPermissions();
                } else {
                    Toast.makeText(this, R.string.play_services_user_denied_location_accuracy, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "Google Play Suspended");
        // Logs an extra line only when neither fine nor coarse location is granted; otherwise the
        // suspension is just logged above.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "Play Service Connection Suspended Due To Invalid Permission Grants");
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The user is told only when neither location permission is granted; connection failures
        // with a permission granted are not reported.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "Play Service Connection Failed Due To Invalid Permission Grants");
            Toast.makeText(this, R.string.play_services_connect_failed, Toast.LENGTH_LONG).show();
        }
    }

}
