/*
 * Shows a Compose screen inside a fragment that follows the view model's loading state:
 * onCreateView builds the view, onStart starts the view model, and the screen switches between
 * loading, error and address content as that state changes.
 */
package Composables.account

import Composables.account.models.viewmodel.UpdateBankInformationViewModel
import Composables.components.FailedLoadView
import Composables.components.LoadingView
import Composables.components.loadingState.LoadingState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateBankInformationFragment : Hilt_UpdateBankInformationFragment() {

    private val viewModel: UpdateBankInformationViewModel by viewModels<UpdateBankInformationViewModel>()

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from the background, so launch can be called
        // more than once.
        viewModel.launch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Reading the collected state here makes the content recompose each time the state
                // changes.
                val loadingState by viewModel.loadingState.collectAsState()
                when (loadingState) {
                    LoadingState.LOADING -> LoadingView()
                    LoadingState.ERROR ->  FailedLoadView()
                    // onCreateView runs before onStart calls launch, so NOTSTARTED shows the
                    // loading view rather than a blank screen.
                    LoadingState.NOTSTARTED -> LoadingView()
                    else -> AddressSection(viewModel)
                }
            }
        }
    }

}
