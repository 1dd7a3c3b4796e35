/*
 * Tells the driver that a campaign was joined but a background check is still required. It shows
 * the campaign's name, duration, advertiser, selected wrap type, badge and wrap image. The
 * campaign arrives through newInstance and onCreate in the same way as on the detail screen, and
 * onCreateView builds both image URLs and loads them with the shared Volley ImageLoader. The OK
 * button sends the driver to the home view, and once the activity is created the fragment passes
 * false to the host's setAllowBackPress.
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

/**
 * onCreateView reads the campaign and its selected wrap coverage directly, so the fragment must be
 * created through newInstance with a campaign that has a wrap coverage selected.
 */
public class CampaignJoinedBackgroundRequiredFragment extends Fragment {
    private static final String TAG = "CampaignJoinedBackgroundRequiredFragment";
    private static final String ARG_PARAM1 = "campaign";
    private CampaignListItem mCampaign;

    public CampaignJoinedBackgroundRequiredFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the parcelable under "Campaign" in the caller's bundle into new arguments under
     * ARG_PARAM1; nothing else from the caller's bundle is kept.
     */
    public static CampaignJoinedBackgroundRequiredFragment newInstance(Bundle b) {
        CampaignJoinedBackgroundRequiredFragment fragment = new CampaignJoinedBackgroundRequiredFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, b.getParcelable("Campaign"));
        fragment.setArguments(args);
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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Background Check Required");
        View rootView = inflater.inflate(R.layout.fragment_campaign_joined_background_required, container, false);
        final Button okButton = (Button) rootView.findViewById(R.id.joined_ok);
        // Asks the host activity to show the home navigation entry instead of popping this screen
        // off the back stack.
        okButton.setOnClickListener(v -> {
            ((LoggedInNavigationActivity) getActivity()).displayView(R.id.nav_home);
        });

        TextView tvCampaign = (TextView) rootView.findViewById(R.id.textViewCampaignName);
        TextView tvDuration = (TextView) rootView.findViewById(R.id.textViewDuration);
        TextView tvAdvertiser = (TextView) rootView.findViewById(R.id.textViewAdvertiser);
        TextView tvStatusWedgeText = (TextView) rootView.findViewById(R.id.status_wedge_text);
        TextView tvCampaignJoinCompleteStatus = (TextView) rootView.findViewById(R.id.campaign_join_complete_status);
        TextView tvCampaignJoinCompleteDescription = (TextView) rootView.findViewById(R.id.campaign_join_complete_description);

        final CircleImageView badgeImageView = (CircleImageView) rootView.findViewById(R.id.defaultBadgeImageView);
        final ImageView vehicleImageView = rootView.findViewById(R.id.blankCarImageView);

        tvCampaign.setText(mCampaign.getCampaignName());
        tvDuration.setText(mCampaign.getCampaignDuration());
        tvAdvertiser.setText(mCampaign.getCampaignAdvertiser());
        CampaignListWrapCoverageItem wrapCoverage = mCampaign.getSelectedWrapCoverage();
        // For example, a coverage type of "full" shows "full wrap".
        tvStatusWedgeText.setText(String.format("%s wrap", wrapCoverage.getWrapCoverageType()));
        tvCampaign.setTypeface(tf);
        tvDuration.setTypeface(tf);
        tvAdvertiser.setTypeface(tf);

        // setup wrap/badge URLs
        String wrapUrl;
        String badgeUrl;

        WrapifyImageUrl imgUrl = new WrapifyImageUrl("advertiser-assets-prod", mCampaign.getCampaignBadgeUrl(), 64, 64);
        badgeUrl = "https://cdn.example/";
        badgeUrl = String.format("%s%s", badgeUrl, imgUrl.getEncoded());

        // Unlike the detail screen's three-tier choice, the wrap image comes straight from the
        // selected coverage's own URL, at the same 912 by 315 size; the badge above uses 64 by 64.
        imgUrl = new WrapifyImageUrl("advertiser-assets-prod", wrapCoverage.getWrapCoverageUrl(), 912, 315);
        wrapUrl = "https://cdn.example/";
        wrapUrl = String.format("%s%s", wrapUrl, imgUrl.getEncoded());

        tvCampaignJoinCompleteStatus.setText(R.string.campaign_joined_background_check_required_status);
        // The description string takes the campaign name as its format argument.
        tvCampaignJoinCompleteDescription.setText(getString(R.string.campaign_joined_background_check_required_description, mCampaign.getCampaignName()));

        ImageLoader imageLoader = DriverApp.Companion.getInstance().getImageLoader();
        imageLoader.get(badgeUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may first call this with isImmediate true and no bitmap while loading, so
                // the badge is set only once a bitmap is present.
                if (response.getBitmap() != null) {
                    badgeImageView.setImageBitmap(response.getBitmap());
                }
            }
        });

        imageLoader.get(wrapUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Image Load Error: " + error.getMessage());
            }

            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // Fades from the white car background to the wrap over 250 ms, and only once a
                    // bitmap exists; on error the layout's image stays.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ResourcesCompat.getDrawable(rootView.getResources(), R.drawable.white_car_background, null);
                    layers[1] = new BitmapDrawable(rootView.getResources(), response.getBitmap());
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    vehicleImageView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(250);
                }
            }
        });

        return rootView;
    }

    /**
     * Runs once the host activity exists, so the cast reaches a live activity. Nothing in this
     * fragment passes true again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((LoggedInNavigationActivity) getActivity()).setAllowBackPress(false);
    }
}
