/*
 * Lets a driver confirm or change the vehicle VIN before going on with a waitlisted campaign. The
 * VIN field is pre-filled from the first stored vehicle. Submit sends the VIN to the server, shows
 * the returned year, make and model, resets the stored vehicle from the reply, and enables and
 * brightens Continue. Continue writes the VIN onto the campaign and opens CampaignVerifyFragment
 * with it, keeping this screen on the back stack, while a progress overlay covers the screen
 * during the request.
 */
package layout;

import adapters.CampaignListItem;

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

import app.DriverApp;

import com.lanvira.drive.LoggedInNavigationActivity;
import com.lanvira.drive.R;

import java.util.HashMap;
import java.util.TimeZone;

import models.UserData;
import models.Vehicle;

import org.json.JSONObject;

import utils.WrapifyApi;

public class CampaignWaitListFragment extends Fragment {
    private static final String TAG = CampaignWaitListFragment.class.getSimpleName();
    /// the fragment initialization parameters, e.g. ARG_PARAM1.
    private static final String ARG_PARAM1 = "campaign";

    // the fragment initialization parameters
    private CampaignListItem mCampaign;

    /**
     * The overlay shown while the VIN request runs; showProgress is the only method that changes
     * it.
     */
    private RelativeLayout mProgressView;

    public CampaignWaitListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle campaign object.
     * @return A new instance of fragment CampaignWaitListFragment.
     */

    public static CampaignWaitListFragment newInstance(Bundle bundle) {
        // Reads the campaign from the caller's bundle under the key "Campaign" and stores it under
        // ARG_PARAM1, which onCreate reads back.
        CampaignWaitListFragment fragment = new CampaignWaitListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, bundle.getParcelable("Campaign"));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Wait List");

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_campaign_wait_list, container, false);

        mProgressView = view.findViewById(R.id.waitlist_progress_bar_container);

        final Button btnWaitListPickSubmit = view.findViewById(R.id.submit_vin_button);

        final TextView btnWaitListPickedContinue = view.findViewById(R.id.continue_button);

        // Continue starts at half opacity and is raised to full only after a VIN check succeeds.
        btnWaitListPickedContinue.setAlpha(0.5f);

        final EditText vinEditText = view.findViewById(R.id.waitlist_vin);
        final TextView vehicleNameTextView = view.findViewById(R.id.waitlist_vehicle_name);

        UserData stored = DriverApp.Companion.getInstance().getUserData();

        Log.d(TAG, "USER DATA:" + stored.toString());
        // get(0) needs the stored user to have at least one vehicle; an empty list throws here.
        Vehicle vehicle = stored.getVehicles().get(0);

        // A non-empty stored VIN fills the field, and the vehicle line reads year, make id and
        // model id separated by spaces.
        if( vehicle.getVin() != null && !vehicle.getVin().isEmpty()) {
            vinEditText.setText(vehicle.getVin());
            vehicleNameTextView.setText(String.format("%1$s %2$s %3$s", vehicle.getYear(), vehicle.getMakeId(), vehicle.getModelId()));
        }

        btnWaitListPickSubmit.requestFocus();
        btnWaitListPickSubmit.setOnClickListener(v -> {
            // Only an exactly empty field is rejected; a field holding only spaces is sent as
            // typed.
            if(vinEditText.getText().toString().equals("")) {
                Toast.makeText(getActivity(), R.string.blank_vin_message, Toast.LENGTH_SHORT).show();
            }else{
                Log.d(TAG, "SUBMIT VIN");

                showProgress(true);

                HashMap<String, String> params = new HashMap<>();
                // Passing false for daylight gives the short standard-time name of the device
                // zone, even while daylight time is in effect.
                params.put("localtimezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
                params.put("device_token", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("bypass_enrollment_check", "1");
                params.put("vin", vinEditText.getText().toString());

                new WrapifyApi(getContext()).callApi("user", "updateVehicleByVin", params, new WrapifyApi.LanviraApiCallbackListener() {
                    @Override
                    public void OnApiCallSuccess(JSONObject jsonObject) {
                        Log.d(TAG, "GOT A RESPONSE! " + jsonObject.toString());
                        // The three vehicle fields are read before the stored vehicle is reset. A
                        // reply missing vehicle, year, make_id or model_id ends in the catch,
                        // which only logs and hides the progress, leaving Continue as it was.
                        try {
                            vehicleNameTextView.setText(String.format("%1$s %2$s %3$s",
                                    jsonObject.getJSONObject("vehicle").getString("year"),
                                    jsonObject.getJSONObject("vehicle").getString("make_id"),
                                    jsonObject.getJSONObject("vehicle").getString("model_id")));

                            DriverApp.Companion.getInstance().resetVehicleData(jsonObject.getJSONObject("vehicle"));

                            btnWaitListPickedContinue.requestFocus();
                            btnWaitListPickedContinue.setEnabled(true);
                            btnWaitListPickedContinue.setAlpha(1f);

                            Toast.makeText(getActivity(), R.string.waitlist_vin_check_pass, Toast.LENGTH_LONG).show();

                            showProgress(false);

                        }catch(Exception e) {
                            Log.d(TAG, "GOT AN ERROR " + e.getMessage());
                            showProgress(false);
                        }
                    }

                    @Override
                    public void OnApiCallFail(String message) {
                        // The server's message is placed into the blank_vin_error string before it
                        // is shown.
                        String error = getResources().getString(R.string.blank_vin_error, message);

                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        showProgress(false);
                    }
                });
            }
        });


        btnWaitListPickedContinue.setOnClickListener(v -> {

            CampaignListItem campaignListItem = mCampaign;

            // The VIN is taken from whatever the field holds at tap time and set on the shared
            // campaign object, which CampaignVerifyFragment then sends as accepted_vin.
            campaignListItem.setAcceptedVin(vinEditText.getText().toString());

            Fragment detailsFragment;
            Bundle bundle = new Bundle();
            bundle.putParcelable("Campaign", campaignListItem);

            detailsFragment = CampaignVerifyFragment.newInstance(bundle);

            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, detailsFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Kept on the back stack so that Back from the verify screen returns here.
            transaction.addToBackStack(null);
            transaction.commit();

        });



        return view;
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // Visibility is set at once so the overlay appears before its fade, and is set again when
        // the fade to alpha 1 or 0 ends, over the system's short animation time.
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
