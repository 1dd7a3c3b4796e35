/*
 * Hosts a Compose screen in a fragment that shows a list of photo requests and, once one is
 * picked, a detail view for it. The fragment owns a PhotoRequestViewModel and a CameraViewModel.
 * onStart passes the camera's mutable photo into the request view model's launch, and the Compose
 * tree switches on that view model's loading state. A saveable flag chooses between list and
 * detail, and leaving the detail reloads the list only when requiresListRefresh is set. The host
 * must be an AppCompatActivity, since both onDestroyView and the composable cast it.
 */
package Composables.photos

import Composables.components.FailedLoadView
import Composables.components.FakeNavigationToolbar
import Composables.components.camera.CameraViewModel
import Composables.components.loadingState.LoadingState
import Composables.components.loadingState.LoadingStateView
import Composables.photos.models.viewmodel.PhotoRequestViewModel
import Composables.photos.view.PhotoRequestList
import Composables.photos.view.PhotoRequestView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotoRequestFragment : Hilt_PhotoRequestFragment() {

    private val viewModel: PhotoRequestViewModel by viewModels()
    /**
     * Both view models are scoped to this fragment, so PhotoRequestView below gets the same camera
     * instance whose photo holder was handed to launch.
     */
    private val cameraViewModel: CameraViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes started again, so launch is called again on
        // every return to this screen, not only once.
        viewModel.launch(requireContext(), cameraViewModel.mutableCameraPhoto)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Restoring the support action bar assumes the host is an AppCompatActivity; the cast
        // throws otherwise.
        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val loadingState by viewModel.loadingState.collectAsState()
                // Starts on the list and survives configuration changes through rememberSaveable.
                var isPhotoRequestViewShowing  by rememberSaveable { mutableStateOf(false) }
                val activity = (activity as AppCompatActivity)

                when(loadingState) {
                    // A load that has not begun yet is shown the same way as one in progress.
                    LoadingState.NOTSTARTED, LoadingState.LOADING -> {
                        LoadingStateView(loadingState = loadingState)
                    }
                    LoadingState.ERROR -> {
                        FailedLoadView()
                    }
                    LoadingState.FINISHED -> {
                        // Falls back to "Photo Request" when nothing is selected or the selection
                        // has no type or description.
                        val title = viewModel.selectedPhotoRequest?.vehiclePhotoRequestType?.description ?: "Photo Request"

                        FakeNavigationToolbar(
                            activity = activity,
                            title = title,
                            showsOriginalActionBar = !isPhotoRequestViewShowing,
                            backButtonPressed = {
                                isPhotoRequestViewShowing = false
                                if (viewModel.requiresListRefresh.value) {
                                    viewModel.loadVehiclePhotoRequests()
                                }
                            }
                        ) {
                            // The list is hidden while the detail flag is set.
                            if (!isPhotoRequestViewShowing) {
                                // update runs before the flag is set, so the recomposed detail
                                // branch finds the request in selectedPhotoRequest.
                                PhotoRequestList(
                                    viewModel = viewModel,
                                    onClick = { photoRequest ->
                                        viewModel.update(photoRequest)
                                        isPhotoRequestViewShowing = true
                                    },
                                    modifier = Modifier
                                )
                            }

                            // The flag alone is not enough: if it is true while
                            // selectedPhotoRequest is null, neither the list nor the detail is
                            // drawn.
                            if (isPhotoRequestViewShowing && viewModel.selectedPhotoRequest != null) {
                                PhotoRequestView(
                                    onComplete = {
                                        isPhotoRequestViewShowing = false
                                        if (viewModel.requiresListRefresh.value) {
                                            // Uses the same refresh rule as the back button, so
                                            // finishing a request and backing out of one leave the
                                            // list in the same state.
                                            viewModel.loadVehiclePhotoRequests()
                                        }
                                    },
                                    viewModel = viewModel,
                                    cameraViewModel = cameraViewModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
