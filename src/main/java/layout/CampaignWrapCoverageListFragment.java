/*
 * Lists the wrap coverages a campaign offers and opens CampaignDetailFragment for the one the
 * driver taps, after storing that choice on the campaign. A campaign that is already active skips
 * the choice: onCreate goes straight to the detail screen. The items are built in
 * onActivityCreated from each coverage's name, image path and from, to and average estimates.
 * Their order matches the adapter's rows, which onItemClick relies on.
 */
package layout;

import adapters.CampaignListItem;
import adapters.CampaignListWrapCoverageItem;
import adapters.CampaignWrapCoveragePickerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.lanvira.drive.LoggedInNavigationActivity;
import com.lanvira.drive.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Use the {@link CampaignWrapCoverageListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CampaignWrapCoverageListFragment extends ListFragment implements AdapterView.OnItemClickListener {
    private static final String ARG_PARAM1 = "campaign";

    /**
     * Filled in onActivityCreated in the same order the adapter receives it, so a clicked row's
     * position indexes this list directly.
     */
    private ArrayList<CampaignListWrapCoverageItem> campaignListWrapCoverageItems;
    private CampaignListItem mCampaign;

    public CampaignWrapCoverageListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle campaign object
     * @return A new instance of fragment CampaignWrapCoverageListFragment.
     */
    public static CampaignWrapCoverageListFragment newInstance(Bundle bundle) {
        CampaignWrapCoverageListFragment fragment = new CampaignWrapCoverageListFragment();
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

            // An active campaign opens the details at once, with whatever coverage is already set
            // on it.
            if(mCampaign != null && mCampaign.getOfferStatus().equals("active")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Campaign", mCampaign);
                loadDetailView(bundle);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_camaign_wrap_coverage_list, container, false);

        ((LoggedInNavigationActivity) getActivity()).setActionBarTitle("Choose Coverage");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        campaignListWrapCoverageItems = new ArrayList<>();

        //iterate the wrap comps
        for ( String wrapCoverage : mCampaign.getAvailableWrapCoverages() ) {
            // Each coverage's estimate map supplies the from, to and average values passed into
            // its list item.
            HashMap<String, Double> wrapEstimate =  mCampaign.getWrapEstimate(wrapCoverage);

            CampaignListWrapCoverageItem c = new CampaignListWrapCoverageItem(
                    wrapCoverage,
                    mCampaign.getCampaignWrapCompUrl(wrapCoverage),
                    wrapEstimate.get("from"),
                    wrapEstimate.get("to"),
                    wrapEstimate.get("average")
            );

            campaignListWrapCoverageItems.add(c);
        }

        CampaignWrapCoveragePickerAdapter campaignWrapCoveragePickerAdapter = new CampaignWrapCoveragePickerAdapter(getActivity(), campaignListWrapCoverageItems);

        setListAdapter(campaignWrapCoveragePickerAdapter);

        ListView lv = getListView();

        lv.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, @NonNull View view, int position, long id) {

        CampaignListWrapCoverageItem coverageItem = campaignListWrapCoverageItems.get(position);

        // The choice is stored on the campaign itself, so the detail screen and the screens after
        // it read it from the same object.
        mCampaign.setSelectedWrapCoverage(coverageItem);

        Bundle bundle = new Bundle();
        bundle.putParcelable("Campaign", mCampaign);
        loadDetailView(bundle);
    }

    private void loadDetailView(Bundle bundle) {
        CampaignDetailFragment detailsFragment = CampaignDetailFragment.newInstance(bundle);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, detailsFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Kept on the back stack so that Back returns to the coverage list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
