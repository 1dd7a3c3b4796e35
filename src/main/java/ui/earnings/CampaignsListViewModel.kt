/*
 * Holds campaign state for the list screen and handles navigation. getCampaigns only starts a
 * repository fetch; the fragment passes each successful result back to handleCampaignData. That
 * method merges active and completed campaigns into one list and posts it on campaigns.
 * handleCampaignChoice opens the summary screen for a chosen area id.
 */
package ui.earnings

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvira.drive.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import models.CampaignList
import models.CampaignListData
import models.Campaigns
import repos.CampaignsRepository

@HiltViewModel
class CampaignsListViewModel @Inject constructor(
  val campaignsRepository: CampaignsRepository
): ViewModel() {

  val campaigns = MutableLiveData<CampaignList>()
  val error = MutableLiveData<String?>()

  fun getCampaigns(context: Context) {
    campaignsRepository.getCampaigns(context)
  }

  fun handleCampaignData(campaignListData: CampaignListData) {
    // If campaigns is null, nothing is posted. For example, active [a, b] and completed [c] become
    // [a, b, c]. Both null or empty gives an empty list, which the fragment shows as no campaigns.
    campaignListData.campaigns?.let { campaigns: Campaigns ->
      val data = CampaignList()
      campaigns.active?.let { active: CampaignList ->
        if (active.isNotEmpty()) {
          data.addAll(active)
        }
      }
      campaigns.completed?.let { completed: CampaignList ->
        if (completed.isNotEmpty()) {
          data.addAll(completed)
        }
      }

      // Assigning value must happen on the main thread.
      this.campaigns.value = data
    }
  }

  fun handleCampaignChoice(fragmentManager: FragmentManager, campaignAreaId: String) {
    val bundle = Bundle()
    bundle.putSerializable(CampaignSummaryFragment.CAMPAIGN_AREA_ID, campaignAreaId)

    val fragment = CampaignSummaryFragment()
    fragment.arguments = bundle
    // addToBackStack lets Back return from the summary to this list.
    fragmentManager
      .beginTransaction()
      .replace(R.id.content_frame, fragment)
      .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
      .addToBackStack(null)
      .commit()
  }

}
