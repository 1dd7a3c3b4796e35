/*
 * Shows the driver's booked installer appointment: it requests the appointment for the first
 * vehicle, stores the reply's fields, fills the card's text views and centers a map on the shop.
 * The map and the API reply arrive asynchronously and in either order, so onMapReady and
 * updateAppointmentInfo both call zoomToLocation, which acts only once both the map and the
 * coordinates exist. The stored fields then feed two buttons: one inserts a calendar event using
 * times built by convertDate, and the other opens turn-by-turn navigation to the shop's address.
 */
package layout;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.DriverApp;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.helpshift.util.HelpshiftContext;
import com.lanvira.drive.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import utils.WrapifyApi;

public class ScheduleDetailFragment extends Fragment implements OnMapReadyCallback {

    // Log tag
    private static final String TAG = ScheduleInstallFragment.class.getSimpleName();

    // Map fragment
    SupportMapFragment mapView;
    /**
     * Stays null until onMapReady runs; zoomToLocation checks it so that a reply arriving first
     * does nothing to the map.
     */
    GoogleMap gMap;

    // Lanvira Api
    WrapifyApi lanviraApi = new WrapifyApi(HelpshiftContext.getApplicationContext());

    // Appointment info to create calendar event
    private String type;

    /**
     * Set only by updateAppointmentInfo from the API reply; until then they are null, and the
     * button handlers read them as they stand at click time.
     */
    private String name;
    private String address1;
    private String city;
    private String state;
    private String zip;
    private String lat;
    private String lon;

    /**
     * Milliseconds since the epoch for drop-off and pick-up; they keep their default of 0 if
     * convertDate fails or has not run yet.
     */
    private long startDate;
    private long endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        zoomToLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The map is a child fragment declared in this fragment's layout, so it is looked up
        // through the child fragment manager.
        mapView = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.scheduleMap);
        // The map calls onMapReady back once it is ready, which supplies gMap.
        mapView.getMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_detail, container, false);

        // Request parameters for the appointment call; only vehicle_id is sent.
        HashMap<String, String> parameters = new HashMap<>();

        // Navigation button
        Button mapsButton = view.findViewById(R.id.directionButton);

        // Create Calendar Button
        Button calendarButton = view.findViewById(R.id.calendarButton);

        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // An ACTION_INSERT intent with the calendar event MIME type opens a calendar
                    // app's new-event screen, prefilled here with drop-off as the start time,
                    // pick-up as the end time, the shop name as the title and the raw type code as
                    // the description.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType("vnd.android.cursor.item/event");
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate);
                    intent.putExtra(CalendarContract.Events.TITLE, name);
                    intent.putExtra(CalendarContract.Events.DESCRIPTION, type);
                    startActivity(intent);

            }
        });

        mapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a navigation query of the form street,city+state+zip from the stored
                // address parts.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + address1 + "," + city + "+" + state + "+" + zip);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Restricting the intent to the Google Maps package means the check below finds no
                // handler when that app is absent, and the tap then does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                }

            }
        });

        // Sends the id of the first vehicle in the app's user data; the user data must hold at
        // least one vehicle.
        parameters.put("vehicle_id", DriverApp.Companion.getInstance().getUserData().getVehicles().get(0).getId());

        // Both callbacks call getView(); a response that comes after the view is gone changes no
        // view.
        lanviraApi.callApi("driver", "getInstallerAppointment", parameters, new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject response) {
                if (getView() == null) return;
                updateAppointmentInfo(response);
                getView().findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                getView().findViewById(R.id.scheduleCard).setVisibility(View.VISIBLE);
            }
            @Override
            public void OnApiCallFail(String message) {
                if (getView() != null) getView().findViewById(R.id.loadingPanel).setVisibility(View.GONE);
                // Uses the application context, so the toast can still be shown after this
                // fragment's view is gone.
                Toast toast = Toast.makeText(HelpshiftContext.getApplicationContext(), "Appointment was not able to be scheduled: " + message, Toast.LENGTH_LONG);
                toast.show();
            }
        });

        return view;

    }

    /**
     * Zooms to the shop and adds a marker titled with the shop name, then shifts the camera so the
     * marker sits above the middle of the map. It returns without effect until both gMap and the
     * lat/lon strings are set, which is why both the map callback and the data callback call it.
     */
    private void zoomToLocation() {

        // If we have a map and a location, zoom to it
        if (gMap != null && lat != null && lon != null) {

            // Zoom into what we are looking for
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            // Zoom level 15 on the Maps scale, where each step up doubles the scale.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            gMap.moveCamera(cameraUpdate);
            gMap.addMarker(new MarkerOptions().position(latLng).title(name));

            // Move the center of the map down 1/4 of the map height
            int mapHeight = ((FrameLayout)getView().findViewById(R.id.scheduleMap)).getHeight();
            Projection projection = gMap.getProjection();
            // The projection reflects the camera move just made, so this is the marker's current
            // pixel position.
            Point markerPoint = projection.toScreenLocation(latLng);

            // With a map 800 px high and the marker at (540, 400), the target is (540, 600);
            // centering there leaves the marker 200 px above the middle.
            Point targetPoint = new Point(markerPoint.x, markerPoint.y + (mapHeight / 4));
            LatLng newCenterLatLong = projection.fromScreenLocation(targetPoint);
            CameraUpdate center = CameraUpdateFactory.newLatLng(newCenterLatLong);

            gMap.moveCamera(center);

        }

    }

    /**
     * Copies the appointment fields from the reply into the stored fields, converts drop-off and
     * pick-up into calendar times, fills the card's text views and then tries to zoom the map. Its
     * only caller checks getView() first, so the view lookups below find a view.
     */
    private void updateAppointmentInfo(JSONObject data) {

        // Our info to fill out from the API call
        String dropoff;
        String pickup;
        String dateStr;

        // Try to extract our data
        try {

            // getString throws JSONException for any missing key, skipping every later step to the
            // catch; fields already assigned before that key keep their new values.
            name = data.getString("name");
            address1 = data.getString("address1");
            city = data.getString("city");
            state = data.getString("state");
            zip = data.getString("zip");
            dateStr = data.getString("date");
            lat = data.getString("lat");
            lon = data.getString("lon");
            type = data.getString("type");
            dropoff = data.getString("dropoff");
            pickup = data.getString("pickup");

            // Convert the date to Unix format for the calendar call
            try {
                // A parse failure is caught here on its own, so the text views are still filled
                // even when the calendar times stay unset.
                startDate = convertDate(dateStr, dropoff);
                endDate = convertDate(dateStr, pickup);
            } catch(ParseException e) {
                Log.e(TAG, "We have a parse exception: " + e);
            }

            // Textviews we want to update
            TextView shopText = getView().findViewById(R.id.scheduleShop);
            TextView addressText = getView().findViewById(R.id.scheduleAddress);
            TextView cityStZipText = getView().findViewById(R.id.scheduleCityStZip);
            TextView dateText = getView().findViewById(R.id.scheduleDate);
            TextView typeText = getView().findViewById(R.id.appointmentType);
            TextView dropOffText = getView().findViewById(R.id.dropoff);

            // Set stuff
            shopText.setText(name);
            addressText.setText(address1);
            cityStZipText.setText(city + " " + state + ", " + zip);
            dateText.setText(dateStr);
            // The string resource takes the drop-off and pick-up times as its two format
            // arguments.
            dropOffText.setText(getString(R.string.drop_off_pick_up, dropoff, pickup));

            // Type code "2" is shown as a wrap removal, and every other value as an install.
            if(type.equals("2")) {
                typeText.setText(getString(R.string.wrap_removal));
            } else {
                typeText.setText(getString(R.string.wrap_install));
            }

            // Set our map location
            zoomToLocation();

        } catch (JSONException e) {
            Log.e(TAG, "We hit a problem with getting appointment data! " + e);
        }

    }

    // Convert the date to unix format for the calendar call.
    private long convertDate(String dateString, String timeString) throws ParseException {

        // Only the calendar day of this parse matters, because the hour, minute, second and
        // millisecond are overwritten below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        Date date = sdf.parse(dateString);

        int hour = 0;

        // Turns a 12-hour time into hour of day: "3:30 pm" strips "pm", takes 12 + 3 % 12 = 15 and
        // minute 30; "12:00 pm" gives 12 + 0 = 12, and "12:15 am" gives 0.
        if(timeString.toLowerCase().contains("pm")) {
            timeString = timeString.toLowerCase().replace("pm", "");
            hour = 12;
        } else {
            timeString = timeString.toLowerCase().replace("am", "");
        }

        // The time must contain a colon. Without one, timeParts[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] timeParts = timeString.split(":");

        // 12 o'clock counts as 0 on the 12-hour clock
        hour = hour + Integer.parseInt(timeParts[0].trim()) % 12;
        int minute = Integer.parseInt(timeParts[1].trim());

        // Calendar.getInstance uses the device's default time zone, so the result is that local
        // wall-clock time on the parsed day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Seconds and milliseconds are zeroed so that the time is exact to the minute.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        return cal.getTimeInMillis();

    }

}
