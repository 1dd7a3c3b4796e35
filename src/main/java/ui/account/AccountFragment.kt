/*
 * Shows the signed-in user's account page and hands its actions to AccountViewModel. onCreateView
 * gives the view model its user data and inflates the data-bound layout; onViewCreated wires each
 * button to a view-model handler and observes two LiveData results. Redeeming a code makes the
 * whole window ignore touches and shows a progress bar until the redeemedCode result arrives. A
 * modal dialog then reports the outcome and clears the input. The binding exists only between
 * onCreateView and onDestroyView, which is why every access to it is null-checked.
 */
package ui.account

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.DriverApp
import com.bumptech.glide.Glide
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import models.UserData

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    companion object {
        const val USERDATA_KEY = "accountUserData"
    }

    private val model: AccountViewModel by viewModels()

    private var binding: FragmentAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The app-wide user data is used first. When it is null, the copy written in
        // onSaveInstanceState is used instead; with neither, the page shows no user.
        DriverApp.instance.userData?.let {
            model.setUserData(it)
        } ?: kotlin.run {
            (savedInstanceState?.getSerializable(USERDATA_KEY) as UserData?)?.let { model.setUserData(it) }
        }

        binding = FragmentAccountBinding.inflate(inflater, container, false).apply {
            // Lets the layout's bindings follow LiveData only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            userInfo = model.userInfo
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(requireContext())
            .load(model.getUserImageUrl())
            .placeholder(R.drawable.blankman)
            .into(binding?.userImage as ImageView)

        binding?.logoutButton?.setOnClickListener {
            model.handleLogoutButton(requireActivity() as LoggedInNavigationActivity)
        }

        // A null value is skipped. A failed response hides the redeem progress bar and shows its
        // error message; a successful one only hides the bar.
        model.backgroundCheckUrl.observe(viewLifecycleOwner) { response ->
            response?.run {
                binding?.redeemCodeProgress?.visibility = View.GONE
                if (!this.isSuccess) {
                    displayMessage(getString(R.string.redeem_error_title), getErrorMessage())
                }
            }
        }

        binding?.updateAccountContainer?.setOnClickListener {
            model.handleUpdateAccountClick(parentFragmentManager)
        }

        binding?.updateVehicleContainer?.setOnClickListener {
            model.handleUpdateVehicleClick(parentFragmentManager)
        }

        binding?.redeemButton?.setOnClickListener {
            // The keyboard is hidden, using this view's window token, before the progress bar or a
            // dialog appears.
            val inputMgr = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMgr?.hideSoftInputFromWindow(view.windowToken, 0)

            // A true result means a redeem request was started. The window then stays untouchable
            // until the redeemedCode observer clears the flag.
            if (model.handleRedeemButton(requireContext(), binding?.redeemEdit?.text.toString())) {
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                binding?.redeemCodeProgress?.visibility = View.VISIBLE
            }
        }

        // Enables the redeem button once the field holds non-blank text; nothing here disables it
        // again when the text is cleared.
        binding?.redeemEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s.toString().run {
                    if (isNotBlank()) {
                        binding?.redeemButton?.isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        model.redeemedCode.observe(viewLifecycleOwner) { response ->
            response?.run {
                binding?.redeemCodeProgress?.visibility = View.GONE
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                if (this.isSuccess) {
                    displayMessage(getString(R.string.success_title), getString(R.string.redeem_success_message))
                } else {
                    displayMessage(getString(R.string.redeem_error_title), getErrorMessage())
                }

                // Resetting to null keeps a re-created view, which observes the same view model
                // again, from showing this result's dialog a second time, because null values are
                // skipped above.
                model.redeemedCode.value = null
            }
        }

        binding?.viewTos?.setOnClickListener {
            model.handleToSClick(childFragmentManager)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current user data so that onCreateView can restore it when
        // DriverApp.instance.userData is null.
        outState.putSerializable(USERDATA_KEY, model.getUserData())
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog; only OK closes it, and OK also
     * empties the redeem field for the next code.
     */
    private fun displayMessage(title: String, message: String?) {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, id ->
                dialog.cancel()
                binding?.redeemEdit?.text = null
            }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
