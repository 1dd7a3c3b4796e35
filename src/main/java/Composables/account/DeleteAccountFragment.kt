/*
 * Hosts the account deletion screen in a Compose-backed fragment whose state lives in a
 * Hilt-injected DeleteAccountViewModel. The view model is started in onStart, and the content
 * switches between the deletion view and its confirmation by reading showingConfirm.
 */
package Composables.account

import Composables.account.models.viewmodel.DeleteAccountViewModel
import Composables.account.view.DeleteAccountConfirm
import Composables.account.view.DeleteAccountView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountFragment : Hilt_DeleteAccountFragment() {

    private val viewModel by viewModels<DeleteAccountViewModel>()

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not only on first creation.
        viewModel.launch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a ComposeView instead of inflating a layout, so the whole screen is drawn by
        // Compose.
        return ComposeView(requireContext()).apply {
            setContent {
                if (viewModel.showingConfirm.value) {
                    DeleteAccountConfirm(viewModel)
                } else {
                    DeleteAccountView(viewModel)
                }
            }
        }
    }
}
