/*
 * Mutable record of one photo's loading progress, keyed by side and identifier.
 */
package Composables.photos.models

import Composables.components.loadingState.LoadingState

data class PhotoLoadingState (
    var side: PhotoSide,
    var id: String,
    var loadingState: LoadingState
)
