/*
 * Shows a loading view while a load has not started or is running, and a failure view on error.
 * FINISHED falls to the empty branch and draws nothing.
 */
package Composables.components.loadingState

import Composables.components.FailedLoadView
import Composables.components.LoadingView
import androidx.compose.runtime.Composable

@Composable
fun LoadingStateView(loadingState: LoadingState){
    when (loadingState) {
        LoadingState.NOTSTARTED, LoadingState.LOADING -> {
            LoadingView()
        }

        LoadingState.ERROR -> {
            FailedLoadView()
        }

        else -> {
        }
    }
}
