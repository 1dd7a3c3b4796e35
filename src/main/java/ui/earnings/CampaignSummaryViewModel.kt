package ui.earnings

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvira.drive.R

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import models.CampaignSummary
import models.CampaignSummaryResponse
import models.CampaignWeek

import repos.CampaignSummaryRepository

@HiltViewModel
class CampaignSummaryViewModel @Inject constructor(val campaignSummaryRepository: CampaignSummaryRepository): ViewModel() {

    /**
     * Null until getEarnings runs. Each call swaps in a new LiveData, so observers on the previous
     * one stop receiving updates.
     */
    var campaign: MutableLiveData<CampaignSummaryResponse>? = null

    // Define live data objects to hold the campaign data, with defaults until the data is loaded.
    private val _campaignName= MutableLiveData<String>().apply {
        value = ""
    }
    val campaignName: LiveData<String>
        get() = _campaignName

    private val _campaignZoneEarnings = MutableLiveData<String>().apply {
        // This placeholder is a literal, not built from formatted_dollars, so it may differ in
        // format from loaded values.
        value = "$0.00"
    }
    val campaignZoneEarnings: LiveData<String>
        get() = _campaignZoneEarnings

    private val _hotspotEarnings = MutableLiveData<String>().apply {
        value = "$0.00"
    }
    val hotspotEarnings: LiveData<String>
        get() = _hotspotEarnings

    private val _swarmEarnings = MutableLiveData<String>().apply {
        value = "$0.00"
    }
    val swarmEarnings: LiveData<String>
        get() = _swarmEarnings

    private  val _totalEarnings = MutableLiveData<String>().apply {
        value = "$0.00"
    }
    val totalEarnings: LiveData<String>
        get() = _totalEarnings

    /**
     * Function to call loading the summary view.
     */
    fun getEarnings(context: Context, campaignAreaId: String) {
        campaign = campaignSummaryRepository.getFullCampaignSummary(context, campaignAreaId)
    }

    /**
     * Method to set the top level view data off the campaign.
     */
    fun setPageData(context: Context, summary: CampaignSummary) {
        // setValue must be called on the main thread; the fragment calls this from a LiveData
        // observer, which runs there.
        _campaignName.value = summary.campaignName
        _campaignZoneEarnings.value = context.getString(R.string.formatted_dollars, summary.campaignEarnings)
        _swarmEarnings.value = context.getString(R.string.formatted_dollars, summary.swarmEarnings)
        _hotspotEarnings.value = context.getString(R.string.formatted_dollars, summary.hotSpotEarnings)
        _totalEarnings.value = context.getString(R.string.formatted_dollars, summary.totalEarnings)
    }

    /**
     * Click handler that will load an object in to the info page, and move to the info page.
     * @param fragmentManager The FragmentManager for loading the fragment.
     * @param campaignWeek The object to load in to the fragment.
     */
    fun handleItemClicked(fragmentManager: FragmentManager, campaignWeek: CampaignWeek) {
        // Add the name of the campaign to the object, make the bundle.
        campaignWeek.campaignName = campaignName.value
        // campaignWeek is changed in place above, so the adapter's list item also carries the
        // name. The value is whatever campaignName held, "" before setPageData runs.
        val bundle = Bundle()
        bundle.putSerializable(CampaignWeekSummaryFragment.CAMPAIGN_WEEK, campaignWeek)
        val weekFragment = CampaignWeekSummaryFragment()
        // Add the bundle to the fragment,
        weekFragment.arguments = bundle
        // Open the fragment on top of the screen.
        fragmentManager.beginTransaction().apply {
            // Replacing the content frame destroys the summary's view. Returning from the back
            // stack recreates it, and onViewCreated fetches the earnings again.
            replace(R.id.content_frame, weekFragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(null)
            commit()
        }
    }
}
