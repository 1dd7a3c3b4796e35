/*
 * Lets the driver choose an installer shop and a date, then books the appointment. onCreate
 * requests the open slots for the first vehicle and the saved schedule status; updateData turns
 * the reply into an expandable list whose groups are shops and whose children are display dates,
 * along with three lists indexed by group. Tapping a date stores the choice in the adapter and
 * enables the Schedule button, and collapsing a group clears it again. The button opens a
 * confirmation dialog whose Submit posts the adapter's appointment map; on success it records
 * status "2" in preferences and replaces this screen with ScheduleDetailFragment.
 */
package layout;

import adapters.ScheduleExpandableListAdapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.DriverApp;

import com.helpshift.util.HelpshiftContext;
import com.lanvira.drive.R;

import components.PreferencesWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.WrapifyApi;

public class ScheduleInstallFragment extends Hilt_ScheduleInstallFragment {

    // Log tag
    private static final String TAG = ScheduleInstallFragment.class.getSimpleName();

    // Expandable list vars
    ExpandableListView scheduleListView;
    /**
     * The group titles are the keys of scheduleListDetail, kept in insertion order, so a group's
     * position indexes both the title list and the three installer lists.
     */
    ScheduleExpandableListAdapter scheduleListAdapter;
    List<String> scheduleListTitle;

    // Data holders for expandable lists
    LinkedHashMap<String, List<String>> scheduleListDetail;

    // Array lists for the installer data
    private final List<String> installerIds = new ArrayList<>();
    /**
     * Appended in step with scheduleListDetail in updateData, and only for shops that have an
     * appointments array, so each index lines up with a group position as long as every group key
     * is distinct.
     */
    private final List<String> installerNames = new ArrayList<>();
    private final List<String> installerAddresses = new ArrayList<>();

    // Progress bar
    private ProgressBar progressBar;

    // Buttons
    private Button scheduleButton;

    // Schedule status
    private String scheduleStatus;

    // Used for collapsing the lists below
    private int lastGroupPosition = -1;

    // Lanvira Api
    private WrapifyApi lanviraApi;
    ViewGroup mContainer;
    LayoutInflater mInflater;

    /**
     * Read in onCreate, so it must already be injected before that method runs.
     */
    @Inject
    PreferencesWrapper preferencesWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created in onCreate before any view exists; all other uses come later, from callbacks
        // and click handlers.
        lanviraApi = new WrapifyApi(HelpshiftContext.getApplicationContext());

        HashMap<String, String> parameters = new HashMap<>();

        // Expandable List Stuff
        scheduleListDetail = new LinkedHashMap<>();

        // Uses the first vehicle in the app's user data, which must hold at least one vehicle.
        String vehicle_id = DriverApp.Companion.getInstance().getUserData().getVehicles().get(0).getId();

        // Defaults to null when no status has been saved, and is then sent as a null parameter
        // value.
        scheduleStatus = preferencesWrapper.getString("SCHEDULE_STATUS", null);

        parameters.put("vehicle_id", vehicle_id);
        parameters.put("schedule_status", scheduleStatus);

        // The reply can arrive before or after onCreateView builds the list; updateData fills the
        // shared map in either case.
        lanviraApi.callApi("driver", "getInstallerAppointmentSlots", parameters, new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject response) {
                Log.d(TAG, "RESPONSE FROM get installers: " + response.toString());
                updateData(response);
            }
            @Override
            public void OnApiCallFail(String message) {
                Log.d(TAG, "GOT AN ERROR FROM checkGoogle API CALL " + message);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;

        // Keeps the inflater and container, then builds the whole view in initScheduleListView.
        return initScheduleListView(inflater, container);
    }


    // For constructing the schedule list
    private View initScheduleListView(LayoutInflater inflater, ViewGroup container) {

        // Builds the list and the Schedule button and wires their listeners; the adapter starts
        // with whatever scheduleListDetail holds at this moment, which is empty if the slots reply
        // has not arrived yet.
        View view = inflater.inflate(R.layout.fragment_schedule_install, container, false);

        // For seeing network delays
        progressBar = view.findViewById(R.id.indeterminateBar);
        // Kept hidden until a submission is in flight.
        progressBar.setVisibility(View.INVISIBLE);

        // Schedule expandable List Info here
        scheduleListView = view.findViewById(R.id.scheduleListView);
        scheduleListTitle = new ArrayList<>(scheduleListDetail.keySet());
        scheduleListAdapter = new ScheduleExpandableListAdapter(HelpshiftContext.getApplicationContext(), scheduleListTitle, scheduleListDetail);
        scheduleListView.setAdapter(scheduleListAdapter);

        scheduleListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open: expanding a different group collapses the previous
                // one, and -1 means none has been expanded yet.
                if (lastGroupPosition != -1 && groupPosition != lastGroupPosition) {
                    scheduleListView.collapseGroup(lastGroupPosition);
                }
                lastGroupPosition = groupPosition;
            }
        });

        scheduleListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Runs for user collapses and for the collapse triggered by the expand listener,
                // so switching shops also clears the chosen date and disables the button.
                scheduleListAdapter.resetSelectedDate();
                scheduleButton.setEnabled(false);
                resetDateSelected();
            }
        });

        scheduleListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Converts the tapped display date back to the backend format, marks the row checked
            // and hands the adapter the shop's id, name and address, looked up by group position,
            // along with the date and the tapped row view. Returning true marks the click as
            // handled.
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

                // The date they want in the backend format
                String date = convertDate(scheduleListDetail.get(scheduleListTitle.get(groupPosition)).get(childPosition));

                // Highlight the item
                parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);

                scheduleListAdapter.setInstallerId(installerIds.get(groupPosition));
                scheduleListAdapter.setInstallerName(installerNames.get(groupPosition));
                scheduleListAdapter.setInstallerAddress(installerAddresses.get(groupPosition));
                scheduleListAdapter.setSelectedDate(date);
                scheduleListAdapter.setCurrentViews(view);

                scheduleButton.setEnabled(true);

                return true;

            }
        });

        // Assigned after the listeners above are set up, which is fine because they only read it
        // once the user interacts.
        scheduleButton = view.findViewById(R.id.schedule);

        // Stays disabled until a date is picked, and the child-click listener is what enables it.
        scheduleButton.setEnabled(false);

        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing status counts as 0; a stored value that is not an integer would make
                // parseInt throw.
                int sStatus = 0;
                if(scheduleStatus != null) {
                    sStatus = Integer.parseInt(scheduleStatus);
                }

                // Return values from our dropped down panel
                final HashMap<String, String> map = scheduleListAdapter.scheduleAppointment(sStatus);

                String status = "";
                // Reads the keys of the map that the adapter builds from the current selection;
                // the same map is later sent unchanged as the request parameters.
                String shopName = map.get("shop_name");
                String shopAddress = map.get("address");
                String uninstall = map.get("wrap_appointment_type_id");
                String dateStr = map.get("appointment_date");

                DialogInterface.OnShowListener onShowListener;
                String appointmentType = "Install";

                // Type id "2" is labeled Uninstall, and any other value keeps Install.
                if(uninstall.equals("2")) {
                    appointmentType = "Uninstall";
                }

                // Reformats the backend date as month name, day and year for the dialog; if
                // parsing fails, status stays empty and the Date line shows nothing.
                try {
                    SimpleDateFormat backendFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                    Date date = backendFormat.parse(dateStr);
                    SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
                    status = displayFormat.format(date);
                } catch (Exception e) {
                    Log.e(TAG, "We hit a parse exception: " + e);
                }

                String message = "\n" + shopName + "\n" + shopAddress + "\n\nAppointment Type: " + appointmentType + "\nDate: " + status;

                AlertDialog scheduleDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setTitle("Schedule Appointment:")
                        .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Make progress viewable
                                scheduleButton.setEnabled(false);
                                // Brings the bar in front of the list so the spinner is drawn on
                                // top of it.
                                progressBar.bringToFront();
                                progressBar.setVisibility(View.VISIBLE);

                                // Posts the adapter's map to the installer endpoint while the
                                // button stays disabled, which prevents a second submission during
                                // the call.
                                lanviraApi.callApi("installer", "addAppointment", map, new WrapifyApi.LanviraApiCallbackListener() {
                                    @Override
                                    public void OnApiCallSuccess(JSONObject response) {
                                        // The preference is written before the isAdded check, so
                                        // the booked status is saved even if the user has already
                                        // left this screen.
                                        progressBar.setVisibility(View.INVISIBLE);

                                        // Set a flag in shared preferences
                                        preferencesWrapper.setString("SCHEDULE_STATUS", String.valueOf(2));
                                        // After the user left this screen there is nothing to replace.
                                        if (!isAdded()) return;

                                        // If we were successful, show the detail fragment
                                        Fragment scheduleDetailsFragment = new ScheduleDetailFragment();
                                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.replace(R.id.content_frame, scheduleDetailsFragment);
                                        // commitAllowingStateLoss lets the replacement happen even
                                        // when the reply arrives after the activity has saved its
                                        // state, a case in which commit would throw.
                                        ft.commitAllowingStateLoss();
                                    }
                                    @Override
                                    public void OnApiCallFail(String message) {
                                        progressBar.setVisibility(View.INVISIBLE);
                                        // Clears the adapter's selection; the button remains
                                        // disabled until the user taps a date again.
                                        scheduleListAdapter.resetSelectedDate();
                                        Toast toast = Toast.makeText(HelpshiftContext.getApplicationContext(), "Appointment was not able to be scheduled: " + message, Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                });

                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            // Does nothing extra, because an AlertDialog button dismisses the
                            // dialog on its own.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();

                // Dialog buttons exist only once the dialog is shown, so their color is set here.
                onShowListener = new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button positive = scheduleDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        positive.setTextColor(Color.BLUE);
                        Button negative = scheduleDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        negative.setTextColor(Color.BLUE);
                    }
                };

                // The listener must be in place before show(), since it runs when the dialog first
                // appears.
                scheduleDialog.setOnShowListener(onShowListener);
                scheduleDialog.show();

            }
        });

        // Gives the adapter a reference to the button so that it can work with the button too.
        scheduleListAdapter.setScheduleButton(scheduleButton);

        return view;

    }

    // We need to update our views. Invoke the adapter method to do that.
    private void updateData(JSONObject response) {

        // For each installer shop with an appointments array, adds its id, name and address to the
        // parallel lists, reformats each backend date into display form, and stores those dates
        // under a multi-line key made of name, address, city/state/zip and drop-off/pick-up times.
        // It then rebuilds the title list and resets the adapter so the list shows the new groups.
        try {

            // Get our JSON array and keep it real
            JSONArray installers = response.getJSONArray("installers");
            for(int i = 0; i < installers.length(); i++) {
                JSONObject installer = installers.getJSONObject(i);
                JSONObject installerShop = installer.getJSONObject("installershop");
                String id = installerShop.getString("id");
                String name = installerShop.getString("name");
                String address = installerShop.getString("address");
                String city = installerShop.getString("city");
                String state = installerShop.getString("state");
                String zip = installerShop.getString("zip");
                String dropoff = installerShop.getString("dropoff");
                String pickup = installerShop.getString("pickup");
                String cityStZip = city + " " + state + ", " + zip;
                String timeString = "Dropoff: " + dropoff + " - Pickup: " + pickup;
                // Shops without appointments are skipped entirely, which keeps the three lists
                // aligned with the map entries.
                if(installerShop.has("appointments")) {
                    JSONArray dates = installerShop.getJSONArray("appointments");
                    installerIds.add(id);
                    installerNames.add(name);
                    installerAddresses.add(address + "\n" + cityStZip);
                    List<String> dateArray = new ArrayList<>();
                    for(int d = 0; d < dates.length(); d++) {
                        String dateStr = dates.getString(d);
                        SimpleDateFormat backendFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                        Date date = backendFormat.parse(dateStr);
                        SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
                        dateStr = displayFormat.format(date);
                        dateArray.add(dateStr);
                    }
                    // If a key repeats, the later date list replaces the earlier one in its
                    // original position, while the three lists still gain an entry.
                    scheduleListDetail.put(name + "\n" + address + "\n" + cityStZip + "\n" + timeString, dateArray);
                }
            }

            // Setting the adapter again makes the list view reload its groups after setNewItems.
            scheduleListTitle = new ArrayList<>(scheduleListDetail.keySet());
            scheduleListAdapter.setNewItems(scheduleListTitle, scheduleListDetail);
            scheduleListView.setAdapter(scheduleListAdapter);

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Turns a display date of month name, day and year into the backend form year-month-day with a
     * midnight time. It returns an empty string if the text does not parse.
     */
    private String convertDate(String dateStr) {

        try {

            // Current format
            SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);

            // Convert to a format that will be consumed by the backend
            Date date = displayFormat.parse(dateStr);
            // The time part is literal text in the pattern, so it is always written as midnight.
            dateStr = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.US).format(date);
            return dateStr;

        } catch (Exception e) {
            Log.e(TAG, "Whoops: " + e);
        }

        return "";

    }

    /**
     * Clears the adapter's chosen date and resets the list's checked row, so no highlight stays
     * after a collapse.
     */
    private void resetDateSelected() {

        // Set the date to nothing
        scheduleListAdapter.setSelectedDate("");
        scheduleListView.setItemChecked(-1, true);

    }

}
