package com.lanvira.drive;

import Composables.marketplace.MarketplaceFragment;
import Composables.photos.PhotoRequestFragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.DriverApp;

import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.helpshift.support.Support;

import components.DrawerArrowTodoDrawable;
import components.PreferencesWrapper;

import dagger.hilt.android.AndroidEntryPoint;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;
import java.util.TimeZone;

import javax.inject.Inject;

import layout.CampaignListFragment;
import layout.ScheduleDetailFragment;
import layout.ScheduleEmptyFragment;
import layout.ScheduleInstallFragment;

import models.AccountInfo;
import models.AccountTodo;
import models.UserData;
import models.Vehicle;

import network.AgreementRequest;
import network.SummaryRequest;
import network.UpdateAccountRequest;
import network.LanviraClient;

import org.json.JSONObject;

import repos.BeaconRepository;
import repos.CampaignSummaryRepository;

import service.LocationService;

import ui.account.AccountFragment;
import ui.dialogs.ToSAgreeDialogFragment;
import ui.earnings.CampaignsListFragment;
import ui.homepage.HomepageFragment;

import utils.SessionManager;
import utils.TransitionRecognition;
import utils.WrapifyApi;

@AndroidEntryPoint
public class LoggedInNavigationActivity extends Hilt_LoggedInNavigationActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "LoggedInNavigationActivity";

    /**
     * Last known schedule state, from 0 to 3. getScheduleStatus maps any server value other than
     * 1, 2 or 3 to 0, and displayView reloads it from preferences before choosing a schedule
     * screen.
     */
    private int SCHEDULE_STATUS;

    /**
     * True only while the home fragment is shown. It is set by displayView and by fragments
     * through setOnHomeFragment, and onBackPressed checks it so that Back does nothing on home.
     */
    private boolean onHomeFragment = true;
    private NavigationView navigationView = null;
    /**
     * When false, Back is ignored. Fragments can clear it with setAllowBackPress, and every
     * displayView call sets it back to true.
     */
    private Boolean mAllowBackPress = true;
    /**
     * Guards updateDialData against nested calls. It is set just before each call and cleared on
     * every return path of updateDialData.
     */
    private Boolean mIsResumeRefreshing = false;

    /**
     * Drawer toggle icon; updateTodoIndicators enables or disables it from the account's hamburger
     * observable.
     */
    private DrawerArrowTodoDrawable drawerArrow = null;

    @Inject SessionManager sessionManager;
    @Inject LanviraClient lanviraClient;
    @Inject BeaconRepository beaconRepository;
    @Inject CampaignSummaryRepository campaignSummaryRepository;
    @Inject AccountInfo accountInfo;
    @Inject PreferencesWrapper preferencesWrapper;

    /**
     * Created and started in onStart, and only on the first start of this instance.
     */
    TransitionRecognition mTransitionRecognition = null;

    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts at 0, the empty-schedule state, until getScheduleStatus reports otherwise.
        SCHEDULE_STATUS = 0;
        setContentView(R.layout.activity_logged_in_nagivation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        UserData userData = DriverApp.Companion.getInstance().getUserData();
        if (userData != null) {
            //check ToS and Versioning
            int agreement = 0;
            // A missing agreement flag or version counts as 0, so a user with neither always sees
            // the terms dialog.
            if(userData.getAgreementMade() != null)
                agreement = userData.getAgreementMade();
            int version = 0;
            if(userData.getAgreementVersion() != null)
                version = userData.getAgreementVersion();

            // The terms dialog shows when nothing was agreed or when the stored version differs
            // from the build's AGREEMENT_VERSION. For example, a stored version 2 with a build
            // value of "3" shows it. AGREEMENT_VERSION must parse as an integer or this line
            // throws.
            if (agreement == 0 || version != Integer.parseInt(BuildConfig.AGREEMENT_VERSION)) {
                checkAgreementVersion();
            } else {
                // The phone prompt is only reached when terms are current, so the two dialogs
                // never appear together. A user who must agree first is asked for a phone number
                // only in a later onCreate, once the agreement is recorded.
                if(userData.getPhone() == null || userData.getPhone().isEmpty()) {
                    requestPhoneNumber();
                }
            }
        }


        drawerArrow = new DrawerArrowTodoDrawable(toolbar.getContext());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's hamburger to the drawer, and syncState matches its icon
        // to the drawer's current state. The DrawerArrowTodoDrawable then replaces the default
        // arrow so that updateTodoIndicators can toggle it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toggle.setDrawerArrowDrawable(drawerArrow);

        UserData ud = DriverApp.Companion.getInstance().getUserData();
        navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        // A null tint lets the attention and check icons set later keep their own colors.
        navigationView.setItemIconTintList(null);
        TextView textFirstName = header.findViewById(R.id.textName);
        ShapeableImageView imgAvatar = header.findViewById(R.id.user_image);
        // Without user data the header falls back to the app name and the placeholder avatar.
        // Otherwise it shows "First Last" and loads the picture, with the same placeholder shown
        // while it loads.
        if (ud != null) {
            Log.d(TAG, ud.toString());
            textFirstName.setText(String.format("%1$s %2$s", ud.getFirstName(), ud.getLastName()));
            Glide.with(this).load(ud.getPicture()).placeholder(R.drawable.blankman_menu).into(imgAvatar);
        } else {
            textFirstName.setText(getString(R.string.app_name));
            imgAvatar.setImageResource(R.drawable.blankman_menu);
        }

        // Home is shown before the item listener is attached. This call also starts the first
        // summary refresh through updateDialData, and onResume then runs another, since the guard
        // flag is already cleared by then.
        displayView(R.id.nav_home);
        navigationView.setNavigationItemSelectedListener(this);

        // Keep the screen from going into sleep mode while this activity is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Prompts for a phone number. The positive button gets a null listener here and its real click
     * handler only after show(), because getButton returns the button only once the dialog is
     * shown. A handler set this way keeps the dialog open on invalid input instead of
     * auto-dismissing it.
     */
    private void requestPhoneNumber() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.request_phone_title);
        builder.setMessage(R.string.request_phone_message);

        View viewInflated = getLayoutInflater().inflate(R.layout.alert_edit, null);
        builder.setView(viewInflated);
        builder.setPositiveButton(R.string.submit, null);
        // Declining still calls updatePhoneNumber, sending the fixed ten-digit value below instead
        // of typed text.
        builder.setNegativeButton(R.string.decline, (dialog, whichButton) ->
            updatePhoneNumber("5555555555")
        );

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(view -> {
            String phoneText = ((EditText) viewInflated.findViewById(R.id.phone_edit)).getText().toString();
            // Accepts exactly ten digits. "123-456-7890" has twelve characters and "12345" is too
            // short, so both get the error toast and the dialog stays open.
            if(phoneText.length() == 10 && isDigits(phoneText)) {
                updatePhoneNumber(phoneText);
                dialog.dismiss();
            } else {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Wraps TextUtils.isDigitsOnly, which returns true for an empty string; the caller checks the
     * length first.
     */
    private Boolean isDigits(String string) {
        return TextUtils.isDigitsOnly(string);
    }

    /**
     * Sends the phone number with the current session token. On success the session is rechecked
     * with both flags false and the result is ignored; a failure is dropped without any message.
     */
    private void updatePhoneNumber(String phoneText) {
        UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
        updateAccountRequest.setSessionToken(sessionManager.getSessionToken(this));
        updateAccountRequest.setPhoneNumber(phoneText);
        lanviraClient.updateAccount(this,
                updateAccountRequest,
                () -> {
                    sessionManager.checkSessionAuth(this,false, false, result -> {
                    });
                    return null;
                },
                (error) -> {
                    return null;
                }
        );
    }

    /**
     * Shows the terms dialog. The callback given to it sends AGREEMENT_VERSION with the session
     * token. Success rechecks the session and ignores the result, while failure logs and toasts
     * the error message.
     */
    private void checkAgreementVersion() {
        ToSAgreeDialogFragment dialog = ToSAgreeDialogFragment.newInstance(() -> {
            AgreementRequest agreementRequest = new AgreementRequest();
            agreementRequest.setSessionToken(sessionManager.getSessionToken(this));
            agreementRequest.setVersion(BuildConfig.AGREEMENT_VERSION);
            lanviraClient.sendTermsAgreement(this,
                    agreementRequest,
                    () -> {
                        sessionManager.checkSessionAuth(this,false, false, result -> {
                        });
                        return null;
                    },
                    (error) -> {
                        Log.d(TAG, "GOT AN ERROR " + error.getMessage());
                        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                        return null;
                    }
            );

        });
        dialog.show(getSupportFragmentManager(), "ToSAgreeDialogFragment");
    }

    public void setOnHomeFragment(Boolean isOnHome) {
        onHomeFragment = isOnHome;
    }

    public void setAllowBackPress(Boolean allowBackPress) { mAllowBackPress = allowBackPress;}

    @Override
    public void onResume() {
        super.onResume();

        getScheduleStatus();
        updateTodoIndicators();

        if (!mIsResumeRefreshing) {
            mIsResumeRefreshing = true;
            updateDialData();
        }

    }

    void updateTodoIndicators() {
        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started. ACCOUNT_TODO flags the Account item and DRIVER_STATUS_TODO flags Campaigns; any
        // other value restores the plain icon.
        accountInfo.getHamburgerObservable().observe(this, b -> drawerArrow.setEnabled(b));
        accountInfo.getAccountTodoObservable().observe(this, todoType -> {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_account);
            if (todoType == AccountTodo.ACCOUNT_TODO) {
                item.setIcon(R.drawable.ic_menu_account_attention);
            } else {
                item.setIcon(R.drawable.ic_menu_account);
            }
        });
        accountInfo.getDriverTodoObservable().observe(this, todoType -> {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_campaigns);
            if (todoType == AccountTodo.DRIVER_STATUS_TODO) {
                item.setIcon(R.drawable.ic_menu_campaigns_attention);
            } else {
                item.setIcon(R.drawable.ic_menu_campaigns);
            }
        });
    }
    /**** Scheduler methods ****/

    // Getting schedule status
    private void getScheduleStatus() {
        // Asks the server for the first vehicle's schedule status. Any exception while building or
        // sending the request, such as missing user data or an empty vehicle list, is logged and
        // the status stays as it was.
        try {
            HashMap<String, String> getScheduleStatusRequest = new HashMap<>();
            Vehicle vehicle = DriverApp.Companion.getInstance().getUserData().getVehicles().get(0);
            getScheduleStatusRequest.put("vehicle_id", vehicle.getId());
            new WrapifyApi(this).callApi("driver", "getScheduleStatus", getScheduleStatusRequest, new WrapifyApi.LanviraApiCallbackListener() {
                @Override
                public void OnApiCallSuccess(JSONObject data) {
                    try {
                        // Passes 1, 2 and 3 through unchanged and maps anything else, such as 4 or
                        // -1, to 0. The result updates the Schedule icon and is saved as a string
                        // for displayView. A missing or non-integer "schedule" key is caught and
                        // logged.
                        int schedule = data.getInt("schedule");
                        if (schedule == 1) {
                            SCHEDULE_STATUS = 1;
                        } else if (schedule == 3) {
                            SCHEDULE_STATUS = 3;
                        } else if (schedule == 2) {
                            SCHEDULE_STATUS = 2;
                        } else {
                            SCHEDULE_STATUS = 0;
                        }
                        setAttentionIcon(SCHEDULE_STATUS);
                        preferencesWrapper.setString("SCHEDULE_STATUS",String.valueOf(SCHEDULE_STATUS));
                    } catch (Exception e) {
                        Log.e(TAG, "We had a problem getting schedule status: " + e);
                    }
                }

                @Override
                public void OnApiCallFail(String message) {
                    Log.d(TAG, "getScheduleStatus API ERROR " + message);
                }
            });
            } catch (Exception e) {
            Log.e(TAG, "We can't get the schedule status: " + e);
        }
    }

    /**
     * Statuses 1 and 3 get the attention icon, 2 gets the check icon and anything else gets the
     * plain icon. Nothing happens before navigationView is set.
     */
    private void setAttentionIcon(int scheduleStatus) {
        if (navigationView != null) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_schedule);
            if (scheduleStatus == 1 || scheduleStatus == 3) {
                item.setIcon(R.drawable.ic_menu_schedule_attention);
            } else if (scheduleStatus == 2) {
                item.setIcon(R.drawable.ic_menu_schedule_check);
            } else {
                item.setIcon(R.drawable.ic_menu_schedule);
            }
        }
    }

    /**** End of Scheduler methods ****/

    private void updateDialData() {
        // Refreshes summary data for the home screen. Without user data or vehicles it only clears
        // the guard flag. Accounts that isActive reports as active, given whether beacons exist,
        // fetch today's campaign summary; others send an audit summary request for the first
        // vehicle. The flag is cleared as soon as the repository call returns.
        UserData ud = DriverApp.Companion.getInstance().getUserData();
        if (ud == null) {
            mIsResumeRefreshing = false;
            return;
        }
        if (ud.getVehicles() == null || ud.getVehicles().isEmpty()) {
            mIsResumeRefreshing = false;
            return;
        }
        // Only filled in and used on the inactive branch.
        SummaryRequest summaryRequest = new SummaryRequest();
        if (accountInfo.isActive(beaconRepository.hasBeacons())) {
            campaignSummaryRepository.getTodayCampaignSummary(this, result -> null);
        } else {
            summaryRequest.setSummary("0");
            summaryRequest.setVehicleId(ud.getVehicles().get(0).getId());
            // Short standard-time name of the device's zone, such as "PST". The device's
            // ANDROID_ID is sent as the device token.
            summaryRequest.setLocalTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            summaryRequest.setDeviceToken(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            summaryRequest.setSessionToken(sessionManager.getSessionToken(this));
            campaignSummaryRepository.getCurrentAuditSummary(this, summaryRequest);
        }
        mIsResumeRefreshing = false;
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first. Otherwise Back acts only when not on home and fragments
        // allow it, so on home it never leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!onHomeFragment && mAllowBackPress) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.logged_in_nagivation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed with no action.
            return true;
        } else if (id == R.id.action_refresh) {
            // Refresh restarts MainActivity and finishes this one, and the method then still
            // returns the superclass result.
            Intent intent = new Intent(LoggedInNavigationActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops location tracking and logs the user out.
     */
    public void doLogout() {
        // Stop the location services that have been running
        ComponentName serviceComponent = new ComponentName(getPackageName(), LocationService.class.getName() );
        // The location service is stopped before the logout request, so it is stopped whether the
        // request succeeds or fails.
        Intent serviceIntent = new Intent().setComponent(serviceComponent);
        stopService(serviceIntent);

        // Kept because inside the anonymous listener this refers to the listener, not the
        // activity.
        LoggedInNavigationActivity thisContext = this;

        sessionManager.doLogOut(this, new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject data) {
                // On success, location updates are removed through the bound service. MainActivity
                // is then started with CLEAR_TOP and NEW_TASK so that activities above it in the
                // task are cleared.
                mService.removeLocationUpdates();
                Intent intent = new Intent(thisContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void OnApiCallFail(String message) {
                Log.d(TAG, "GOT AN ERROR " + message);
                // On failure, a manual-stop broadcast is sent for the location service and the
                // user goes to SignInActivity instead.
                Intent intent = new Intent();
                intent.setAction("com.lanvira.driver.custom.intent.locationservice.manualstop");
                getApplicationContext().sendBroadcast(intent);
                Intent signInIntent = new Intent(thisContext, SignInActivity.class);
                startActivity(signInIntent);
                finish();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Messages and FAQ open SDK screens over the current fragment without switching it. Every
        // other id, including unrecognized ones, goes to displayView.
        boolean processIt = false;
        if (id == R.id.nav_home) {
            Log.d(TAG, "TAPPED HOME");
            processIt = true;
        } else if (id == R.id.nav_earnings) {
            Log.d(TAG, "TAPPED EARNINGS");
            processIt = true;
        } else if (id == R.id.nav_marketplace) {
            Log.d(TAG, "TAPPED MARKETPLACE");
            processIt = true;
        } else if (id == R.id.nav_campaigns) {
            Log.d(TAG, "TAPPED CAMPAIGNS");
            processIt = true;
        } else if (id == R.id.nav_messages) {
            Intercom.client().displayConversationsList();
        } else if (id == R.id.nav_faq) {
            Log.d(TAG, "TAPPED FAQ");
            Support.showFAQs(this);
        } else {
            if (id == R.id.nav_vehicle_photos) {
                Log.d(TAG, "TAPPED VEHICLE PHOTOS");
            } else if (id == R.id.nav_schedule) {
                Log.d(TAG, "TAPPED SCHEDULE");
            } else if (id == R.id.nav_account) {
                Log.d(TAG, "TAPPED ACCOUNT");
            }
            processIt = true;
        }

        if (processIt) {
            displayView(id);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Always returns true so the tapped item is shown as selected. The drawer is closed even
        // when no fragment changes.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d(TAG, "INSTANCE STATE SAVED");
    }

    public void displayView(int viewId) {
        // Every navigation re-enables Back and clears onHomeFragment; only the home case sets it
        // again.
        mAllowBackPress = true;
        Fragment fragment = null;

        String title = getString(R.string.app_name);
        onHomeFragment = false;
        switch (viewId) {
            case R.id.nav_home:
                onHomeFragment = true;
                fragment = new HomepageFragment();
                title = "Home";
                break;
            case R.id.nav_earnings:
                fragment = new CampaignsListFragment();
                title = "Earnings";
                break;
            case R.id.nav_marketplace:
                fragment = new MarketplaceFragment();
                title = "Marketplace";
                break;
            case R.id.nav_campaigns:
                fragment = new CampaignListFragment();
                title = "Campaign List";
                break;
            case R.id.nav_vehicle_photos:
                fragment = new PhotoRequestFragment();
                title = "Photo Requests";
                break;
            case R.id.nav_schedule:
                // Reads the value saved by getScheduleStatus, defaulting to 0 when nothing was
                // saved. For example, a saved "2" opens ScheduleDetailFragment and "3" opens
                // ScheduleInstallFragment.
                String scheduleStatus = preferencesWrapper.getString("SCHEDULE_STATUS",null);
                SCHEDULE_STATUS = Integer.parseInt(scheduleStatus == null ? Integer.toString(0) : scheduleStatus);
                // go to detail screen if we have an active scheduled wrap
                if (SCHEDULE_STATUS == 2) {
                    fragment = new ScheduleDetailFragment();
                }
                // go to install/uninstall screen if we have open or unscheduled
                else if (SCHEDULE_STATUS == 1 || SCHEDULE_STATUS == 3 ) {
                    fragment = new ScheduleInstallFragment();
                }
                // any other status shows the empty schedule
                else {
                    fragment = new ScheduleEmptyFragment();
                }
                title = "Schedule";
                break;
            case R.id.nav_account:
                fragment = new AccountFragment();
                title = "Account";
                break;
        }

        // An id with no case leaves fragment null, so nothing is replaced, but the title still
        // falls back to the app name.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            // commitAllowingStateLoss lets navigation run after onSaveInstanceState without
            // throwing, at the cost that this change may be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
            // Returning home triggers a summary refresh unless one is already running.
            if (onHomeFragment && !mIsResumeRefreshing) {
                mIsResumeRefreshing = true;
                updateDialData();
            }
        } else {
            Log.d(TAG, "Tried Switching Fragments But Already On The Current Home Fragmet");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Lets fragments set their own toolbar title after displayView's default.
     */
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void onFragmentInteraction(Uri uri) {
    }


    /**
     * Set from the binder once the connection arrives and cleared on disconnect; doLogout uses it
     * to remove location updates.
     */
    private LocationService mService;
    private boolean mBound = false;

    /** Defines callbacks for service binding, passed to bindService() */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to LocationService, cast the IBinder and get the LocationService instance
            LocationService.LocalBinder binder = (LocationService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // With mBound cleared here, onStop skips unbindService.
            mService = null;
            mBound = false;
        }
    };


    @Override
    public void onStart() {
        super.onStart();

        // Transition tracking is created and started only on the first onStart of this instance,
        // and later starts reuse it.
        if (mTransitionRecognition == null) {
            mTransitionRecognition = new TransitionRecognition();
            mTransitionRecognition.startTracking(this);
        }
        // Bind to LocationService
        Intent intent = new Intent(this, LocationService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the binding is released in
        // onStop, whether or not the connection has arrived by then.
        mBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The view action started here is matched by an identical one passed to end in onStop.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "LoggedInNagivation Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.lanvira.drive/http/host/path")
        );
        // The client is connected before the indexing view is started.
        client.connect();
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        // mBound is set when the binding is made, so it is released even if it never connected.
        if (mBound) {
            unbindService(serviceConnection);
            mBound = false;
        }

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "LoggedInNagivation Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.lanvira.drive/http/host/path")
        );
        // Indexing is ended before the client disconnects, reversing the start order.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
}
