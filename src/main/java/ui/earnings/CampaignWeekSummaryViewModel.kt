/*
 * Holds the display strings for one campaign week. setPageData stores the week and pushes its
 * names and four earnings figures into LiveData that the layout observes, with each figure
 * formatted through the formatted_dollars resource. handleItemClicked reuses the stored week to
 * open a day summary in place of the current screen.
 */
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
import models.CampaignDay
import models.CampaignWeek

@HiltViewModel
class CampaignWeekSummaryViewModel @Inject constructor(): ViewModel() {
    private val _campaignName = MutableLiveData("")
    val campaignName : LiveData<String> = _campaignName

    private val _weekName = MutableLiveData("")
    val weekName : LiveData<String> = _weekName

    /**
     * Shown until setPageData replaces it.
     */
    private val _campaignZoneEarnings = MutableLiveData("$0.00")
    val campaignZoneEarnings : LiveData<String> = _campaignZoneEarnings

    private val _swarmEarnings = MutableLiveData("$0.00")
    val swarmEarnings : LiveData<String> = _swarmEarnings

    private val _hotspotEarnings = MutableLiveData("$0.00")
    val hotspotEarnings : LiveData<String> = _hotspotEarnings

    private val _totalEarnings = MutableLiveData("$0.00")
    val totalEarnings : LiveData<String> = _totalEarnings

    /**
     * Set by setPageData, and reading it earlier throws.
     */
    lateinit var campaignWeek: CampaignWeek

    fun setPageData(context: Context, summary: CampaignWeek) {
        campaignWeek = summary
        _campaignName.value = campaignWeek.campaignName
        _weekName.value = campaignWeek.weekName
        // The Context is used only to format these strings, so the view model keeps no reference
        // to it.
        _campaignZoneEarnings.value = context.getString(R.string.formatted_dollars, campaignWeek.campaignEarnings)
        _swarmEarnings.value = context.getString(R.string.formatted_dollars, campaignWeek.swarmEarnings)
        _hotspotEarnings.value = context.getString(R.string.formatted_dollars, campaignWeek.hotSpotEarnings)
        _totalEarnings.value = context.getString(R.string.formatted_dollars, campaignWeek.totalEarnings)
    }

    fun handleItemClicked(fragmentManager: FragmentManager, campaignDay: CampaignDay) {
        // Copies the week's campaign name onto the day object before it is serialized, so the day
        // screen receives it in its arguments.
        campaignDay.campaignName = campaignWeek.campaignName
        val fragment = CampaignDaySummaryFragment()
        val bundle = Bundle()
        bundle.putSerializable(CampaignDaySummaryFragment.CAMPAIGN_DAY, campaignDay)
        fragment.arguments = bundle
        fragmentManager.beginTransaction().apply {
            replace(R.id.content_frame, fragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Back navigation pops this transaction and returns to the week summary.
            addToBackStack(null)
            commit()
        }
    }
}
