package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvira.drive.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for vehicle restrictions. The layout passed to super is never used for rows, because
 * getView below always inflates vehicle_restriction_list_row.
 */
public class RestrictedVehicleListItemAdapter extends ArrayAdapter<RestrictedVehicleListItem> {

    private final Context context;
    private final ArrayList<RestrictedVehicleListItem> itemsArrayList;

    public RestrictedVehicleListItemAdapter(Context context, ArrayList<RestrictedVehicleListItem> itemsArrayList) {

        super(context, R.layout.photo_request_item, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    /**
     * convertView is ignored, so every call inflates a new row rather than reusing a recycled one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.vehicle_restriction_list_row, parent, false);

        //Get the elements to display info there
        TextView vehicleMakeModelTV = (TextView) rowView.findViewById(R.id.vehicle_restriction_list_make_model);
        TextView vehicleYearsTV = (TextView) rowView.findViewById(R.id.vehicle_restriction_list_years);

        //The year range of the restriction
        Integer minYear = itemsArrayList.get(position).getYearMin();
        // Both bounds are Integer and may be null. Nulls are replaced below before formatting.
        Integer maxYear = itemsArrayList.get(position).getYearMax();

        //The highest year shown is one year above the current year
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the cap is Y + 1. With both bounds null the row reads "Y+1 to
        // Y+1". A max above the cap is clamped to Y+1. The min is never clamped.
        Integer maxYearAllowed = calendar.get(Calendar.YEAR) + 1;

        //If no minimum year is set, use one year above the current year
        minYear = (minYear == null) ? calendar.get(Calendar.YEAR) + 1 : minYear;
        //Use the highest allowed year when no max year is set or it is above that year
        maxYear = (maxYear == null || maxYear > maxYearAllowed) ? maxYearAllowed : maxYear;

        String makeModel = String.format("%1$s %2$s", itemsArrayList.get(position).getMake(), itemsArrayList.get(position).getModel());
        String yearRange = String.format("%s to %s", minYear, maxYear);

        //Set the elements text view text using the item's data
        vehicleMakeModelTV.setText(makeModel);
        vehicleYearsTV.setText(yearRange);

        // 3. Return rowView
        return rowView;
    }

}
