/*
 * Holds the display strings for one campaign day as LiveData that the layout binds to. Every field
 * starts as an empty name or "$0.00". A single setPageData call replaces all six values at once,
 * formatting the four amounts through the formatted_dollars string resource. Values are assigned
 * with .value, so setPageData must be called on the main thread.
 */
package ui.earnings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvira.drive.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import models.CampaignDay

@HiltViewModel
class CampaignDaySummaryViewModel @Inject constructor() : ViewModel() {

    private val _campaignName = MutableLiveData("")
    private val _dayName = MutableLiveData("")
    private val _campaignZoneEarnings = MutableLiveData("$0.00")
    private val _swarmEarnings = MutableLiveData("$0.00")
    private val _hotspotEarnings = MutableLiveData("$0.00")
    private val _totalEarnings = MutableLiveData("$0.00")

    /**
     * The read-only getters expose the private mutable fields, so only setPageData can change what
     * the layout shows.
     */
    val campaignName : LiveData<String> get() = _campaignName
    val dayName : LiveData<String> get() = _dayName
    val campaignZoneEarnings : LiveData<String> get() = _campaignZoneEarnings
    val swarmEarnings : LiveData<String> get() = _swarmEarnings
    val hotspotEarnings : LiveData<String> get() = _hotspotEarnings
    val totalEarnings : LiveData<String> get() = _totalEarnings

    /**
     * The Context is used only to look up the formatted_dollars string and is not stored. Each
     * call overwrites the earlier values. Because the view model outlives a recreated fragment,
     * the new fragment's onCreate calls this again with the same arguments.
     */
    fun setPageData(context: Context, dayData: CampaignDay){
        _campaignName.value = dayData.campaignName
        _dayName.value = dayData.dayName
        _campaignZoneEarnings.value = context.getString(R.string.formatted_dollars, dayData.campaignEarnings)
        _swarmEarnings.value = context.getString(R.string.formatted_dollars, dayData.swarmEarnings)
        _hotspotEarnings.value = context.getString(R.string.formatted_dollars, dayData.hotSpotEarnings)
        _totalEarnings.value = context.getString(R.string.formatted_dollars, dayData.totalEarnings)
    }
}
