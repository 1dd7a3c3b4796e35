/*
 * Shows one campaign week's earnings summary. onCreate hands the CampaignWeek from the arguments
 * to the view model, and the data-bound layout displays that view model's LiveData fields.
 * onViewCreated then fills the recycler with the week's days, where a tap asks the view model to
 * open that day's screen. The view model must receive the week before onViewCreated reads the
 * lateinit model.campaignWeek.
 */
package ui.earnings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentCampaignWeekBinding
import dagger.hilt.android.AndroidEntryPoint
import models.CampaignWeek

@AndroidEntryPoint
class CampaignWeekSummaryFragment: Hilt_CampaignWeekSummaryFragment() {

    companion object {
        /**
         * Argument key under which the caller stores the serialized CampaignWeek.
         */
        const val CAMPAIGN_WEEK = "CampaignWeek"
    }

    private val model: CampaignWeekSummaryViewModel by viewModels()
    /**
     * Held only between onCreateView and onDestroyView, and the safe calls below tolerate it being
     * null.
     */
    private var binding: FragmentCampaignWeekBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Runs again whenever the fragment is recreated, rewriting the view model's fields
            // from the same arguments.
            model.setPageData(requireContext(), requireArguments().getSerializable(CAMPAIGN_WEEK) as CampaignWeek)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_week, container, false)
        // Lets the layout observe the view model's LiveData fields and refresh when they change.
        binding?.lifecycleOwner = this
        binding?.weekData = model
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDividers()
        // With no days, no adapter is set and the list stays empty.
        model.campaignWeek.campaignDays?.let {
            binding?.weekEarningsRecycler?.adapter = CampaignWeekAdapter(it) {
                model.handleItemClicked(parentFragmentManager, it)
            }
        }
        binding?.infoButton?.setOnClickListener {
            val title = getString(R.string.weekly_summary)
            val message = getString(R.string.weekly_summary_description)
            displayMessage(title, message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun addDividers() {
        val dividerItemDecoration = DividerItemDecoration(binding?.weekEarningsRecycler?.context,
                DividerItemDecoration.VERTICAL).apply {
            // Throws if the divider drawable cannot be loaded.
            setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vertical_divider, null)!!)
        }
        binding?.weekEarningsRecycler?.addItemDecoration(dividerItemDecoration)
    }

    private fun displayMessage(title: String, message: String) {
        // Not cancelable, so only the OK button closes it.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int -> dialogInterface.cancel() }.create()
        alertDialog.show()
    }
}
