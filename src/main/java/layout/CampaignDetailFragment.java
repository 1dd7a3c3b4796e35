/*
 * Shows one campaign offer, passed in as a parcelable CampaignListItem. It fills the screen with
 * the campaign's name, duration, advertiser, daily and hotspot mile limits, hotspot multiplier, an
 * earnings figure, a badge, a wrap image and two maps. newInstance stores the campaign in the
 * arguments and onCreate reads it back into mCampaign; onCreateView then fills every view from it,
 * so the fragment must be built through newInstance. The offer status decides what the action
 * button does: open the next join step, go to the homepage, or stay disabled while a status panel
 * explains the state, with a waitlist removal call for waitlisted drivers. Both MapViews call back
 * into onMapReady, which hands each ready map to setUpMap to draw the campaign and hotspot
 * polygons.
 */
package layout;

import adapters.CampaignListItem;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import org.json.JSONObject;

import ui.homepage.HomepageFragment;

import utils.WrapifyApi;
import utils.WrapifyImageUrl;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CampaignDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CampaignDetailFragment extends Fragment implements OnMapReadyCallback {

    private static final String TAG = "CampaignDetailFragment";
    /**
     * Argument key the campaign is stored under. newInstance reads it from the caller's bundle
     * under the different key "Campaign", so callers must use that key.
     */
    private static final String ARG_PARAM1 = "campaign";
    /**
     * Holds the map from the latest onMapReady call. Both MapViews report to the same callback and
     * overwrite this field, so setUpMap always works on the map that has just become ready.
     */
    private GoogleMap mGoogleMap;
    /**
     * Both views get the fragment's lifecycle calls forwarded. setUpMap can remove hMapView from
     * its parent when the campaign has no hotspot, but the field keeps the reference, so those
     * forwarded calls still reach it.
     */
    MapView mMapView, hMapView;
    private CampaignListItem mCampaign;
    private boolean isBackStackListenerAdded = false;
    /**
     * Kept as fields rather than locals because setUpMap runs after onCreateView returns and may
     * remove both from the layout together with hMapView.
     */
    private TextView hotspotArea, hotspotDesc;

    public CampaignDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the parcelable found under "Campaign" in the caller's bundle into a fresh argument
     * bundle under ARG_PARAM1. Only the campaign is carried over; any other entries in the
     * caller's bundle are dropped.
     */
    public static CampaignDetailFragment newInstance(Bundle b) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, b.getParcelable("Campaign"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept by the fragment framework across recreation, so reading the campaign
        // here restores it after a configuration change as well as on first creation.
        if (getArguments() != null) {
            mCampaign = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font is loaded from assets each time the view is built and applied to the text views
        // below. The cast on the next line requires the host to be a LoggedInNavigationActivity.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Campaign Details");
        View rootView = inflater.inflate(R.layout.fragment_campaign_detail, container, false);
        TextView tvCampaign = (TextView) rootView.findViewById(R.id.textViewCampaignName);
        TextView tvDuration = (TextView) rootView.findViewById(R.id.textViewDuration);
        TextView tvAdvertiser = (TextView) rootView.findViewById(R.id.textViewAdvertiser);
        TextView tvMilesLimit = (TextView) rootView.findViewById(R.id.earnings_miles_limit);
        TextView tvRange = (TextView) rootView.findViewById(R.id.earnings_range);
        TextView tvRangeLabel = (TextView) rootView.findViewById(R.id.earnings_range_daily_label);
        TextView tvNotifCap = (TextView) rootView.findViewById(R.id.earnings_daily_cap_label);
        TextView tvBypassStatus = (TextView) rootView.findViewById(R.id.campaign_detail_bypass_status);
        TextView tvBypassDescription = (TextView) rootView.findViewById(R.id.campaign_detail_bypass_description);
        TextView tvBypassWaitlistRemove = (TextView) rootView.findViewById(R.id.campaign_detail_bypass_waitlist_remove);
        TextView tvHotspotLimit = (TextView) rootView.findViewById(R.id.hotspot_miles_limit);
        TextView tvHotspotMultiplier = (TextView) rootView.findViewById(R.id.hotspot_multiplier);
        hotspotArea = (TextView) rootView.findViewById(R.id.hotspotArea);
        hotspotDesc = (TextView) rootView.findViewById(R.id.hotspotDesc);

        // Each listed non-offer status below makes this container visible; for an offer or an
        // unlisted status it keeps the visibility set in the layout.
        ConstraintLayout statusContainer = (ConstraintLayout) rootView.findViewById(R.id.campaign_detail_bypass_status_container);

        tvRangeLabel.setTypeface(tf);
        tvNotifCap.setTypeface(tf);

        // Starts empty so that, if both lookups fail, the topper check further down simply does
        // not match. The selected coverage wins; otherwise the name comes from the campaign JSON,
        // whose getString throws when the key is missing, and that exception is only logged.
        String wrapCoverage = "";
        try {
            if (mCampaign.getSelectedWrapCoverage() != null) {
                wrapCoverage = mCampaign.getSelectedWrapCoverage().getWrapCoverageType();
            } else {
                wrapCoverage = mCampaign.getCampaign().getString("wrap_coverage_name");
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage(), e);
        }

        final ShapeableImageView badgeImageView = (ShapeableImageView) rootView.findViewById(R.id.defaultBadgeImageView);
        final ImageView vehicleImageView = rootView.findViewById(R.id.blankCarImageView);

        tvCampaign.setText(mCampaign.getCampaignName());
        tvDuration.setText(mCampaign.getCampaignDuration());
        tvAdvertiser.setText(mCampaign.getCampaignAdvertiser());
        tvCampaign.setTypeface(tf);
        tvDuration.setTypeface(tf);
        tvAdvertiser.setTypeface(tf);

        // The maximum daily miles appear as an enlarged (1.4 times) bold number followed by plain
        // " miles". append keeps any text the view already holds in front of it, and the hotspot
        // limit below is built the same way.
        SpannableString spannableString = new SpannableString(mCampaign.getMaxDailyMiles());
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        tvMilesLimit.append(spannableString);
        tvMilesLimit.append(" miles");
        tvMilesLimit.setTypeface(tf);

        // hotspot miles
        SpannableString spannableStringHotspot = new SpannableString(mCampaign.getMaxHotspotDailyMiles());
        spannableStringHotspot.setSpan(new RelativeSizeSpan(1.4f), 0, spannableStringHotspot.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringHotspot.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringHotspot.length(), 0);
        tvHotspotLimit.append(spannableStringHotspot);
        tvHotspotLimit.append(" miles");
        tvHotspotLimit.setTypeface(tf);

        // hotspot multiplier
        String amountAsStr = String.format(Locale.US, "%.1f", mCampaign.getHotspotMultiplier());
        // Locale.US keeps a dot as the decimal mark whatever the device language; a multiplier of
        // 1.5 becomes "1.5x" and 2 becomes "2.0x". No unit text follows, unlike the two mile
        // limits.
        amountAsStr += "x";
        SpannableString spannableStringHotspotMultiplier = new SpannableString(amountAsStr);
        spannableStringHotspotMultiplier.setSpan(new RelativeSizeSpan(1.4f), 0, spannableStringHotspotMultiplier.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringHotspotMultiplier.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringHotspotMultiplier.length(), 0);
        tvHotspotMultiplier.append(spannableStringHotspotMultiplier);
        tvHotspotMultiplier.setTypeface(tf);

        // bypass status logic
        final TextView okButton = (TextView) rootView.findViewById(R.id.action_text);

        // Only these two statuses let the driver act on the offer. In the click handler, vehicle
        // restrictions are checked first, so a restricted waitlist offer still goes to the
        // restriction screen. Without restrictions, a waitlist offer goes to the waitlist screen
        // and a plain offer to verification. The next screen gets the same campaign under the
        // "Campaign" key.
        if (mCampaign.getOfferStatus().equals("offered") || mCampaign.getOfferStatus().equals("waitlist_offer")) {
            okButton.setEnabled(true);
            okButton.setOnClickListener(v -> {
                Bundle bundleToSend = new Bundle();
                bundleToSend.putParcelable("Campaign", mCampaign);
                String offerStatus = mCampaign.getOfferStatus();

                Fragment fragment;

                if (mCampaign.hasVehicleRestrictions()) {
                    fragment = CampaignVehicleRestrictionFragment.newInstance(bundleToSend);
                } else if (offerStatus.equals("waitlist_offer")) {
                    fragment = CampaignWaitListFragment.newInstance(bundleToSend);
                } else {
                    fragment = CampaignVerifyFragment.newInstance(bundleToSend);
                }

                // Replacing content_frame and adding the transaction to the back stack lets Back
                // return to this detail screen.
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            });
        } else {
            // Every other status disables the button and clears any click handler on the status
            // panel. The cases below set the panel's texts, and a status not listed here leaves
            // the button disabled with its layout text.
            okButton.setEnabled(false);
            statusContainer.setOnClickListener(null);
            switch (mCampaign.getOfferStatus()) {
                case "waitlist":
                    statusContainer.setVisibility(View.VISIBLE);
                    okButton.setText(R.string.waitlist);
                    tvBypassStatus.setText(getString(R.string.waitlist));
                    tvBypassDescription.setText(getString(R.string.on_waitlist));
                    tvBypassWaitlistRemove.setVisibility(View.VISIBLE);
                    // Removal must be confirmed first. The dialog cannot be cancelled by Back or
                    // by an outside tap, and only Yes calls removeFromWaitlist; No just closes it.
                    tvBypassWaitlistRemove.setOnClickListener(view -> {
                        Log.d(TAG, "Remove From Waitlist");
                        new AlertDialog.Builder(getContext())
                                .setMessage(getString(R.string.off_waitlist))
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeFromWaitlist();
                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();
                    });
                    break;
                case "pending_schedule":
                    okButton.setText(R.string.pending_schedule);
                    statusContainer.setVisibility(View.VISIBLE);
                    tvBypassStatus.setText(getString(R.string.pending_schedule));
                    tvBypassDescription.setText(getString(R.string.pending_schedule_desc));
                    break;
                case "pending_photos_approval":
                    okButton.setText(R.string.pending_approval);
                    statusContainer.setVisibility(View.VISIBLE);
                    tvBypassStatus.setText(getString(R.string.pending_approval));
                    tvBypassDescription.setText(getString(R.string.pending_approval_desc));
                    break;
                case "pending_wrap":
                    okButton.setText(R.string.pending_wrap);
                    statusContainer.setVisibility(View.VISIBLE);
                    tvBypassStatus.setText(getString(R.string.pending_wrap));
                    tvBypassDescription.setText(getString(R.string.pending_wrap_desc));
                    break;
                case "active":
                    okButton.setText(R.string.active);
                    statusContainer.setVisibility(View.VISIBLE);
                    tvBypassStatus.setText(getString(R.string.active));
                    tvBypassDescription.setText(getString(R.string.active_desc));
                    break;
                case "pending_background":
                    // Unlike the other waiting statuses, this one enables the button again and
                    // sends the driver to the homepage, keeping this screen on the back stack.
                    okButton.setEnabled(true);
                    okButton.setText(R.string.tap_to_start);
                    okButton.setOnClickListener(v -> {
                        HomepageFragment fragment = new HomepageFragment();

                        getParentFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, fragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(null)
                                .commit();
                    });

                    statusContainer.setVisibility(View.VISIBLE);
                    tvBypassStatus.setText(getString(R.string.pending_check));
                    tvBypassDescription.setText(getString(R.string.pending_check_desc));
                    break;
                case "pending_photos":
                    okButton.setText(R.string.pending_photos);
                    statusContainer.setVisibility(View.VISIBLE);
                    tvBypassStatus.setText(getString(R.string.pending_photos));
                    tvBypassDescription.setText(R.string.submit_photo_description);
                    break;
            }
        }

        // The figure is seven times the wrap average; for example, an average of 12.5 gives 87.5,
        // shown as "$87.50". Topper coverage ignores the average: it shows a fixed 150.00 and
        // relabels the field as monthly earnings. The comparison ignores case, so "Topper"
        // matches, while the empty fallback for wrapCoverage never does.
        double dailyRate = mCampaign.getWrapAverage() * 7;
        if ("topper".equalsIgnoreCase(wrapCoverage)) {
            dailyRate = 150.00;
            tvRangeLabel.setText(getString((R.string.monthly_earnings)));
        }

        String dailyRateStr = "$" + String.format(Locale.US, "%.2f", dailyRate);
        SpannableString spannableStringDailyRate = new SpannableString(dailyRateStr);
        spannableStringDailyRate.setSpan(new RelativeSizeSpan(1.4f), 0, spannableStringDailyRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringDailyRate.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringDailyRate.length(), 0);
        tvRange.append(spannableStringDailyRate);
        tvRange.setTypeface(tf);

        // The wrap image URL is chosen in three tiers: the campaign's own comp URL when non-empty,
        // else the comp URL for the selected coverage type, else the best comp URL. Each tier
        // wraps its key in a WrapifyImageUrl with the same first argument and a 912 by 315 size,
        // then appends the encoded form to the same base.
        String wrapCompUrl = null;
        if ((mCampaign.getCampaignWrapCompUrl() != null) && (!mCampaign.getCampaignWrapCompUrl().isEmpty())) {

            WrapifyImageUrl imgUrl = new WrapifyImageUrl("advertiser-assets-prod", mCampaign.getCampaignWrapCompUrl(), 912, 315);
            wrapCompUrl = "https://cdn.example/";
            wrapCompUrl = String.format("%s%s", wrapCompUrl, imgUrl.getEncoded());
        } else {
            if ((mCampaign.getSelectedWrapCoverage() != null) && (mCampaign.getSelectedWrapCoverage().getWrapCoverageType() != null) && (!mCampaign.getSelectedWrapCoverage().getWrapCoverageType().isEmpty())) {
                String selectedWrap = mCampaign.getSelectedWrapCoverage().getWrapCoverageType();
                WrapifyImageUrl imgUrl = new WrapifyImageUrl("advertiser-assets-prod",
                        mCampaign.getCampaignWrapCompUrl(selectedWrap), 912, 315);
                wrapCompUrl = "https://cdn.example/";
                wrapCompUrl = String.format("%s%s", wrapCompUrl, imgUrl.getEncoded());
            }
        }

        // Still null only when the campaign comp URL was null or empty and there is no selected
        // coverage with a non-empty type.
        if (wrapCompUrl == null) {
            WrapifyImageUrl imgUrl = new WrapifyImageUrl("advertiser-assets-prod", mCampaign.getBestCampaignWrapCompUrl(), 912, 315);
            wrapCompUrl = "https://cdn.example/";
            wrapCompUrl = String.format("%s%s", wrapCompUrl, imgUrl.getEncoded());
        }

        String badgeUrl;
        // The badge uses the same base and first argument as the wrap image, at 64 by 64.
        WrapifyImageUrl imgUrl = new WrapifyImageUrl("advertiser-assets-prod", mCampaign.getCampaignBadgeUrl(), 64, 64);
        badgeUrl = "https://cdn.example/";
        badgeUrl = String.format("%s%s", badgeUrl, imgUrl.getEncoded());

        // Volley's ImageLoader can call onResponse at once, with isImmediate true and a null
        // bitmap, while the request is still running, and then call it again with the bitmap. The
        // null checks in both listeners skip that empty first call.
        ImageLoader imageLoader = DriverApp.Companion.getInstance().getImageLoader();
        imageLoader.get(badgeUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    badgeImageView.setImageBitmap(response.getBitmap());
                }
            }
        });

        imageLoader.get(wrapCompUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // Fades from the white car background to the loaded wrap over 250 ms. It is
                    // set up only once a bitmap exists, so on error the view keeps the image from
                    // the layout.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ResourcesCompat.getDrawable(rootView.getResources(), R.drawable.white_car_background, null);
                    layers[1] = new BitmapDrawable(rootView.getResources(), response.getBitmap());
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    vehicleImageView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(250);
                }
            }
        });

        // Both maps report to this fragment through onMapReady. onCreate and onResume are forwarded
        // to the MapViews here, which is enough for them to start drawing; the fragment's own
        // lifecycle calls below pause, resume and destroy them.
        mMapView = (MapView) rootView.findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        // getMapAsync delivers its map later on the main thread, so onMapReady and setUpMap run
        // only after this method has returned and the hotspot views exist.
        mMapView.getMapAsync(this);
        mMapView.onResume();

        hMapView = (MapView) rootView.findViewById(R.id.hotspotMapView);
        hMapView.onCreate(savedInstanceState);
        hMapView.getMapAsync(this);
        hMapView.onResume();

        return rootView;
    }

    /**
     * Each MapView triggers one call. Storing the map in the shared field before calling setUpMap
     * is what makes setUpMap draw on the map that just arrived.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        this.setUpMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        hMapView.onResume();
    }

    /**
     * The maps are paused before the fragment's own onPause, and destroyed before
     * super.onDestroyView while their views still exist.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        hMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        hMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
        hMapView.onLowMemory();
    }

    /**
     * Sends the device's ANDROID_ID as device_token, with this campaign's offer id, to the
     * driver/removeFromWaitlist call. On success a toast appears and, after 3.5 seconds, the back
     * stack is popped once so the driver leaves this screen. On failure only a toast is shown and
     * the screen stays.
     */
    private void removeFromWaitlist() {
        HashMap<String, String> data = new HashMap<>();

        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        data.put("device_token", android_id);
        data.put("campaign_offer_id", mCampaign.getOfferId());

        WrapifyApi wrapApi = new WrapifyApi(this.getContext());
        wrapApi.callApi("driver", "removeFromWaitlist", data, new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject response) {
                Toast.makeText(getActivity(), "You have been removed from the wait list. One moment please...", Toast.LENGTH_SHORT).show();
                // Handler() binds to the looper of the thread running this callback. The pop uses
                // the fragment manager that is current when the delay ends, unless the user has
                // left this screen by then.
                new Handler().postDelayed(() -> {
                    if (isAdded()) getParentFragmentManager().popBackStackImmediate();
                }, 3500);
            }

            @Override
            public void OnApiCallFail(String response) {
                new Handler().post(() -> {
                    Toast.makeText(getActivity(), "An error occurred removing you from the waitlist.", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Branches on the ready map's zoom gesture setting. A map with zoom gestures on gets the
     * translucent blue campaign polygon and, if there is one, the red hotspot polygon; its camera
     * is fitted to both, and then zoom gestures are turned off. A map with zoom gestures off gets
     * only the hotspot polygon, or, when there is no hotspot, hMapView and both hotspot text views
     * are removed from the layout.
     */
    private void setUpMap() {
        if (mGoogleMap.getUiSettings().isZoomGesturesEnabled()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.strokeColor(Color.argb(80, 0, 98, 149));
            polygonOptions.fillColor(Color.argb(50, 0, 174, 239));
            PolygonOptions polygonOptionsHS = new PolygonOptions();
            polygonOptionsHS.strokeColor(Color.argb(180, 255, 0, 0));
            polygonOptionsHS.fillColor(Color.argb(130, 255, 0, 0));
            // The area is a comma-separated list of "latitude longitude" pairs, latitude first;
            // for example, "40.10 -74.20,40.30 -74.00" gives two points. Each point both widens
            // the camera bounds and becomes a polygon vertex.
            String[] campaignAreaPoly = mCampaign.getCampaignAreaPoly().split(",");
            for (String bound : campaignAreaPoly) {
                Log.d(TAG, bound);
                String[] latlng = bound.split(" ");
                double latitude = Double.parseDouble(latlng[0]);
                double longitude = Double.parseDouble(latlng[1]);
                builder.include(new LatLng(latitude, longitude));
                polygonOptions.add(new LatLng(latitude, longitude));
            }

            mGoogleMap.addPolygon(polygonOptions);
            String[] campaignAreaHotspot = mCampaign.getCampaignAreaHotspot().split(",");

            // A hotspot needs more than one comma-separated piece. An empty string splits into one
            // empty piece and a single point into one piece, so both are skipped and no red
            // polygon is drawn.
            if (campaignAreaHotspot.length > 1) {
                for (String bound : campaignAreaHotspot) {
                    Log.d(TAG, bound);
                    String[] latlng = bound.split(" ");
                    double latitude = Double.parseDouble(latlng[0]);
                    double longitude = Double.parseDouble(latlng[1]);
                    builder.include(new LatLng(latitude, longitude));
                    polygonOptionsHS.add(new LatLng(latitude, longitude));
                }
                mGoogleMap.addPolygon(polygonOptionsHS);
            }
            // Fits the camera to every point included above, with 50 pixels of padding, so when a
            // hotspot is present the view covers both shapes.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            PolygonOptions polygonOptions = new PolygonOptions();
            // Same red stroke and fill as the hotspot polygon in the branch above, so the hotspot
            // looks the same on either map.
            polygonOptions.strokeColor(Color.argb(180, 255, 0, 0));
            polygonOptions.fillColor(Color.argb(130, 255, 0, 0));
            String[] campaignAreaHotspot = mCampaign.getCampaignAreaHotspot().split(",");
            // With at most one piece there is nothing to draw, so the hotspot map and its two
            // labels are removed from their parents instead of showing an empty map.
            if (campaignAreaHotspot.length > 1) {
                for (String bound : campaignAreaHotspot) {
                    Log.d(TAG, bound);
                    String[] latlng = bound.split(" ");
                    double latitude = Double.parseDouble(latlng[0]);
                    double longitude = Double.parseDouble(latlng[1]);
                    builder.include(new LatLng(latitude, longitude));
                    polygonOptions.add(new LatLng(latitude, longitude));
                }
                mGoogleMap.addPolygon(polygonOptions);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
            } else {
                ((ViewGroup) hMapView.getParent()).removeView(hMapView);
                ((ViewGroup) hotspotArea.getParent()).removeView(hotspotArea);
                ((ViewGroup) hotspotDesc.getParent()).removeView(hotspotDesc);
            }
        }
    }
}
