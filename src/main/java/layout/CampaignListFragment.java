/*
 * Fetches the driver's campaigns, which the response groups by status. It either jumps straight to
 * the detail screen of an active campaign or fills the list from the non-active groups.
 * loadCampaignList runs on every view creation and every swipe refresh. The openedActiveCampaign
 * flag is shared across those runs, so the jump can happen only once per fragment instance.
 * campaignListItems is kept in the same order as the adapter, which onItemClick relies on to map a
 * tapped position back to its campaign.
 */
package layout;

import adapters.CampaignListAdapter;
import adapters.CampaignListItem;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvira.drive.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.WrapifyApi;

/**
 * Shows the driver's campaigns. When any campaign is already in an active state, it opens that
 * campaign's detail screen instead of the list, once: Back from that screen shows the list.
 */
public class CampaignListFragment extends ListFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = CampaignListFragment.class.getSimpleName();
    private RelativeLayout mEmptyListContainer;
    private SwipeRefreshLayout swipeLayout;
    private ArrayList<CampaignListItem> campaignListItems;
    /**
     * Stays true for the life of the instance. When Back returns here and the view is recreated,
     * the reload therefore builds and shows the list instead of reopening the active campaign.
     */
    private boolean openedActiveCampaign = false;

    public CampaignListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_campaign_list, container, false);

        mEmptyListContainer = rootView.findViewById(R.id.campaign_list_empty_container);

        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);

        loadCampaignList();
        return rootView;
    }

    @Override
    public void onRefresh() {
        loadCampaignList();
    }

    public void loadCampaignList()
    {
        // Kept so the anonymous callback can register this fragment as the list's click listener.
        final CampaignListFragment thisContext = this;

        WrapifyApi api = new WrapifyApi(getContext());

        api.callApi("driver", "listCampaigns", new HashMap<>(), new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject response) {

                Log.d(TAG, "GOT A RESPONSE! " + response.toString());

                try
                {
                    JSONArray jsonCampaignList = null;

                    // Groups are checked in this order, so when several are non-empty the first
                    // one here wins, and within it the first element. For example, campaigns in
                    // both "active" and "pending_wrap" open the "pending_wrap" one.
                    String[] activeCampaigns = {"pending_wrap", "active", "pending_background", "pending_photos", "pending_schedule", "pending_photos_approval"};
                    for(int i = 0; i < activeCampaigns.length; i++)
                    {
                        try
                        {
                            // A missing "campaigns" object or a missing status key throws
                            // JSONException, and the handler below ends the whole load without
                            // building the list.
                            jsonCampaignList = response.getJSONObject("campaigns").getJSONArray(activeCampaigns[i]);
                            if(jsonCampaignList.length() > 0 && !openedActiveCampaign)
                            {
                                openedActiveCampaign = true;
                                JSONObject jsoncampaignDetailItem;
                                jsoncampaignDetailItem = (JSONObject) jsonCampaignList.get(0);
                                CampaignListItem campaignListItem = new CampaignListItem(jsoncampaignDetailItem);

                                Bundle bun = new Bundle();
                                bun.putParcelable("Campaign", campaignListItem);

                                Fragment campaignDetail = CampaignDetailFragment.newInstance(bun);

                                FragmentTransaction fragmentTransaction =  getParentFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.content_frame, campaignDetail);
                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                // Added to the back stack so Back returns to this fragment; its
                                // view is then recreated and loadCampaignList runs again.
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                                swipeLayout.setRefreshing(false);
                                return;
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            swipeLayout.setRefreshing(false);
                            return;
                        }
                    }

                    // A fresh list replaces the previous one on every load, so a refresh never
                    // duplicates items.
                    campaignListItems = new ArrayList<>();

                    // Groups are appended in this order, and each group is walked from its last
                    // element to its first. For example, "offered" [A, B] and "waitlist" [C] give
                    // the list B, A, C.
                    String[] listedCampaigns = {"offered", "waitlist", "waitlist_offer", "completed", "removed"};
                    for(int i = 0; i < listedCampaigns.length; i++)
                    {
                        try
                        {
                            jsonCampaignList = response.getJSONObject("campaigns").getJSONArray(listedCampaigns[i]);

                            for(int j = jsonCampaignList.length() - 1; j >= 0; j--)
                            {
                                JSONObject jsoncampaignDetailItem = null;
                                jsoncampaignDetailItem = (JSONObject) jsonCampaignList.get(j);
                                campaignListItems.add(new CampaignListItem(jsoncampaignDetailItem));

                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A missing group stops the loop, so that group and every group after
                            // it are left out, while the groups already read are still shown.
                            break;
                        }
                    }

                    if(campaignListItems.size() == 0)
                    {
                        mEmptyListContainer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mEmptyListContainer.setVisibility(View.GONE);
                    }

                    // The adapter and click listener are set again on each load so they point at
                    // the new list.
                    setListAdapter(new CampaignListAdapter(getActivity(), campaignListItems));
                    getListView().setOnItemClickListener(thisContext);
                    swipeLayout.setRefreshing(false);
                }
                catch (Exception e)
                {
                    Log.d(TAG, "GOT AN ERROR " + e.getMessage());
                }
            }

            @Override
            public void OnApiCallFail(String e) {
                Log.d(TAG, "GOT AN ERROR " + e);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // i indexes campaignListItems directly, which works because the adapter was built from
        // this same list in the same order.
        CampaignListItem  cli = campaignListItems.get(i);

        Fragment targetFragment;

        // Removed and completed campaigns stop here with a toast. The reason is compared only for
        // removed campaigns because && short-circuits, and only the reason "location at capacity"
        // gets its own message.
        String offerStatus = cli.getOfferStatus();

        // No details for removed or completed campaigns
        if(offerStatus.equals("removed") && cli.getOfferStatusReason().equals("location at capacity")) {
            Toast.makeText(this.getActivity(), R.string.campaign_list_no_details_removed_capacity, Toast.LENGTH_SHORT).show();
            return;
        }
        else if(offerStatus.equals("removed")) {
            Toast.makeText(this.getActivity(), R.string.campaign_list_no_details_removed, Toast.LENGTH_SHORT).show();
            return;
        }
        else if(offerStatus.equals("completed")) {
            Toast.makeText(this.getActivity(), R.string.campaign_list_no_details_complete, Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bun = new Bundle();
        bun.putParcelable("Campaign", cli);

        // The wrap coverage list is the default for "offered", "waitlist_offer" and any other
        // status not stopped above; only "waitlist" is sent to the detail screen instead.
        targetFragment = CampaignWrapCoverageListFragment.newInstance(bun);

        if(offerStatus.equals("waitlist")) {
            targetFragment = CampaignDetailFragment.newInstance(bun);
        }

        FragmentTransaction fragmentTransaction =  getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, targetFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
