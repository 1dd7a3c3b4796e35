package service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.lanvira.drive.LoggedInNavigationActivity;
import com.lanvira.drive.R;

import components.LiveLogging;
import components.LiveLoggingEvent;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

import repos.BeaconRepository;
import repos.BeaconState;

import utils.ServiceUtils;
import utils.SessionManager;

/**
 * Foreground service that sends fused location results to LocationReceiver tagged with a drive ID,
 * and monitors at most one beacon region through the shared BeaconManager.
 */
@AndroidEntryPoint
// Foreground Service - extends Service to run in memory and continue location mgmt
public class LocationService extends Hilt_LocationService implements BeaconConsumer {

    /**
     * The fused provider aims for one fix every 3000 ms but may deliver as often as every 1500 ms
     * when fixes are already available from other clients.
     */
    private static final long  UPDATE_INTERVAL_IN_MILLISECONDS = 3000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1500;

    /**
     * Every startForeground call uses this same ID, so repeated starts replace the one
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 92075;
    private static final String TAG = LocationService.class.getSimpleName();

    private static final String CHANNEL_ID = "channel_01";
    private static final String NOTIFICATION_CHANNEL_NAME = "Lanvira";
    private static final String NOTIFICATION_CHANNEL_DESC = "Lanvira's Channel";

    // Binder for clients to communicate with this service
    private final IBinder mBinder = new LocalBinder();

    // Contains methods to request and remove location updates, handle synchronous location, and get the last known location
    private FusedLocationProviderClient mFusedLocationClient;
    // Receives the location results requested from mFusedLocationClient
    private LocationCallback mLocationCallback;
    // Whether location updates are currently being requested
    private boolean isLocationManagerUpdatingLocation;

    // Usable context for this service
    private Context mContext;
    // Gets a handler off another thread, not the main one
    private Handler mServiceHandler;

    @Inject SessionManager sessionManager;
    @Inject BeaconRepository beaconRepository;
    @Inject LiveLogging liveLogging;
    // Singular beaconManager
    private BeaconManager beaconManager;
    private List<Region> beaconRegionList;

    private LocationRequest mLocationRequest;

    // A failed logout asks by this broadcast for the location updates to stop.
    private final BroadcastReceiver manualStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeLocationUpdates();
        }
    };

    /**
     * "0" means no active drive. requestLocationUpdates replaces it and removeLocationUpdates
     * restores it.
     */
    private String driveId = "0";
    /**
     * A millisecond timestamp has 13 digits, so 1234567890123 is cut to 1234567890, which is the
     * seconds part of the same time.
     */
    private static final int MAX_DRIVE_ID_LENGTH = 10; // Max length of drive ID

    @Override
    public void onCreate() {
        // The generated base class injects sessionManager, beaconRepository and liveLogging inside
        // this call, so they are null before it returns.
        super.onCreate();

        Log.d(TAG, "onCreate");
        isLocationManagerUpdatingLocation = false;

        mContext = this;

        // Makes a connection to the fused location object that helps with requests and updates
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Specifies what happens with each location result
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                liveLogging.saveRecord(
                        mContext,
                        LiveLoggingEvent.LOGIC_EVENT,
                        "Broadcasting new location data.",
                        false
                );

                // Creates an intent and points it towards the location receiver who wants to actively see current location data
                Intent intent = new Intent(mContext, LocationReceiver.class);

                // Adds location result as extra data
                intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", locationResult);
                // Adds the drive_id data as extra
                intent.putExtra("com.lanvira.drive.DRIVE_ID", driveId);

                // This broadcast names its target class, so only LocationReceiver gets it. driveId
                // is read when each batch arrives, not when updates were requested.
                sendBroadcast(intent);
            }
        };

        // The manager is shared across the application, so its bound state and its parser list
        // outlive this service instance.
        beaconManager = BeaconManager.getInstanceForApplication(mContext);
        // The list starts empty on each create. initBeaconDiscovery only adds while it is empty,
        // so one instance never holds more than one region.
        beaconRegionList = new ArrayList<>();

        // Setup the beacon discovery
        initBeaconDiscovery(beaconRepository.getExpectedBeacon());

        // Built in onCreate because onStartCommand may call requestLocationUpdates right after
        // this returns.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Creates a handler thread specifically for this service
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());

        sessionManager.checkSessionAuth(mContext, false, false, null);
        ContextCompat.registerReceiver(this, manualStopReceiver,
                new IntentFilter("com.lanvira.driver.custom.intent.locationservice.manualstop"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Log.d(TAG, "onStartCommand");
        if (intent == null) {
            Log.e(TAG, "Start command should not have a null intent");
        } else if (intent.hasExtra("com.lanvira.drive.START_LOCATION")) { // If triggering foreground service
            Log.d(TAG, "Start location updates -- starting foreground service");
            // Puts service in the foreground, so that it doesn't get stopped in memory
            startForeground(NOTIFICATION_ID, getNotification());
            // startForeground runs even when updates are already active, so a repeated start
            // refreshes the notification but keeps the current driveId.
            if (!isLocationManagerUpdatingLocation) {
                // Resume beacon discovery before requesting location updates
                initBeaconDiscovery(beaconRepository.getExpectedBeacon());
                // Every start that reaches this call begins a new drive ID taken from the current
                // time.
                requestLocationUpdates(); // Trigers requestingLocationUpdates's setter
            }
        }
        else if (intent.getAction() != null) {
            // If asking to stop location updates or asked to refresh location
            if (intent.hasExtra("com.lanvira.drive.STOP_LOCATION") || intent.getAction().equals("com.lanvira.drive.STOP_LOCATION")) {
                // This branch is reached only when the intent has a non-null action. A stop
                // request sent only as an extra, with no action, does nothing.
                Log.d(TAG, "Stop location updates -- starting foreground service");
                // Puts it back in the foreground so that location arbs will be processed
                startForeground(NOTIFICATION_ID, getNotification());
                // Both branches end with stopForeground, because removeLocationUpdates also calls
                // it.
                if (isLocationManagerUpdatingLocation) {
                    Log.d(TAG, "In stop location updates");
                    removeLocationUpdates();
                } else {
                    // Puts service back in the background
                    Log.d(TAG, "Not updating location -- stop foreground service");
                    stopForeground(true);
                }
            }
            // If we're given a new beacon to look for, intiate its discovery
            else if (intent.getAction().equals("com.lanvira.drive.UPDATE_BEACON")) {
                // Gets extra registered update
                Log.d(TAG, "Start looking for beacons");
                // Expected as two decimal integers joined by a hyphen, such as "12-345". A missing
                // extra gives null, and initBeaconDiscovery then does nothing.
                String beaconCode = intent.getStringExtra("beacon-code");
                // This has no effect while beaconRegionList already holds a region.
                initBeaconDiscovery(beaconCode);
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after the process is
        // killed until another start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // Every client gets the same binder and reaches the service itself through getService().
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.d(TAG, "onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, rather than onBind, when clients bind
        // again after all of them have unbound.
        Log.d(TAG, "onUnbind()");
        // We do allow the unbinding of this service
        return true;
    }

    /**
     *
     * @param beaconCode the beacon's "major-minor" code to start discovering
     */
    private void initBeaconDiscovery(String beaconCode){
        // Only a non-null code on an empty list adds a region. Text that is not "int-int" throws
        // NumberFormatException or ArrayIndexOutOfBoundsException.
        Log.d(TAG, "initBeaconDiscovery: " + beaconCode);
        // Extra safety -- ensure that we only set beacons if the beacon arr is empty
        if (beaconCode != null && beaconRegionList.size() == 0) {
            // "12-345" splits into ["12", "345"]. Any parts after the second are ignored.
            String[] beaconIDs = beaconCode.split("-");

            // Put beacon in kanye region
            Identifier kanyeScope = Identifier.parse("52F35EBE-DF7C-4AA1-A295-DE3588FD2986");
            // In the parser layout, major and minor are each two bytes (i:20-21 and i:22-23).
            Identifier major = Identifier.fromInt(Integer.parseInt(beaconIDs[0]));
            Identifier minor = Identifier.fromInt(Integer.parseInt(beaconIDs[1]));

            // The region ID includes the code, so each beacon code gets its own region ID.
            this.beaconRegionList.add(new Region("Lanvira Proximity Region With Beacon " + beaconCode, kanyeScope, major, minor));

            Log.d(TAG, "FOUND BEACONS, BEGINNING DISCOVERY PROCESS");
            // The region is added before discovery starts so that onBeaconServiceConnect finds it.
            // If the manager is already bound, startBeaconDiscovery only logs.
            startBeaconDiscovery();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(manualStopReceiver);
        this.beaconManager.unbind(this);
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceHandler.getLooper().quitSafely();
    }

    @Override
    public void onBeaconServiceConnect() {
        // Any notifier left from an earlier connect is cleared, so each event is reported exactly
        // once.
        this.beaconManager.removeAllMonitorNotifiers();

        this.beaconManager.addMonitorNotifier(new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {
                Log.i(TAG, "I just entered a beacon region: " + region.toString());
                // Rebuilds the code in the "major-minor" form that initBeaconDiscovery parsed, for
                // example "12-345".
                String beaconCode = region.getId2().toString() + '-' + region.getId3().toString();

                //set the state as "connected" with the beacon
                beaconRepository.updateBeaconState(BeaconState.CONNECTED);
                beaconRepository.setFoundBeacon(beaconCode);
                beaconRepository.setBeaconDetected();

                liveLogging.saveRecord(
                        mContext,
                        LiveLoggingEvent.BEACON,
                        "Entered Range",
                        true
                );
            }
            @Override
            public void didExitRegion(Region region) {
                Log.i(TAG, "I just left a beacon region: " + region.toString());

                //set the state as "unconnected" with the beacon
                beaconRepository.updateBeaconState(BeaconState.UNCONNECTED);
                beaconRepository.setFoundBeacon(null);

                liveLogging.saveRecord(
                        mContext,
                        LiveLoggingEvent.BEACON,
                        "Left Range",
                        true
                );
            }
            @Override
            public void didDetermineStateForRegion(int state, Region region) {
                Log.i(TAG, "I have just switched from seeing/not seeing beacons: " + region.toString() + " : " + state);
                // Any state other than INSIDE is handled as leaving the range.
                if (state == MonitorNotifier.INSIDE) {
                    // In range
                    String beaconCode = region.getId2().toString() + '-' + region.getId3().toString();
                    beaconRepository.updateBeaconState(BeaconState.CONNECTED);
                    beaconRepository.setFoundBeacon(beaconCode);
                    beaconRepository.setBeaconDetected();

                    liveLogging.saveRecord(
                            mContext,
                            LiveLoggingEvent.BEACON,
                            "Entered Range",
                            true
                    );
                }
                else {
                    //set the state as "unconnected" with the beacon
                    beaconRepository.updateBeaconState(BeaconState.UNCONNECTED);
                    beaconRepository.setFoundBeacon(null);

                    liveLogging.saveRecord(
                            mContext,
                            LiveLoggingEvent.BEACON,
                            "Left Range",
                            true
                    );
                }
            }
        });

        // Monitoring starts only for the regions already in the list when the beacon service
        // connects.
        for (Region region : this.beaconRegionList) {
            try {
                Log.d(TAG, "Trying to range beacon region:" + region.getUniqueId());
                this.beaconManager.startMonitoringBeaconsInRegion(region);
            }
            catch (RemoteException e) {
                Log.e(TAG, "We have a remote exception: " + e);
            }
        }
    }

    // Just returns this service -- allows clients to get this service
    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * Makes a request to start receiving location updates
     */
    public void requestLocationUpdates() {
        // Generate drive ID using the current timestamp
        String timestamp = String.valueOf(System.currentTimeMillis());

        // Ensure that the drive ID does not exceed the max length
        driveId = timestamp.substring(0, Math.min(timestamp.length(), MAX_DRIVE_ID_LENGTH));

        Log.d(TAG, "starting location updates for drive: " + driveId);
        // The flag is stored before the request is made. The catch below sets it back to false
        // when permission is missing.
        ServiceUtils.setRequestingLocationUpdates(this, true);

        try {
            // Looper.myLooper() is the caller's looper. When called from onStartCommand that is
            // the main thread, so callbacks arrive there.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            // Set only after the request returns without a SecurityException.
            isLocationManagerUpdatingLocation = true;
        } catch (SecurityException unlikely) {
            liveLogging.saveRecord(
                    mContext,
                    LiveLoggingEvent.LOGIC_EVENT,
                    "requestLocationUpdates failed: " + unlikely.getMessage(),
                    true
            );
            ServiceUtils.setRequestingLocationUpdates(this, false);
            stopForeground(true);
            Log.e(TAG, "Lost location permission. Could not request updates.", unlikely);
        }
    }

    public void removeLocationUpdates() {
        // Reset driveId
        driveId = "0";

        Log.d(TAG, "Removing location updates. driveId is now: " + driveId);

        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            ServiceUtils.setRequestingLocationUpdates(this, false);
            stopForeground(true);
            isLocationManagerUpdatingLocation = false;
        } catch (SecurityException unlikely) {
            liveLogging.saveRecord(
                    mContext,
                    LiveLoggingEvent.LOGIC_EVENT,
                    "removeLocationUpdates failed: " + unlikely.getMessage(),
                    true
            );
            // On failure the stored flag goes back to true, and isLocationManagerUpdatingLocation
            // is left unchanged.
            ServiceUtils.setRequestingLocationUpdates(this, true);
            stopForeground(true);
            Log.e(TAG, "Lost location permission. Could not remove updates.", unlikely);
        }
    }

    public void startBeaconDiscovery(){
        Log.d(TAG, "startBeaconDiscovery");
        for (Region region : beaconRegionList) {
            Log.d(TAG, "WILL ATTEMPT TO Monitor Region " + region.getUniqueId());
        }
        // The scan periods, the parser and the bind are set only while unbound. While bound, this
        // method only logs.
        if (this.beaconManager.isBound(this)) {
            Log.d(TAG, "BeaconManager is already bound -- doing nothing!");
        } else {

            Log.d(TAG, "Starting beacon discovery!");
            // In background mode the manager scans for 5000 ms and then waits 10000 ms, so one
            // cycle takes 15000 ms.
            this.beaconManager.setBackgroundScanPeriod(5000);
            this.beaconManager.setBackgroundBetweenScanPeriod(10000);
            // Layout: bytes 2-3 must be 0215, followed by a 16-byte id1, a 2-byte id2, a 2-byte
            // id3 and a 1-byte power value at byte 24.
            this.beaconManager.getBeaconParsers().add(new BeaconParser().
                    setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            // bind returns before the connection exists. Monitoring starts later in
            // onBeaconServiceConnect.
            this.beaconManager.bind(this);

        }
    }

    /**
     * Returns the properties that are used to build an Android Notification
     *
     * @return the properties that are used to build an Android Notification
     */
    private Notification getNotification() {
        Intent launchActivityIntent = new Intent(this, LoggedInNavigationActivity.class);

        // Request code 0 and an intent without extras give the same PendingIntent on every call.
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent launchActivityPendingIntent = PendingIntent.getActivity(this, 0, launchActivityIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .addAction(R.drawable.ic_launch,
                        getString(R.string.launch_activity), launchActivityPendingIntent)
                .setContentIntent(launchActivityPendingIntent)
                .setContentText(getString(R.string.location_text))
                .setContentTitle(getString(R.string.location_title))
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_logo_white);

        // Set the Channel ID for Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call. For an existing channel ID, the system keeps the user's
            // settings and updates only the name and description.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            // Low importance and no sound keep the ongoing notification silent.
            channel.setSound(null, null);
            channel.setDescription(NOTIFICATION_CHANNEL_DESC);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }

        return builder.build();
    }
}
