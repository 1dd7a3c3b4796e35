/*
 * Fills a map-info bottom sheet whose content depends on whether the account counts as active.
 * Inactive accounts see a qualification message, with the campaign, hotspot and out sections
 * hidden. Active accounts see the words BLUE and RED colored inside the descriptions. The view
 * binding is valid from onCreateView until onDestroyView clears it, and the FAQ button opens the
 * Helpshift FAQ screen.
 */
package layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.helpshift.support.Support
import com.lanvira.drive.R
import com.lanvira.drive.databinding.BottomSheetMapInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.styleWord
import javax.inject.Inject
import models.AccountInfo
import repos.BeaconRepository

@AndroidEntryPoint
class MapInfoBottomSheetFragment : Hilt_MapInfoBottomSheetFragment() {
    @Inject
    lateinit var accountInfo: AccountInfo

    @Inject
    lateinit var beaconRepository: BeaconRepository

    private var binding: BottomSheetMapInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before the dialog is created, so the no-frame bottom-sheet theme takes
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMapInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isActive reads the status saved in preferences, not the in-memory driverStatus, and
        // PENDING_WRAP counts as inactive even when beacons exist.
        if (!accountInfo.isActive(beaconRepository.hasBeacons())) {
            binding?.apply {
                mapInfoTitle.text = getString(R.string.qualified)
                mapCampaignDescription.text = getString(R.string.campaign_answer)
                mapCampaignTitle.visibility = View.GONE
                mapHotspotTitle.visibility = View.GONE
                mapHotspotDescription.visibility = View.GONE
                mapOutTitle.visibility = View.GONE
                mapOutDescription.visibility = View.GONE
            }
        } else {
            // Only the first exact uppercase occurrence is colored; if the string resource lacks
            // the word, the text stays plain.
            binding?.mapCampaignDescription?.styleWord(
                "BLUE",
                requireActivity().getColor(R.color.campaign_blue)
            )
            binding?.mapHotspotDescription?.styleWord(
                "RED",
                requireActivity().getColor(R.color.campaign_red)
            )
        }
        requireView().findViewById<Button>(R.id.faq_button)!!.setOnClickListener {
            Support.showFAQs(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding views after its view is
        // destroyed.
        binding = null
    }
}
