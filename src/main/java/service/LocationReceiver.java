/*
 * Handles location broadcasts. Each result's newest fix goes to dataPartnerStream and is then
 * compared with the baseline point kept in LocationRepository. The first fix only becomes the
 * baseline. A later fix counts once it lies more than 160 meters from the baseline: speed and
 * bearing are filled in if missing, and a beacon-tagged point may go to the drive API through
 * logPointForBeacon. A segment record then goes to the Firehose recorder through sendFirehoseData,
 * and the fix becomes the new baseline.
 */
package service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import app.DriverApp;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import components.DataPartnerStream;
import components.LiveLogging;
import components.LiveLoggingEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import models.UserData;
import models.Vehicle;

import network.LanviraClient;

import org.json.JSONException;
import org.json.JSONObject;

import repos.BeaconRepository;
import repos.LocationRepository;

import utils.SessionManager;
import utils.WrapifyApi;

public class LocationReceiver extends Hilt_LocationReceiver {
    private static final String TAG = "LocationReceiver";
    /**
     * Holds the most recent drive id taken from an intent extra. It is unchanged when a later
     * intent lacks the extra and is null until one arrives on this instance. It is written into
     * both the mileage log and the Firehose record.
     */
    private String driveId;

    @Inject
    LanviraClient lanviraClient;

    @Inject
    BeaconRepository beaconRepository;

    @Inject
    LiveLogging liveLogging;

    @Inject
    DataPartnerStream dataPartnerStream;

    @Inject
    LocationRepository locationRepository;

    @Inject
    SessionManager sessionManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs the base class's onReceive before any injected field below is read.
        super.onReceive(context, intent);
        Log.d(TAG, "We have received a location in LocationReceiver");
        // Broadcasts without a LocationResult are ignored entirely.
        if (LocationResult.hasResult(intent)) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            Location incomingLocation;

            if (intent.hasExtra("com.lanvira.drive.DRIVE_ID")) {
                driveId = intent.getStringExtra("com.lanvira.drive.DRIVE_ID");
            }
            incomingLocation = locationResult.getLastLocation();

            UserData userData = DriverApp.Companion.getInstance().getUserData();
            // Defaults to user id "0" when no user data or no id is loaded, so the partner record
            // is still saved.
            String userId = "0";
            if (userData != null && userData.getId() != null) {
                userId = userData.getId();
            }

            //Save the TomTom record for this location.
            dataPartnerStream.saveTomTomRecord(userId, driveId, incomingLocation.getLatitude(), incomingLocation.getLongitude());


            Location lastLocation;
            // The baseline is the last submitted point, not the last fix received. It moves only
            // at the first fix and after a segment is sent.
            if (locationRepository.getLastLocation() != null) {
                Log.i(TAG, "LAST LOCATION WAS NOT NULL");
                lastLocation = locationRepository.getLastLocation();
            } else {
                lastLocation = null;
            }

            // This is the first fix for the repository: it becomes the baseline and nothing is
            // sent.
            if (lastLocation == null) {
                Log.d(TAG, "previous location seen as null");
                locationRepository.setLastLocation(locationResult.getLastLocation());
                liveLogging.saveRecord(context, LiveLoggingEvent.LOGIC_EVENT, "No previous location.", true);
            } else if (lastLocation != null && incomingLocation != null) {
                // The LatLng is updated on every fix, even one too close to submit, while the
                // baseline Location stays put.
                locationRepository.updateLatLng(new LatLng(incomingLocation.getLatitude(), incomingLocation.getLongitude()));
                // Distance is measured from the baseline, so small moves add up. A fix 100 m from
                // the baseline sends nothing; a later fix 200 m from the same baseline is
                // submitted.
                float distance = lastLocation.distanceTo(incomingLocation);
                Log.i(TAG, "Location Received: " + incomingLocation.toString() + " SPEED: " + incomingLocation.getSpeed() + " ACCURACY: " + incomingLocation.getAccuracy());
                Log.i(TAG, "Previous Location: " + lastLocation.toString() + " SPEED: " + lastLocation.getSpeed() + " ACCURACY: " + lastLocation.getAccuracy());
                Log.i(TAG, "DISTANCE IN METERS: " + distance);

                //1 MILE = 1609.34 METERS
                if (distance > 160) {
                    Log.i(TAG, "Driver Has Driven " + distance + " meters. Submitting segment.");
                    // Example: 200 m / 1609.34 gives about 0.124 miles.
                    double miles = lastLocation.distanceTo(incomingLocation) / 1609.34;
                    String speedCalcMethod;
                    //Update speed data...
                    if (incomingLocation.hasSpeed() && incomingLocation.getSpeed() != Math.round(0.0f)) {
                        // The check above compares against Math.round(0.0f), which is 0, so a fix
                        // with a non-zero reported speed keeps it and is tagged auto.
                        speedCalcMethod = "auto";
                    } else {
                        // Otherwise speed comes from the time between baseline and fix: 0.124
                        // miles over 15000 ms gives 0.124 / 15000 * 3600000, about 29.8 mph, which
                        // overwrites the fix's speed.
                        double timeDiff = incomingLocation.getTime() - lastLocation.getTime(); // timeDiff is in milliseconds
                        double speedInMPH = ((miles / timeDiff) * 3600000);
                        incomingLocation.setSpeed((float) speedInMPH);
                        speedCalcMethod = "manual";
                    }

                    if (!incomingLocation.hasBearing()) {
                        float bearing = lastLocation.bearingTo(incomingLocation);
                        incomingLocation.setBearing(bearing);
                    }

                    //If beaconRepository.isBeaconRequired() is true, the beacon must be connected for the segment to register.
                    //If beaconRepository.isBeaconRequired() is false, beacon results are not taken into account when sending a segment.
                    String beaconCode = null;

                    // With no expected beacon, the drive API call is skipped and beaconCode stays
                    // null, but the mileage log and Firehose record below are still produced.
                    if (beaconRepository.getExpectedBeacon() != null) {
                        Log.d(TAG, "Driver HAS TRACKED BEACONS");
                        if (!beaconRepository.isBeaconRequired()) {
                            //We're going to log mileage regardless if the beacon currently has the driver in range.
                            //We're just going to use the ID that we have tracked as not required
                            beaconCode = beaconRepository.getExpectedBeacon();
                        } else {
                            if (beaconRepository.isBeaconConnected()) {
                                //Since we have verified that a beacon is required in order to submit points, we're only going to log miles if a beacon has been found.
                                beaconCode = beaconRepository.getFoundBeacon();
                            }
                        }

                        if (beaconCode != null) {
                            logPointForBeacon(context, beaconCode, lastLocation, incomingLocation, speedCalcMethod);
                        } else {
                            liveLogging.saveRecord(context, LiveLoggingEvent.LOGIC_EVENT, "No valid beacon code. Logging not sent to logPointForBeacon.", true);
                        }

                    }
                    String mileageInfo = "driveId: " + driveId + " beaconId: " + beaconCode + " from: " + lastLocation.getLongitude() + ", " + lastLocation.getLatitude() + " to: " + incomingLocation.getLongitude() + ", " + incomingLocation.getLatitude() + " bearing: " + incomingLocation.getBearing();

                    liveLogging.saveRecord(context, LiveLoggingEvent.LOCATION, mileageInfo, false);
                    // Sent whether or not the beacon call ran; the Firehose record leaves out
                    // beaconId when beaconCode is null.
                    sendFirehoseData(lastLocation, incomingLocation, beaconCode);
                    // The baseline moves only after a submission, so the next 160 meters are
                    // counted from this fix.
                    locationRepository.setLastLocation(incomingLocation);
                } else {
                    //Haven't even driven 1/10th of a mile. Don't save results.
                    Log.i(TAG, "Waiting until driver drives 160 meters (1/10th of a mile)");
                    liveLogging.saveRecord(context, LiveLoggingEvent.LOGIC_EVENT, "Driver has not driven 160. No data sent.", false);
                }
            }


        }
    }

    /**
     * Sends one beacon-tagged segment to drive/logPointForBeacon through WrapifyApi; the reply
     * only reaches the log. Missing user data or an empty vehicle list throws while the request is
     * built, and the outer catch logs it so no call is made.
     */
    private void logPointForBeacon(Context context, String beaconId, Location fromLocation, Location toLocation, String speedCalcMethod) {
        Log.d(TAG, "BEACON CHECK: USING BEACON " + beaconId + " to make LogPointForBeacon call");
        HashMap<String, String> params = new HashMap<>();
        try {

            params.put("beacon_code", beaconId);
            params.put("fromLat", String.valueOf(fromLocation.getLatitude()));
            params.put("fromLng", String.valueOf(fromLocation.getLongitude()));
            params.put("toLat", String.valueOf(toLocation.getLatitude()));
            params.put("toLng", String.valueOf(toLocation.getLongitude()));
            // A speed of exactly 0 is sent as 1; any other speed goes out unchanged.
            if (toLocation.getSpeed() == Math.round(0.0f)) {
                params.put("speed", "1");
            } else {
                params.put("speed", String.valueOf(toLocation.getSpeed()));
            }
            params.put("direction", String.valueOf(toLocation.getBearing()));
            // Converts milliseconds to whole seconds by integer division: 12345 ms becomes 12.
            params.put("device_time", String.valueOf(toLocation.getTime() / 1000));
            // Uses the short name of the device's default zone, in its standard-time form because
            // daylight is false.
            params.put("localtimezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            params.put("device_token", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("speed_calc_method", speedCalcMethod);

            ArrayList<Vehicle> vehicles = DriverApp.Companion.getInstance().getUserData().getVehicles();
            // Only the first vehicle is reported; on an empty list this throws and the outer catch
            // stops the call.
            Vehicle userVehicle = vehicles.get(0);

            params.put("vehicle_id", userVehicle.getId());

            WrapifyApi lanviraApi = new WrapifyApi(context);
            lanviraApi.callApi("drive", "logPointForBeacon", params, new WrapifyApi.LanviraApiCallbackListener() {
                @Override
                public void OnApiCallSuccess(JSONObject response) {
                    Log.d(TAG, "RESPONSE FROM LogPointForBeacon: " + response.toString());
                    try {
                        // Reads summary.totals.today.segment_payment from the reply; if any level
                        // is missing, the JSONException is logged and nothing else happens.
                        Log.i(TAG, "Got response from log point update: $" + response.getJSONObject("summary").getJSONObject("totals").getJSONObject("today").getString("segment_payment"));
                    } catch (JSONException e) {
                        Log.e(TAG, "logPointForBeacon JSONException: " + e.getMessage(), e);
                    }
                }

                @Override
                public void OnApiCallFail(String errorMessage) {
                    Log.e(TAG, "GOT AN ERROR FROM LogPointForBeacon API CALL " + errorMessage);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error sending beacon log point api call - " + e.getMessage(), e);
        }
    }

    /**
     * Builds one JSON line for the segment from baseline to fix and hands it to the app's Firehose
     * recorder under the prod-VehicleDataDeliveryStream name. Any exception is logged and the
     * record is dropped.
     */
    private void sendFirehoseData(Location fromLocation, Location toLocation, String beaconCode) {
        try {
            // Without user data the record still goes out, under user "0" as in onReceive.
            UserData userData = DriverApp.Companion.getInstance().getUserData();
            String userId = userData != null ? userData.getId() : "0";

            // vehicleId stays -1 when there is no user data, no vehicle, or the first vehicle has
            // a null or empty id.
            String vehicleId = "-1";
            ArrayList<Vehicle> vehicles = userData != null ? userData.getVehicles() : null;
            if (vehicles != null && !vehicles.isEmpty()) {
                vehicleId = vehicles.get(0).getId();
                if (vehicleId == null || vehicleId.isEmpty()) {
                    vehicleId = "-1";
                }
            }

            Log.d(TAG, "vehicleId = "+vehicleId);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
            String toLocationStr = format.format(toLocation.getTime());
            String fromLocationStr = format.format(fromLocation.getTime());

            // Builds the record by concatenation, with numbers unquoted and identifiers quoted.
            // Every field ends with a comma and space, and source comes last without one, so the
            // optional beaconId can sit before it and the JSON stays well formed.
            String recordStr = "{";
            recordStr += "\"userId\": \""+userId+"\", ";
            recordStr += "\"type\": \"VehicleLocationSegment\", ";
            recordStr += "\"from\": { \"lat\": "+fromLocation.getLatitude()+", \"lng\": "+fromLocation.getLongitude()+"}, ";
            recordStr += "\"to\": { \"lat\": "+toLocation.getLatitude()+", \"lng\": "+toLocation.getLongitude()+"}, ";
            recordStr += "\"bearingDeg\": "+toLocation.getBearing()+", ";
            recordStr += "\"speedMph\": "+toLocation.getSpeed()+", ";
            recordStr += "\"localTimezone\": \""+TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)+"\", ";
            recordStr += "\"vehicleId\": \""+vehicleId+"\", ";
            recordStr += "\"originTimestamp\": \""+fromLocationStr+"\", ";
            recordStr += "\"deviceTimestamp\": \""+toLocationStr+"\", ";
            recordStr += "\"driveId\": \""+driveId+"\", ";
            if (beaconCode != null) {
                recordStr += "\"beaconId\": \""+beaconCode+"\", ";
            }
            recordStr += "\"source\": \"android\"";
            recordStr += "}\n";

            DriverApp.Companion.getInstance().getFirehoseRecorder().saveRecord(recordStr, "prod-VehicleDataDeliveryStream");

            Log.d(TAG, "Firehose data recorded: "+recordStr);
        } catch (Exception e) {
            Log.e(TAG, "Error saving firehose data - " + e.getMessage());
            e.printStackTrace();
        }
    }

}
