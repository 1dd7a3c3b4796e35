/*
 * Feeds an ExpandableListView with one group per title string and, for each group, the child
 * strings stored in the map under that title. Callers push in the schedule button, chosen date and
 * installer details through setters, and mark the tapped child row with setCurrentViews.
 * scheduleAppointment then gathers those values into a map of request fields. setScheduleButton
 * must run before the first setCurrentViews, because that method enables the button.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.DriverApp;

import com.lanvira.drive.R;

import java.util.HashMap;
import java.util.List;

public class ScheduleExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "MainActivity";
    private final Context context;
    private List<String> scheduleListTitle;
    /**
     * Every title in scheduleListTitle must be a key here; for a missing key get returns null, and
     * getChildrenCount and getChild then throw NullPointerException.
     */
    private HashMap<String, List<String>> scheduleListDetail;
    private Button scheduleButton;
    private String selectedDate = "";
    private String installerId = "";
    private String installerName = "";
    private String installerAddress = "";
    /**
     * The single child view now shown as selected, or null when nothing is chosen.
     */
    private View currentSelection = null;

    public ScheduleExpandableListAdapter(Context context, List<String> scheduleListTitle, HashMap<String, List<String>> scheduleListDetail) {
        this.context = context;
        this.scheduleListTitle = scheduleListTitle;
        this.scheduleListDetail = scheduleListDetail;
    }

    /**
     * Holds the caller's list and map by reference; notifyDataSetChanged makes the list rebuild
     * its rows from them.
     */
    public void setNewItems(List<String> scheduleListTitle, HashMap<String, List<String>> scheduleListDetail) {
        this.scheduleListTitle = scheduleListTitle;
        this.scheduleListDetail = scheduleListDetail;
        notifyDataSetChanged();
    }

    public void setScheduleButton(Button scheduleButton) {
        this.scheduleButton = scheduleButton;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public void setInstallerName(String installerName) {
        this.installerName = installerName;
    }

    public void setInstallerAddress(String installerAddress) {
        this.installerAddress = installerAddress;
    }

    /**
     * Keeps at most one view highlighted by clearing the old view before marking the new one. It
     * needs setScheduleButton called first and a non-null view, or it throws NullPointerException.
     */
    public void setCurrentViews(View currentSelection) {
        if (this.currentSelection != null) {
            this.currentSelection.setSelected(false);
        }
        this.scheduleButton.setEnabled(true);
        currentSelection.setSelected(true);
        this.currentSelection = currentSelection;
    }

    /**
     * Clears only the highlight; selectedDate keeps its last value and the schedule button stays
     * enabled.
     */
    public void resetSelectedDate() {
        if (this.currentSelection != null) {
            this.currentSelection.setSelected(false);
            this.currentSelection = null;
        }
    }

    @Override
    public int getGroupCount() {
        return this.scheduleListTitle.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Maps the group position to its title, then uses that title as the map key to find the
        // children.
        return this.scheduleListDetail.get(this.scheduleListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.scheduleListTitle.get(listPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.scheduleListDetail.get(this.scheduleListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    /**
     * Ids are plain positions, which fits hasStableIds returning false; child ids repeat across
     * groups, e.g. the first child of every group has id 0.
     */
    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        // A recycled row is reused and only its text is rewritten; a new row is inflated only when
        // none is passed in.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.schedule_group, parent, false);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.schedule_list, parent, false);
        }
        TextView expandedListTextView = (TextView) convertView
                .findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    /**
     * Returning true lets child rows get click and selection events.
     */
    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    public HashMap<String, String> scheduleAppointment(int wrapAppointmentTypeEnum) {
        HashMap<String, String> result = new HashMap<>();
        DriverApp driverApp = DriverApp.Companion.getInstance();
        // Takes the first vehicle in the signed-in user's data; an empty vehicle list makes get(0)
        // throw.
        String vehicleId = driverApp.getUserData().getVehicles().get(0).getId();

        // Appointment type 3 is sent as type id 2, every other type as 1
        int wrapType = wrapAppointmentTypeEnum == 3 ? 2 : 1;
        result.put("vehicle_id", vehicleId);
        result.put("appointment_date", this.selectedDate);
        result.put("partner_shop_id", this.installerId);
        result.put("shop_name", this.installerName);
        result.put("address", this.installerAddress);
        // The type id goes out as a decimal string: an argument of 3 gives "2", while 1 or 5 give
        // "1".
        result.put("wrap_appointment_type_id", String.valueOf(wrapType));

        return result;
    }
}
