/*
 * Shows the earnings summary for one campaign day. onCreate reads the CampaignDay from the
 * fragment arguments and hands it to the view model before any view exists. onCreateView inflates
 * the data-bound layout and attaches the view model to it. onViewCreated wires the info button to
 * a dialog, and onDestroyView releases the binding, so the fragment holds a binding only between
 * view creation and view destruction.
 */
package ui.earnings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentCampaignDayBinding
import dagger.hilt.android.AndroidEntryPoint
import models.CampaignDay

@AndroidEntryPoint
class CampaignDaySummaryFragment : Hilt_CampaignDaySummaryFragment() {

    private val model : CampaignDaySummaryViewModel by viewModels()
    private var binding : FragmentCampaignDayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, setPageData is never called and the view model keeps its
        // defaults: empty names and "$0.00" amounts.
        arguments.let { data ->
            if (data !== null){
                // The cast throws if the stored value is absent or is not a CampaignDay.
                model.setPageData(requireContext(), data.getSerializable(CAMPAIGN_DAY) as CampaignDay)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentCampaignDayBinding>(
            inflater, R.layout.fragment_campaign_day, container, false)
        this.binding = binding
        // Setting the lifecycle owner lets the layout observe the view model's LiveData; without
        // it, values set after inflation would not reach the screen.
        binding?.lifecycleOwner = this
        binding?.dayData = model

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.infoButton?.setOnClickListener {
            displayMessage(getString(R.string.daily_summary), getString(R.string.daily_summary_description))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the reference stops the fragment from holding the destroyed view tree; the ?.
        // calls in the other methods then do nothing if it is reached after this point.
        binding = null
    }

    /**
     * Because the dialog is not cancelable, back presses and outside touches are ignored, so only
     * the OK button closes it.
     */
    private fun displayMessage(title: String, message: String){
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) {contentDialog, _->
                contentDialog.cancel()}.create().show()
    }

    companion object {
        // Argument key for the CampaignDay shown by this fragment
        const val CAMPAIGN_DAY = "CampaignDay"
    }
}
