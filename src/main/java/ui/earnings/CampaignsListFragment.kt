/*
 * Shows the driver's campaigns in a list and opens a campaign's summary when a row is tapped.
 * onViewCreated asks the view model to fetch, then observes three LiveData sources. Repository
 * results with an error, or a null result, show an error dialog and hide the list. Other results
 * go through model.handleCampaignData, which posts a merged list to model.campaigns, and that
 * observer builds the adapter.
 */
package ui.earnings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentCampaignsListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CampaignsListFragment : Hilt_CampaignsListFragment(R.layout.fragment_campaigns_list) {

  /**
   * Holds views only between onCreateView and onDestroyView; the null-checked uses below do
   * nothing once it is cleared.
   */
  private var binding: FragmentCampaignsListBinding? = null
  private val model: CampaignsListViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentCampaignsListBinding.inflate(inflater, container, false)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val context = requireContext()
    // Starts the fetch; results arrive only through the repository LiveData observed below.
    model.getCampaigns(context)
    addDividers()

    // A null value counts as an unknown network error rather than as an empty list.
    model.campaignsRepository.campaigns.observe(viewLifecycleOwner) { campaignListData ->
      if (campaignListData != null) {
        val error = campaignListData.errorMessage
        if (error != null) {
          displayMessage(getString(R.string.error), error)
          listVisible(false)
        } else {
          // Note: The results will be handled by the model.campaigns observer.
          model.handleCampaignData(campaignListData)
        }
      } else {
        displayMessage(
          getString(R.string.error), getString(R.string.unknown_network_error))
        listVisible(false)
      }
    }

    model.campaigns.observe(viewLifecycleOwner) { campaigns ->
      if (campaigns != null && campaigns.isNotEmpty()) {
        listVisible(true)
        // Every emission builds a new adapter; taps on rows with a blank area id are ignored.
        binding?.campaignsList?.adapter =
          CampaignsListAdapter(campaigns) { campaignAreaId ->
            if (campaignAreaId.isNotBlank()) {
              model.handleCampaignChoice(parentFragmentManager, campaignAreaId)
            }
          }
      } else {
        listVisible(false)
      }
    }

    // Null values are ignored, so clearing the error does not change the screen.
    model.error.observe(viewLifecycleOwner) { error ->
      if (error != null) {
        listVisible(false)
        displayMessage(getString(R.string.error), error)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * Adds a divider between list items.
   */
  private fun addDividers() {
    val dividerItemDecoration = DividerItemDecoration(
      binding?.campaignsList?.context,
      DividerItemDecoration.VERTICAL
    )
    val drawable =
      ResourcesCompat.getDrawable(
        resources, R.drawable.vertical_divider, null)
    // The divider drawable must exist; a null result throws here.
    drawable!!.let { dividerItemDecoration.setDrawable(it) }
    binding?.campaignsList?.addItemDecoration(dividerItemDecoration)
  }

  private fun displayMessage(title: String, message: String) {
    // Not cancelable, so only the OK button closes the dialog.
    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
    builder
      .setCancelable(false)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(R.string.ok) { dialog, _ ->
        dialog?.cancel()
      }

    val alertDialog = builder.create()
    alertDialog.show()
  }

  private fun listVisible(isVisible: Boolean) {
    // The progress bar is hidden on every outcome, so each result or error path ends the loading
    // state.
    binding?.campaignsSummaryProgressBar?.visibility = View.GONE
    if (isVisible) {
      binding?.noCampaigns?.visibility = View.GONE
      binding?.campaignsList?.visibility = View.VISIBLE
    } else {
      binding?.campaignsList?.visibility = View.GONE
      binding?.noCampaigns?.visibility = View.VISIBLE
    }
  }
}
