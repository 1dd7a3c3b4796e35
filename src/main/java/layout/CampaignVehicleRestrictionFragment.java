/*
 * Screen for campaigns limited to certain vehicles: it lists the allowed vehicles from the
 * campaign and lets the driver submit a VIN before continuing. Submitting runs two chained API
 * calls. The first checks the VIN against the campaign's offer; only if it passes does the second
 * update the driver's vehicle by VIN and refresh the app's stored vehicle data. Once a submit
 * starts, every outcome of either call hides the progress overlay, and the continue button returns
 * to full opacity only after the second call succeeds. Continue stores the VIN on the campaign and
 * opens the wait list or verify screen, depending on the offer status.
 */
package layout;

import adapters.CampaignListItem;
import adapters.RestrictedVehicleListItem;
import adapters.RestrictedVehicleListItemAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import app.DriverApp;

import com.lanvira.drive.LoggedInNavigationActivity;
import com.lanvira.drive.R;

import java.util.ArrayList;
import java.util.HashMap;

import models.UserData;
import models.Vehicle;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.WrapifyApi;

public class CampaignVehicleRestrictionFragment extends ListFragment {

    private static final String ARG_PARAM1 = "campaign";
    private static final String TAG = CampaignVehicleRestrictionFragment.class.getSimpleName();
    private CampaignListItem mCampaign;
    private RelativeLayout mProgressView;

    public CampaignVehicleRestrictionFragment() {
        // Required empty public constructor
    }

    /**
     * The caller's bundle must hold a CampaignListItem under "Campaign", because the submit,
     * continue and list-building code all use the campaign without a null check.
     */
    public static CampaignVehicleRestrictionFragment newInstance(Bundle args) {
        CampaignVehicleRestrictionFragment fragment = new CampaignVehicleRestrictionFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Special Vehicle Campaign");

        View rootView = inflater.inflate(R.layout.fragment_campaign_vehicle_restrictions, container, false);

        mProgressView = rootView.findViewById(R.id.vehicle_restriction_list_progress_bar_container);

        final Button submitVinButton = rootView.findViewById(R.id.submit_vin_button);
        final TextView continueButton = rootView.findViewById(R.id.continue_button);
        // Half opacity marks continue as not yet ready; full opacity is restored only after the
        // VIN passes both calls.
        continueButton.setAlpha(.5f);

        final EditText waitListVinEditText = rootView.findViewById(R.id.waitlist_vin);
        // Pre-fills the VIN from the user's first vehicle. If there is no user data or no vehicle,
        // the exception is caught and logged, and the field stays empty for the driver to type.
        try
        {
            UserData userData = DriverApp.Companion.getInstance().getUserData();
            Log.d(TAG, "USER DATA:" + userData.toString());
            Vehicle userVehicle = userData.getVehicles().get(0);
            if(userVehicle.getVin() != null && !userVehicle.getVin().isEmpty())
            {
                waitListVinEditText.setText(userVehicle.getVin());
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "GOT AN ERROR " + e.getMessage());
        }

        submitVinButton.requestFocus();

        submitVinButton.setOnClickListener(view -> {
            // Only an exactly empty field is rejected here; any other text, including spaces, is
            // sent to the API as typed.
            if(waitListVinEditText.getText().toString().equals("")) {
                Toast.makeText(getActivity(), R.string.blank_vin_message, Toast.LENGTH_SHORT).show();
            }
            else {
                Log.d(TAG, "SUBMIT VIN");

                showProgress(true);

                HashMap<String,String> mapParams = new HashMap<String, String>();
                // The first call identifies the campaign by its offer id, sent under the key
                // campaign_area_vehicle_id, together with the typed VIN.
                mapParams.put("campaign_area_vehicle_id", mCampaign.getOfferId());
                mapParams.put("vin", waitListVinEditText.getText().toString());

                WrapifyApi lanviraApi = new WrapifyApi(getContext());

                lanviraApi.callApi("driver", "checkVinForCampaignAreaVehicle", mapParams, new WrapifyApi.LanviraApiCallbackListener() {
                    @Override
                    public void OnApiCallSuccess(JSONObject response) {

                        Log.d(TAG, "GOT A RESPONSE! " + response.toString());
                        try
                        {
                            // Only a "valid" of 0 rejects the VIN; any other integer, such as 1,
                            // goes on to the update call. A missing "vincheck" or "valid" throws,
                            // and the catch below shows the blank_vin_error message with the
                            // exception text.
                            if(response.getJSONObject("vincheck").getInt("valid") == 0)
                            {
                                showProgress(false);
                                Toast.makeText(getActivity(), R.string.restricted_vehicle_vin_check_invalid, Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                HashMap<String,String> driverVehicleUpdateParams = new HashMap<String, String>();

                                // The update call sends three fields: this device's ANDROID_ID as
                                // device_token, bypass_enrollment_check set to "1", and the VIN
                                // from the field.
                                String deviceToken = Settings.Secure.getString(getActivity().getContentResolver(),
                                        Settings.Secure.ANDROID_ID);

                                driverVehicleUpdateParams.put("device_token", deviceToken);
                                driverVehicleUpdateParams.put("bypass_enrollment_check", "1");
                                driverVehicleUpdateParams.put("vin", waitListVinEditText.getText().toString());

                                lanviraApi.callApi("user", "updateVehicleByVin", driverVehicleUpdateParams, new WrapifyApi.LanviraApiCallbackListener() {
                                    @Override
                                    public void OnApiCallSuccess(JSONObject response) {

                                        Log.d(TAG, "GOT A RESPONSE! " + response.toString());

                                        try {
                                            // The returned "vehicle" object replaces the app's
                                            // stored vehicle data before continue is enabled. If
                                            // the response lacks it, the catch only hides the
                                            // progress overlay and logs, with no toast, and
                                            // continue stays dimmed.
                                            DriverApp.Companion.getInstance().resetVehicleData(response.getJSONObject("vehicle"));
                                            continueButton.requestFocus();
                                            continueButton.setEnabled(true);
                                            continueButton.setAlpha(1f);
                                            showProgress(false);
                                            Toast.makeText(getActivity(), R.string.restriction_vin_check_pass, Toast.LENGTH_LONG).show();
                                        } catch(Exception e) {
                                            showProgress(false);
                                            Log.d(TAG, "GOT AN ERROR " + e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void OnApiCallFail(String e) {
                                        showProgress(false);
                                        String errorString = getResources().getString(R.string.blank_vin_error, e);
                                        Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            showProgress(false);
                            String errorString = getResources().getString(R.string.blank_vin_error, e.getMessage());
                            Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void OnApiCallFail(String e) {
                        showProgress(false);
                        String errorString = getResources().getString(R.string.blank_vin_error, e);
                        Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        continueButton.setOnClickListener(view -> {

            // cli is the same object as mCampaign, so the accepted VIN is also set on this
            // fragment's campaign.
            CampaignListItem cli = mCampaign;
            cli.setAcceptedVin(waitListVinEditText.getText().toString());

            Bundle bun = new Bundle();
            bun.putParcelable("Campaign", cli);

            Fragment targetFragment;

            // "waitlist_offer" goes to the wait list screen; any other status goes to the verify
            // screen.
            if(cli.getOfferStatus().equals("waitlist_offer")) {
                targetFragment = CampaignWaitListFragment.newInstance(bun);
            }
            else {
                targetFragment = CampaignVerifyFragment.newInstance(bun);
            }

            FragmentTransaction fragmentTransaction =  getParentFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, targetFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        // Built once per view creation from the campaign's whitelist. If reading an entry throws,
        // the entries read before it are kept and the rest are dropped, so the list shown may be
        // partial or empty.
        ArrayList<RestrictedVehicleListItem> restrictedVehicles = new ArrayList<>();
        try
        {
            JSONArray jsonRestrictedVehicleList = mCampaign.getRestrictionListWhitelist();
            for(int i = 0; i < jsonRestrictedVehicleList.length(); i++)
            {
                JSONObject jsonRestrictedVehicleItem = (JSONObject) jsonRestrictedVehicleList.get(i);
                Log.d(TAG, jsonRestrictedVehicleItem.toString());
                restrictedVehicles.add(new RestrictedVehicleListItem(jsonRestrictedVehicleItem));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        setListAdapter(new RestrictedVehicleListItemAdapter(getActivity(), restrictedVehicles));

        return rootView;
    }

    /**
     * Sets the visibility at once, then animates alpha to 1 or 0 over the platform's short
     * animation time. The end listener sets the same visibility again, so the overlay ends in the
     * requested state once the animation finishes.
     */
    private void showProgress(final boolean show) {
        // Fade the progress container in or out

            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
    }
}
