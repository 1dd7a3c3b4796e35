/*
 * Builds each row of the wrap coverage picker from CampaignListWrapCoverageItem values: the
 * coverage name, an earnings figure in bold, enlarged dollars, and a vehicle preview image fetched
 * through the app-wide Volley image loader. Topper rows swap the daily earnings label for a
 * monthly one. The image callback fills the row's view after the row has been returned.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.DriverApp;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lanvira.drive.R;

import java.util.ArrayList;
import java.util.Locale;

import utils.WrapifyImageUrl;

/**
 * The list given here is also handed to the base adapter, so positions in getView index it
 * directly.
 */
public class CampaignWrapCoveragePickerAdapter extends ArrayAdapter<CampaignListWrapCoverageItem> {

    private static final String TAG = "MainActivity";
    private final Context context;
    private final ArrayList<CampaignListWrapCoverageItem> itemsArrayList;

    public CampaignWrapCoveragePickerAdapter(Context context, ArrayList<CampaignListWrapCoverageItem> itemsArrayList) {
        super(context, R.layout.campaign_list_wrap_coverage_picker_row, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    /**
     * A new row is inflated on each call, so the earnings append below always starts from the
     * layout's own text in that view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.campaign_list_wrap_coverage_picker_row, parent, false);


        // 3. Get views from the rowView
        TextView coverageType = (TextView) rowView.findViewById(R.id.wrap_coverage_name);
        TextView earningsEstimate = (TextView) rowView.findViewById(R.id.daily_earnings_text);

        String wrapCoverageType = itemsArrayList.get(position).getWrapCoverageType();

        // Topper rows, matched ignoring case, show a monthly label and blank the estimated label;
        // the amount itself comes from the item, which fixes topper averages at 150.00.
        if(wrapCoverageType.equalsIgnoreCase("topper")){
            TextView dailyEarningLabel = (TextView) rowView.findViewById(R.id.daily_earnings_label);
            TextView estimatedEarningLabel = (TextView) rowView.findViewById(R.id.daily_earnings_estimated_label);
            dailyEarningLabel.setText(context.getString(R.string.monthly_earnings));
            estimatedEarningLabel.setText("");
        }

        ImageView vehicleIcon = (ImageView) rowView.findViewById(R.id.blankCarImageView);
        coverageType.setText(wrapCoverageType);

        // The preview request is sized 912 by 315, the same size CampaignListAdapter requests for
        // wrap previews.
        String wrapCoverageUrl = String.format("%s%s", "https://images.cdn.example/", new WrapifyImageUrl(
                "advertiser-assets-prod",
                itemsArrayList.get(position).getWrapCoverageUrl(),
                912, 315).getEncoded());

        // Dollars in $
        SpannableString boldDollarAmount = new SpannableString("$" + String.format(Locale.US, "%.2f", itemsArrayList.get(position).getEarningsEstimateAverage()));
        // Locale.US keeps a dot as the decimal separator, so an average of 12.5 becomes $12.50;
        // both spans cover the whole string, making it 1.1 times larger and bold.
        boldDollarAmount.setSpan(new RelativeSizeSpan(1.1f), 0, boldDollarAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldDollarAmount.setSpan(new StyleSpan(Typeface.BOLD), 0, boldDollarAmount.length(), 0);
        // Appends after any text the layout already puts in this view rather than replacing it.
        earningsEstimate.append(boldDollarAmount);


        ImageLoader imageLoader = DriverApp.Companion.getInstance().getImageLoader();
        imageLoader.get(wrapCoverageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // A response may arrive without a bitmap before the download completes; only a
                // real bitmap starts the fade from the white car background, here over 250
                // milliseconds.
                if (response.getBitmap() != null) {
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ResourcesCompat.getDrawable(rowView.getResources(), R.drawable.white_car_background, null);

                    layers[1] = new BitmapDrawable(rowView.getResources(), response.getBitmap());
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    vehicleIcon.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(250);
                }
            }

        });

        return rowView;
    }
}
