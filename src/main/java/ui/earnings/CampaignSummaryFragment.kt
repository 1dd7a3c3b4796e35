package ui.earnings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentCampaignSummaryBinding

import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment class for showing the earnings summary for a Campaign Area.
 */
@AndroidEntryPoint
class CampaignSummaryFragment: Hilt_CampaignSummaryFragment() {

    /**
     * Set only when arguments exist. Without them, reading it in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var campaignAreaId: String
    /**
     * Nullable so the view hierarchy can be released in onDestroyView. Every later access goes
     * through ?. and does nothing once it is cleared.
     */
    private var binding: FragmentCampaignSummaryBinding? = null
    private val model: CampaignSummaryViewModel by viewModels()

    companion object {
        const val CAMPAIGN_AREA_ID = "campaignId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.arguments?.let {
            // The cast throws if the key is missing or holds a non-String value.
            campaignAreaId = it.getSerializable(CAMPAIGN_AREA_ID) as String
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_campaign_summary,
            container, false)

        // The view's lifecycle, so the binding stops observing when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.campaignData = model
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First load the data for the class.
        model.getEarnings(requireContext(), campaignAreaId)
        // Add the dividers to the view.
        addDividers()

        // Tied to viewLifecycleOwner so the observer is removed with the view, not kept until the
        // fragment is destroyed.
        model.campaign?.observe(viewLifecycleOwner) { result ->
            if(result.isSuccess) {
                val summary = result.data
                if(summary != null) {
                    // Header totals are filled in even when the week list turns out empty.
                    model.setPageData(requireContext(), summary)
                    // Make sure the data is not empty or null. If it is, show the no earnings.
                    if(!summary.campaignWeeks.isNullOrEmpty()) {
                        // Now, set up the campaign week recycler.
                        binding?.campaignEarningsRecycler?.adapter = CampaignSummaryAdapter(summary.campaignWeeks) { campaignWeek ->
                            model.handleItemClicked(parentFragmentManager, campaignWeek)
                        }
                        listVisible(true)
                    } else {
                        listVisible(false)
                    }
                } else {
                    listVisible(false)
                }
            } else {
                listVisible(false)
                // A failed result still hides the progress bar and shows the empty state before
                // the error toast appears.
                Toast.makeText(requireContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show()
            }
        }

        // Setup the info button.
        binding?.infoButton?.setOnClickListener {
            displayMessage(getString(R.string.campaign_summary),
                getString(R.string.campaign_summary_description))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Function to add dividers to the Campaign Week List.
     */
    private fun addDividers() {
        val dividerItemDecoration = DividerItemDecoration(
            binding?.campaignEarningsRecycler?.context,
            RecyclerView.VERTICAL
        )
        val dividerDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.vertical_divider, null)
        // Throws if the drawable resource cannot be loaded.
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        binding?.campaignEarningsRecycler?.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Function to show either the earnings list or the no earnings message.
     */
    private fun listVisible(displayList: Boolean) {
        // Runs for every outcome, so the spinner never stays up after a result arrives.
        binding?.campaignSummaryProgressBar?.visibility = View.GONE
        if(displayList) {
            binding?.noEarnings?.visibility = View.GONE
            binding?.campaignEarningsRecycler?.visibility = View.VISIBLE
        } else {
            binding?.campaignEarningsRecycler?.visibility = View.GONE
            binding?.noEarnings?.visibility = View.VISIBLE
        }
    }

    /**
     * Helper method for showing an alert dialog.
     */
    private fun displayMessage(title: String, message: String) {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Only the OK button closes the dialog; back and outside taps do not.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.cancel() }
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()
    }
}
