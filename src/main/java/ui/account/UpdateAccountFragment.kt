/*
 * Shows the account details bound from the view model and lets the user edit first name, last name
 * and phone. The update button hides the keyboard, asks validateUpdateAccount which fields fail,
 * marks them, and calls handleUpdateAccount only when none fail. Its result arrives through
 * updateAccountListener and appears in a dialog. The bank, password and delete-account rows each
 * pass the parent fragment manager to the view model.
 */
package ui.account

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentUpdateAccountBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateAccountFragment : Hilt_UpdateAccountFragment() {

    private val model: UpdateAccountViewModel by viewModels()

    private var binding: FragmentUpdateAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpdateAccountBinding.inflate(inflater, container, false).apply {
            // Lets the layout's bindings observe LiveData values with the view's lifecycle rather
            // than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            userInfo = model.accountInfo
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.updateAccount?.setOnClickListener {
            // The cast allows null, so a missing service just skips hiding the keyboard.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            handleUpdateAccountClick()
        }

        // "success" or the API error text; reset to null once shown so a recreated view does not
        // show it again.
        model.updateAccountListener.observe(viewLifecycleOwner) { result ->
            result?.let {
                // Progress hides for both outcomes, and the null written back below skips this
                // block through let.
                binding?.updateAccountProgress?.visibility = View.GONE
                if (it == "success") {
                    displayMessage(getString(R.string.success_title), null)
                } else {
                    displayMessage(getString(R.string.error), it)
                }
                model.updateAccountListener.value = null
            }
        }

        binding?.updateBankContainer?.setOnClickListener {
            model.handleBankingClick(parentFragmentManager)
        }

        binding?.updatePasswordContainer?.setOnClickListener {
            model.handleUpdatePassword(parentFragmentManager)
        }

        binding?.deleteAccountContainer?.setOnClickListener {
            model.handleDeleteAccount(parentFragmentManager)
        }
    }

    private fun handleUpdateAccountClick() {
        // Returns if the view is gone; the local val shadows the field so the lines below need no
        // null checks.
        val binding = binding ?: return
        val firstName = binding.firstName.text.toString()
        val lastName = binding.lastName.text.toString()
        val phone = binding.phone.text.toString()

        // Clearing first removes errors from an earlier attempt on fields that now pass.
        binding.firstName.error = null
        binding.lastName.error = null
        binding.phone.error = null
        // Each returned field marks one input: a result holding FIRST_NAME and PHONE sets two
        // errors and sends nothing.
        val errors = model.validateUpdateAccount(firstName, lastName, phone)
        errors.forEach {
            when (it) {
                RequiredAccountUpdateField.FIRST_NAME -> binding.firstName.error = getString(R.string.error_field_required)
                RequiredAccountUpdateField.LAST_NAME -> binding.lastName.error = getString(R.string.error_field_required)
                RequiredAccountUpdateField.PHONE -> binding.phone.error = getString(R.string.phone_error)
            }
        }

        if (errors.isEmpty()) {
            binding.updateAccountProgress.visibility = View.VISIBLE
            model.handleUpdateAccount(requireContext(), firstName, lastName, phone, binding.gigWorker.isChecked)
        }
    }

    /**
     * Not cancelable, so only OK closes it; a null message shows the title alone.
     */
    private fun displayMessage(title: String, message: String?) {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.cancel() }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
