/*
 * Shows one campaign offer with its chosen wrap coverage before the driver joins it: campaign
 * text, a daily mileage cap, an earnings figure, two images fetched through the shared image
 * loader, and a map of the campaign area with an optional hotspot. The campaign arrives as a
 * parcelable in the arguments and is read once in onCreate. Every later step reads that one field.
 * The map view is created in onCreateView, draws its shapes in onMapReady once the map loads, and
 * has the fragment's lifecycle callbacks passed on to it. Tapping join posts the offer to the
 * server, and a successful reply replaces this screen with a joined screen chosen by the vehicle
 * status in the reply.
 */
package layout;

import adapters.CampaignListItem;
import adapters.CampaignListWrapCoverageItem;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.DriverApp;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanvira.drive.LoggedInNavigationActivity;
import com.lanvira.drive.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import utils.WrapifyApi;
import utils.WrapifyImageUrl;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreateView can hand the loaded map back
 * to onMapReady on this same object.
 */
public class CampaignVerifyFragment extends Fragment implements OnMapReadyCallback {
    private static final String TAG = CampaignVerifyFragment.class.getSimpleName();
    /**
     * the fragment initialization parameters, e.g. ARG_PARAM1.
     */
    private static final String ARG_PARAM1 = "campaign";

    // the fragment initialization parameters
    private CampaignListItem mCampaign;
    /**
     * Null until onMapReady runs; setUpMap is called only from there, so it can use this field
     * without a null check.
     */
    private GoogleMap mGoogleMap;

    /**
     * Assigned in onCreateView; onResume, onPause, onDestroyView and onLowMemory call into it
     * directly, so they rely on the view having been created first.
     */
    MapView mMapView;

    public CampaignVerifyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle campaign bundle
     * @return A new instance of fragment CampaignVerifyFragment.
     */
    public static CampaignVerifyFragment newInstance(Bundle bundle) {
        // The caller's bundle must carry the campaign under the key "Campaign". It is moved into a
        // fresh arguments bundle under ARG_PARAM1 so that a fragment rebuilt by the fragment
        // manager receives the same campaign.
        CampaignVerifyFragment fragment = new CampaignVerifyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, bundle.getParcelable("Campaign"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mCampaign stays null, and both onCreateView and setUpMap dereference
        // it, so the fragment has to be built through newInstance.
        if (getArguments() != null) {
            mCampaign = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Open-Sans (Regular)
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");

        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Campaign Details");

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_campaign_verify, container, false);

        TextView join = view.findViewById(R.id.join_campaign);
        // An offer whose status is waitlist_offer relabels the button as a waitlist join; either
        // way the click goes to joinCampaign.
        if(mCampaign.getOfferStatus().equals("waitlist_offer")) {
            join.setText(getString(R.string.join_waitlist));
        }
        join.setOnClickListener(v -> joinCampaign());


        TextView campaignName = view.findViewById(R.id.textViewCampaignName);
        TextView campaignDuration = view.findViewById(R.id.textViewDuration);
        TextView campaignAdvertiser = view.findViewById(R.id.textViewAdvertiser);
        TextView maxDailyMiles = view.findViewById(R.id.earnings_miles_limit);
        TextView estimatedEarnings = view.findViewById(R.id.earnings_range);
        TextView estimatedEarningsRangeDailyLabel = view.findViewById(R.id.earnings_range_daily_label);
        TextView estimatedEarningsRangeDailyWrapCoverage = view.findViewById(R.id.earnings_range_daily_wrap_coverage);
        TextView dailyCapLabel = view.findViewById(R.id.earnings_daily_cap_label);
        TextView wedgeText = view.findViewById(R.id.status_wedge_text);

        estimatedEarningsRangeDailyWrapCoverage.setTypeface(font);
        estimatedEarningsRangeDailyLabel.setTypeface(font);
        dailyCapLabel.setTypeface(font);

        final ShapeableImageView badge = view.findViewById(R.id.defaultBadgeImageView);
        final ImageView carWrap = view.findViewById(R.id.blankCarImageView);

        campaignName.setText(mCampaign.getCampaignName());
        campaignDuration.setText(mCampaign.getCampaignDuration());
        campaignAdvertiser.setText(mCampaign.getCampaignAdvertiser());
        // A selected coverage must already be set on the campaign, because its type feeds the
        // wedge label, the estimate lookup, the coverage name and the car image path; a type of
        // topper makes the wedge read "topper wrap".
        CampaignListWrapCoverageItem wrapCoverage = mCampaign.getSelectedWrapCoverage();
        wedgeText.setText(String.format("%s wrap", wrapCoverage.getWrapCoverageType()));

        campaignName.setTypeface(font);
        campaignDuration.setTypeface(font);
        campaignAdvertiser.setTypeface(font);

        // The mileage cap is drawn 1.4 times larger and in bold, and a plain " miles" follows it,
        // so a cap of 150 shows as a large bold 150 then normal-size text. append adds to whatever
        // text the view already holds from the layout.
        SpannableString milesSpannable = new SpannableString(mCampaign.getMaxDailyMiles());
        milesSpannable.setSpan(new RelativeSizeSpan(1.4f), 0, milesSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        milesSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, milesSpannable.length(), 0);

        maxDailyMiles.append(milesSpannable);
        maxDailyMiles.append(" miles");
        maxDailyMiles.setTypeface(font);

        HashMap<String, Double> wrapEstimate = mCampaign.getWrapEstimate(wrapCoverage.getWrapCoverageType());
        // The default figure is the wrap average times seven, so an average of 12.5 gives 87.5,
        // which shows below as $87.50.
        double weeklyDailyRangeFrom = mCampaign.getWrapAverage() * 7;

        // The coverage type is lowercased and then its first letter is upper-cased, so TOPPER and
        // topper both become Topper. The type must be non-empty, since setCharAt(0) needs a first
        // character.
        StringBuilder sb = new StringBuilder(wrapCoverage.getWrapCoverageType().toLowerCase());
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        String coverage = sb.toString();

        // For topper coverage the label switches to the monthly earnings string and the figure is
        // fixed at 200 - 50, which is 150 and shows as $150.00 in place of the average-based
        // value.
        if(coverage.equalsIgnoreCase("topper")) {
            estimatedEarningsRangeDailyLabel.setText(getString(R.string.monthly_earnings));
            weeklyDailyRangeFrom = 200 - 50;
        }

        // Locale.US keeps a dot as the decimal separator whatever the device locale is, so 150
        // formats as 150.00 rather than 150,00.
        SpannableString earningsSpannable = new SpannableString("$" +
                String.format(Locale.US, "%.2f", weeklyDailyRangeFrom));
        earningsSpannable.setSpan(new RelativeSizeSpan(1.1f), 0, earningsSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        earningsSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, earningsSpannable.length(), 0);

        SpannableString estimateToSpannable = new SpannableString("$" +
                String.format(Locale.US, "%.2f", wrapEstimate.get("to")));
        estimateToSpannable.setSpan(new RelativeSizeSpan(1.1f), 0, estimateToSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        estimateToSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, estimateToSpannable.length(), 0);

        // The earnings view gets the single figure built above, at 1.1 times size and in bold.
        estimatedEarnings.append(earningsSpannable);
        estimatedEarnings.setTypeface(font);

        // The format string receives the capitalised coverage name from above, for example Topper.
        estimatedEarningsRangeDailyWrapCoverage.setText(getString(R.string.campaign_estimate_earnings_wrap_selected, coverage));

        //get badge image
        final String badgeUrl = String.format("%s%s", "https://cdn.example/",
                new WrapifyImageUrl("advertiser-assets-prod", mCampaign.getCampaignBadgeUrl(), 64,64).getEncoded());

        // Both image addresses are a fixed host followed by the encoded image path. The badge is
        // requested at 64 by 64 and the car wrap at 912 by 315.
        final String carUrl = String.format("%s%s", "https://cdn.example/",
                new WrapifyImageUrl("advertiser-assets-prod", wrapCoverage.getWrapCoverageUrl(), 912,315).getEncoded());

        // The loader comes from the application-wide DriverApp instance rather than being built
        // per screen.
        ImageLoader imageLoader = DriverApp.Companion.getInstance().getImageLoader();

        // Volley calls onResponse right away with a null bitmap when the image is not cached, and
        // again once it loads, so only a non-null bitmap replaces the badge. A failure is only
        // logged, which leaves the layout's default image in place.
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {

                    badge.setImageBitmap(response.getBitmap());
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }
        };


        ImageLoader.ImageListener carlistener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // The car wrap is layered over a white car background. In a LayerDrawable
                    // index 0 is drawn first and index 1 on top of it.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ResourcesCompat.getDrawable(view.getResources(), R.drawable.white_car_background, null);
                    layers[1] = new BitmapDrawable(view.getResources(), response.getBitmap());
                    carWrap.setImageDrawable(new LayerDrawable(layers));
                }

            }
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }
        };

        // Both requests start here; their results come back through the two listeners, which hold
        // on to the views found above.
        imageLoader.get(badgeUrl, listener);
        imageLoader.get(carUrl, carlistener);


        mMapView = view.findViewById(R.id.mapView);
        // The map's contents are set up in onMapReady once the map has loaded. The MapView does
        // not follow the fragment lifecycle by itself, so onCreate and onResume are passed to it
        // here, and the fragment's lifecycle calls below pass on the rest.
        mMapView.getMapAsync(this);

        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        // Scrolling, zoom gestures and zoom buttons are all turned off, so the map stays fixed on
        // the area that setUpMap frames.
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);

        setUpMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause. It is destroyed in onDestroyView
        // rather than onDestroy because it belongs to the view being torn down, and a new view
        // creates a new MapView in onCreateView.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    private void joinCampaign() {
        // The join request carries the device's ANDROID_ID, the offer id and the selected coverage
        // type. accepted_vin is added only when a VIN was set on the campaign, as
        // CampaignWaitListFragment does before it opens this screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_token", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("campaign_offer_id", mCampaign.getOfferId());
        params.put("wrap_coverage", mCampaign.getSelectedWrapCoverage().getWrapCoverageType());
        if(mCampaign.getAcceptedVin() != null) {
            params.put("accepted_vin", mCampaign.getAcceptedVin());
        }

        // The callbacks run only once the request completes, which may be after the user has left
        // this screen.
        new WrapifyApi(getContext()).callApi("driver", "joinCampaign", params, new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject jsonObject) {
                Log.d(TAG, "CAMPAIGN JOINED: " + jsonObject.toString());
                // A reply that comes after the user left this screen opens nothing.
                if (!isAdded()) return;

                Fragment detailsFragment;
                // The same campaign object is passed on, so its selected coverage and accepted VIN
                // carry over into the joined screen.
                CampaignListItem campaignListItem = mCampaign;
                Bundle bundle = new Bundle();
                bundle.putParcelable("Campaign", campaignListItem);

                try {
                    // A status of pending_background opens the background-check screen. Any other
                    // status opens the plain joined screen, and so does a reply without this
                    // field, because getString then throws JSONException.
                    String status = jsonObject.getString("campaign_area_vehicle_status");
                    if(status.equals("pending_background")) {
                        detailsFragment = CampaignJoinedBackgroundRequiredFragment.newInstance(bundle);
                    }else{
                        detailsFragment = CampaignJoinedFragment.newInstance(bundle);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    //launch joined state fragment
                    detailsFragment = CampaignJoinedFragment.newInstance(bundle);
                }

                // There is no back stack entry, so Back does not return to this offer once it is
                // joined. The reply can arrive after the activity saved its state, where a plain
                // commit() would throw.
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, detailsFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                transaction.commitAllowingStateLoss();
            }

            @Override
            public void OnApiCallFail(String message) {
                // A version error shows a dialog whose update button opens the app's store listing
                // through the market scheme. If no app handles that scheme, it falls back to the
                // web listing address. Any other failure shows the message as a long toast.
                if( message != null && message.equalsIgnoreCase("lanvira_version_error") ) {
                    new AlertDialog.Builder(CampaignVerifyFragment.this.requireContext())
                            .setTitle(R.string.update_version_title)
                            .setMessage(R.string.update_version_message)
                            .setPositiveButton(R.string.update, (dialogInterface, i) -> {
                                final String appPackageName = CampaignVerifyFragment.this.requireContext().getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            })
                            .setNeutralButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                            .create().show();
                }else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Called only from onMapReady. The area string is a comma-separated list of points, each
     * written as latitude and longitude separated by one space, for example "40.1 -75.2,40.3
     * -75.1". An entry in any other shape makes the parsing below throw.
     */
    private void setUpMap() {
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();

        final PolygonOptions areaPolyOptions = new PolygonOptions();
        // The area outline and fill use translucent blue, with alpha 80 and 50 out of 255; the
        // hotspot uses a more opaque red at 180 and 130.
        areaPolyOptions.strokeColor(Color.argb(80, 0, 98, 149));
        areaPolyOptions.fillColor(Color.argb(50, 0, 174, 239));

        final PolygonOptions areaHotSpotPolyOptions = new PolygonOptions();
        areaHotSpotPolyOptions.strokeColor(Color.argb(180, 255, 0, 0));
        areaHotSpotPolyOptions.fillColor(Color.argb(130, 255, 0, 0));


        final String[] areas = mCampaign.getCampaignAreaPoly().split(",");
        for(String area : areas) {
            Log.d(TAG, area);
            String[] latlong =  area.split(" ");
            double lat = Double.parseDouble(latlong[0]);
            double lng = Double.parseDouble(latlong[1]);
            LatLng p = new LatLng(lat, lng);
            // Every area point also goes into the bounds builder, so the camera can frame the
            // whole polygon.
            latLngBoundsBuilder.include(p);
            areaPolyOptions.add(p );
        }

        mGoogleMap.addPolygon(areaPolyOptions);

        final String[] hotSpotAreas = mCampaign.getCampaignAreaHotspot().split(",");

        // A hotspot is drawn only when the split gives more than one entry. An empty hotspot
        // string splits into one empty entry and is skipped, and so is a hotspot with a single
        // point.
        if(hotSpotAreas.length > 1) {
            for(String hsarea : hotSpotAreas) {
                Log.d(TAG, hsarea);
                String[] latlong =  hsarea.split(" ");
                double lat = Double.parseDouble(latlong[0]);
                double lng = Double.parseDouble(latlong[1]);
                LatLng p = new LatLng(lat, lng);
                // Hotspot points widen the same bounds, so the camera fits the area and the
                // hotspot together.
                latLngBoundsBuilder.include(p);
                areaHotSpotPolyOptions.add(p );
            }

            mGoogleMap.addPolygon(areaHotSpotPolyOptions);
        }

        // build() needs at least one point. The area loop always adds one, or it throws before
        // this line is reached.
        final LatLngBounds bounds = latLngBoundsBuilder.build();

        // The camera fits all included points with 50 pixels of padding on each side.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
