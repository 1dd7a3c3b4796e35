/*
 * Builds each row of a campaign list from CampaignListItem data. Text fields come straight from
 * the item's getters, and an overlay dims offers whose status is removed or completed. Two images,
 * the advertiser badge and the vehicle wrap preview, are fetched through the app-wide Volley image
 * loader. The loader calls back later into the row's own views, so each row fills in its images
 * after it has been returned.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.DriverApp;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanvira.drive.R;

import java.util.ArrayList;

import utils.WrapifyImageUrl;

/**
 * The list given here is also handed to the base adapter, so the positions passed to getView index
 * it directly.
 */
public class CampaignListAdapter extends ArrayAdapter<CampaignListItem> {

    private static final String TAG = "MainActivity";
    private final Context context;
    private final ArrayList<CampaignListItem> itemsArrayList;

    public CampaignListAdapter(Context context, ArrayList<CampaignListItem> itemsArrayList) {
        super(context, R.layout.campaign_item, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    /**
     * Inflates a fresh row on every call, so the image listeners below always write into views
     * that belong only to this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.campaign_item, parent, false);


        // 3. Get views from the rowView
        ImageView vehicleIcon = rowView.findViewById(R.id.blankCarImageView);
        TextView campaignNameView = rowView.findViewById(R.id.textViewCampaignName);
        TextView durationView = rowView.findViewById(R.id.textViewDuration);
        TextView advertiserView = rowView.findViewById(R.id.textViewAdvertiser);
        TextView offerStatus = rowView.findViewById(R.id.status_wedge_text);
        ShapeableImageView badgeIconView = rowView.findViewById(R.id.defaultBadgeImageView);
        LinearLayout statusOverlay = rowView.findViewById(R.id.campaign_list_disabled_overlay);

        // 4. Set the text for textView
        campaignNameView.setText(itemsArrayList.get(position).getCampaignName());
        durationView.setText(itemsArrayList.get(position).getCampaignDuration());
        advertiserView.setText(itemsArrayList.get(position).getCampaignAdvertiser());
        // Known statuses become localized labels; any other status text, such as removed, is shown
        // as stored.
        offerStatus.setText(itemsArrayList.get(position).getOfferStatusLabel(context));

        // The badge request is sized 64 by 64; the item's logo_url value is passed through
        // WrapifyImageUrl and appended to the image host.
        String badgeUrl = String.format("%s%s", "https://images.cdn.example/", new WrapifyImageUrl(
                "advertiser-assets-prod",
                itemsArrayList.get(position).getCampaignBadgeUrl(),
                64, 64).getEncoded());
        // The campaign's max wrap coverage is the key into its wrap comps, so a campaign whose max
        // is partial shows the partial comp; if either lookup fails, the item returns an empty
        // string for that value.
        String campaignWrapMaxCoverage = itemsArrayList.get(position).getCampaignWrapMaxCoverage();
        final String wrapUrl = String.format("%s%s", "https://images.cdn.example/", new WrapifyImageUrl(
                "advertiser-assets-prod",
                itemsArrayList.get(position).getCampaignWrapCompUrl(campaignWrapMaxCoverage),
                912, 315).getEncoded());

        // Completed and removed offers get the overlay; every other status, including the empty
        // one returned when offer_status is absent, hides it explicitly.
        if(itemsArrayList.get(position).getOfferStatus().equals("removed") || itemsArrayList.get(position).getOfferStatus().equals("completed")){
            statusOverlay.setVisibility(View.VISIBLE);
        }
        else{
            statusOverlay.setVisibility(View.GONE);
        }
        ImageLoader imageLoader = DriverApp.Companion.getInstance().getImageLoader();
        imageLoader.get(badgeUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley can deliver a response with no bitmap before the download finishes, so
                // only a real bitmap replaces the badge.
                if (response.getBitmap() != null) {
                    badgeIconView.setImageBitmap(response.getBitmap());
                }
            }
        });
        imageLoader.get(wrapUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // A two-layer drawable starts on the white car background and fades to the
                    // downloaded wrap over one second.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ResourcesCompat.getDrawable(rowView.getResources(), R.drawable.white_car_background, null);

                    layers[1] = new BitmapDrawable(rowView.getResources(), response.getBitmap());
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    vehicleIcon.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                }
            }

        });

        // The row is returned before either image arrives; the listeners keep references to its
        // views.
        return rowView;
    }
}
