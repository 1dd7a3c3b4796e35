/*
 * Shows the confirmation screen after a driver joins a campaign, using the campaign passed in the
 * fragment arguments. onCreate reads the campaign from the arguments, and onCreateView then uses
 * it without a null check, so the fragment must be built through newInstance. onCreateView fills
 * the texts, picks offered or waitlist wording, and starts two asynchronous image loads whose
 * callbacks write into views captured from the inflated layout. The OK button goes to the home
 * screen, and onActivityCreated turns off Back on the host activity.
 */
package layout;

import adapters.CampaignListItem;
import adapters.CampaignListWrapCoverageItem;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.DriverApp;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lanvira.drive.LoggedInNavigationActivity;
import com.lanvira.drive.R;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.WrapifyImageUrl;

public class CampaignJoinedFragment extends Fragment {

    private static final String TAG = CampaignJoinedFragment.class.getSimpleName();
    /**
     * Key used inside this fragment's own arguments; callers put the campaign under "Campaign" in
     * the bundle they pass to newInstance, and it is copied across to this key.
     */
    private static final String ARG_PARAM1 = "campaign";
    private CampaignListItem mCampaign;

    public CampaignJoinedFragment() {
        // Required empty public constructor
    }

    /**
     * The caller's bundle must hold a CampaignListItem under "Campaign", because onCreateView
     * reads the campaign's fields with no null check.
     */
    public static CampaignJoinedFragment newInstance(Bundle args) {
        CampaignJoinedFragment fragment = new CampaignJoinedFragment();
        Bundle bun = new Bundle();
        bun.putParcelable(ARG_PARAM1, args.getParcelable("Campaign"));
        fragment.setArguments(bun);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCampaign = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The font is loaded from assets each time the view is created and is applied only to the
        // name, duration and advertiser texts.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        final String baseUrl = "https://images.example/";

        WrapifyImageUrl wrapifyimageUrl;
        WrapifyImageUrl carwrapImageUrl;

        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Campaign Joined");

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_campaign_joined, container, false);

        Button buttonOk = rootView.findViewById(R.id.joined_ok);
        buttonOk.setOnClickListener(v -> ((LoggedInNavigationActivity)getActivity()).displayView(R.id.nav_home));

        TextView campaignNameTextView = rootView.findViewById(R.id.textViewCampaignName);
        TextView campaignDurationTextView = rootView.findViewById(R.id.textViewDuration);
        TextView campaignAdvertiserTextView = rootView.findViewById(R.id.textViewAdvertiser);
        TextView campaignWedgeTextView = rootView.findViewById(R.id.status_wedge_text);
        TextView campaignJoinStatusTextView = rootView.findViewById(R.id.campaign_join_complete_status);
        TextView campaignJoinDescTextView = rootView.findViewById(R.id.campaign_join_complete_description);
        final CircleImageView advertiser_badge = rootView.findViewById(R.id.defaultBadgeImageView);
        final ImageView carwrapImageView = rootView.findViewById(R.id.blankCarImageView);

        campaignNameTextView.setText(mCampaign.getCampaignName());
        campaignDurationTextView.setText(mCampaign.getCampaignDuration());
        campaignAdvertiserTextView.setText(mCampaign.getCampaignAdvertiser());

        // The coverage shown is the one recorded on the campaign as selected. It supplies both the
        // wedge label (a coverage type X becomes "X wrap") and the car image hash.
        CampaignListWrapCoverageItem campaignListWrapCoverageItem = mCampaign.getSelectedWrapCoverage();

        campaignWedgeTextView.setText(String.format("%s wrap", campaignListWrapCoverageItem.getWrapCoverageType()));

        campaignNameTextView.setTypeface(tf);
        campaignDurationTextView.setTypeface(tf);
        campaignAdvertiserTextView.setTypeface(tf);

        String img_hash = mCampaign.getCampaignBadgeUrl();
        // Both image URLs are built the same way: the stored hash and a target size (64 by 64 for
        // the round badge, 912 by 315 for the car) go into WrapifyImageUrl, and its encoded form
        // is appended to baseUrl.
        wrapifyimageUrl = new WrapifyImageUrl("advertiser-assets-prod", img_hash, 64, 64);

        String image_url = String.format("%s%s", baseUrl, wrapifyimageUrl.getEncoded());

        String car_wrap_img_hash = campaignListWrapCoverageItem.getWrapCoverageUrl();
        carwrapImageUrl = new WrapifyImageUrl("advertiser-assets-prod", car_wrap_img_hash, 912, 315);

        String car_wrap_image_url = String.format("%s%s", baseUrl, carwrapImageUrl.getEncoded());

        // Any status other than "offered" gets the waitlist wording. The status must not be null,
        // because equals is called on it. The campaign name fills the placeholder in both
        // description strings.
        if(mCampaign.getOfferStatus().equals("offered")) {
            campaignJoinStatusTextView.setText(R.string.campaign_joined_offered_status);
            campaignJoinDescTextView.setText(getString(R.string.campaign_joined_offered_description, mCampaign.getCampaignName()));
        }
        else {
            campaignJoinStatusTextView.setText(R.string.campaign_joined_waitlist_status);
            campaignJoinDescTextView.setText(getString(R.string.campaign_joined_waitist_description, mCampaign.getCampaignName()));
        }

        // Both requests go through the app-wide loader, and their callbacks run later against
        // views captured as finals. A failed load is only logged, so the view keeps whatever image
        // the layout gave it.
        ImageLoader imageLoader = DriverApp.Companion.getInstance().getImageLoader();
        imageLoader.get(image_url, new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Image Load Error: " + error.getMessage());
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                        // Volley's ImageLoader can call onResponse immediately with a null bitmap
                        // when the image is not cached, then again once it has loaded; this check
                        // skips that empty first call.
                        if (imageContainer.getBitmap() != null) {
                            advertiser_badge.setImageBitmap(imageContainer.getBitmap());
                        }
                    }
                });

        imageLoader.get(car_wrap_image_url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                if (imageContainer.getBitmap() != null) {
                    // The white car background is the first layer, so the 250 ms transition fades
                    // from it to the downloaded wrap bitmap on the second layer.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ResourcesCompat.getDrawable(rootView.getResources(), R.drawable.white_car_background, null);
                    layers[1] = new BitmapDrawable(rootView.getResources(), imageContainer.getBitmap());
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    carwrapImageView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(250);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Back is disabled only once the host activity exists, leaving the OK button as the way
        // off this screen.
        super.onActivityCreated(savedInstanceState);
        ((LoggedInNavigationActivity) getActivity()).setAllowBackPress(false);
    }
}
