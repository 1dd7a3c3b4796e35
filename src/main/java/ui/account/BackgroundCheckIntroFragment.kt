/*
 * Runs the background check intro screen. Tapping the start button either asks the view model for
 * a new consent link or opens the stored one. The view model makes the network call and swaps in
 * the check page, then reports the outcome through backgroundCheckUrl. This fragment observes that
 * value to hide the progress bar and to show any error in a dialog. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ui.account

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentBackgroundCheckIntroBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackgroundCheckIntroFragment : Hilt_BackgroundCheckIntroFragment() {

    private val model: BackgroundCheckIntroViewModel by viewModels()
    /**
     * This is non-null only while the view exists, so every use goes through ?. and does nothing
     * once onDestroyView has cleared it.
     */
    private var binding: FragmentBackgroundCheckIntroBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBackgroundCheckIntroBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.startBgCheck?.setOnClickListener {
            handleBgCheckClick()
        }
        // The starting null means there is no reply yet, and it is skipped. Any reply, success or
        // failure, hides the spinner, but only a failed one shows a dialog. A successful reply
        // adds nothing here.
        model.backgroundCheckUrl.observe(viewLifecycleOwner) {
            it?.let { response ->
                binding?.bgCheckIntroProgress?.visibility = View.GONE
                if (!response.isSuccess) {
                    displayMessage(getString(R.string.redeem_error_title), response.getErrorMessage())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleBgCheckClick() {
        // With no user data this is true, so a new link is requested. Otherwise the stored url is
        // reused, and a null or blank one gives the alert instead of opening a page.
        if (model.createNewBgCheckUrl()) {
            binding?.bgCheckIntroProgress?.visibility = View.VISIBLE
            model.createNewBgCheck(requireContext(), parentFragmentManager)
        } else {
            val bgCheckUrl = model.getExistingBgCheckUrl()
            if (bgCheckUrl.isNullOrBlank()) {
                displayMessage(getString(R.string.alert), getString(R.string.bg_check_alert))
            } else {
                model.loadExistingBgCheck(parentFragmentManager, bgCheckUrl)
            }
        }
    }

    /**
     * The dialog is non-cancelable, so only the OK button closes it.
     */
    private fun displayMessage(title: String, message: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.cancel() }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
