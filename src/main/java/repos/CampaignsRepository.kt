/*
 * Loads the driver's campaign list through LanviraClient with the stored session token. It
 * publishes the result, or a CampaignListData that carries an error message, through one shared
 * LiveData.
 */
package repos

import android.content.Context

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject
import javax.inject.Singleton

import models.CampaignListData

import network.CampaignListRequest
import network.LanviraClient

import utils.SessionManager

@Singleton
class CampaignsRepository @Inject constructor(
        private val sessionManager: SessionManager,
        private val lanviraClient: LanviraClient
) {

    /**
     * Holds the latest outcome of getCampaigns: a failure replaces any earlier list with an object
     * that carries errorMessage.
     */
    val campaigns: MutableLiveData<CampaignListData> = MutableLiveData();

    fun getCampaigns(context: Context) {
        val campaignRequest = CampaignListRequest();
        campaignRequest.setSessionToken(sessionManager.getSessionToken(context));
        lanviraClient.getCampaignList(
            context, campaignRequest,
            { response -> campaigns.value = response },
            {
                // Volley delivers its listeners on the main thread, so value can be assigned
                // directly here.
                error ->
                val errorResult = CampaignListData();
                errorResult.errorMessage = error.message;
                campaigns.value = errorResult;
            }
        )
    }

}
