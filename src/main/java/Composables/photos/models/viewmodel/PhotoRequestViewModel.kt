/*
 * Backs the vehicle photo request screens: it loads the driver's photo requests, splits them into
 * due, expired and complete lists, and manages the four side photos of the selected request.
 * launch must run first, because it sets the lateinit context, datasource and camera flow that
 * later calls read. Selecting a request with update downloads its existing photos from S3. Each
 * photo the camera emits for the selected side is uploaded to S3 and then registered with the API.
 * Per-side progress lives in photosSubmitting, and resolveLoadingState turns it into the enabled
 * state of the take-photo and submit buttons.
 */
package Composables.photos.models.viewmodel

import Composables.components.loadingState.LoadingState
import Composables.photos.flows.VehiclePhotoRequestDatasource
import Composables.photos.flows.VehiclePhotoRequestRepository
import Composables.photos.models.CameraPhoto
import Composables.photos.models.PhotoLoadingState
import Composables.photos.models.PhotoSide
import Composables.photos.models.VehiclePhotoRequest
import Composables.photos.models.VehiclePhotoRequestPhoto
import Composables.photos.models.request.VehiclePhotoRequestCompleteContext
import Composables.photos.models.request.VehiclePhotoRequestPhotoContext
import Composables.photos.models.request.VehiclePhotoRequestRequestContext
import Composables.services.network.LanviraS3Retriever
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DriverApp
import java.time.LocalDateTime
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import utils.SessionManager

@HiltViewModel
class PhotoRequestViewModel @Inject constructor(
    private val sessionManager: SessionManager
) : ViewModel() {

    lateinit var context: Context
    internal lateinit var datasource: VehiclePhotoRequestDatasource
    lateinit var lastPhoto: MutableStateFlow<CameraPhoto?>
    /**
     * Counts the sides whose check is done, either because the request has no key for the side or
     * because its download callback ran. Reaching exactly 4 calls resolveLoadingState from the
     * setter before the new value is stored; resolveLoadingState does not read this count.
     */
    var photosChecked = 0
        set(newValue) {
            if (newValue == 4) {
                resolveLoadingState()
            }
            field = newValue
        }

    /**
     * Reads and writes go through mutablePhotosState, so assigning a new list is what notifies
     * photoRequestCardPhoto collectors. On a MutableStateFlow tryEmit always succeeds, and a list
     * equal to the current one emits nothing.
     */
    var photos: List<VehiclePhotoRequestPhoto>
        get() = mutablePhotosState.value
        set(newValue) {
            mutablePhotosState.tryEmit(newValue)
        }

    /**
     * Holds per-side upload and download progress and is backed by mutablePhotosSubmitting. Once
     * setupLoadingState has run, it holds one entry for each of the four sides.
     */
    var photosSubmitting: List<PhotoLoadingState>
        get() = mutablePhotosSubmitting.value
        set(newValue) {
            mutablePhotosSubmitting.tryEmit(newValue)
        }

    /**
     * The side the camera is shooting for; add drops every photo while this is null.
     */
    var selectedSide: MutableState<PhotoSide?> = mutableStateOf(null)
    var selectedPhotoRequest: VehiclePhotoRequest? = null

    private val s3Retriever = LanviraS3Retriever(Dispatchers.IO)
    /**
     * Tracks loading of the request list: LOADING while the repository flow runs, then FINISHED or
     * ERROR.
     */
    internal val _loadingState = MutableStateFlow(LoadingState.NOTSTARTED)
    val loadingState = _loadingState.asStateFlow()

    private val _sectionComplete = MutableStateFlow<List<VehiclePhotoRequest>>(emptyList())
    val sectionComplete: StateFlow<List<VehiclePhotoRequest>> = _sectionComplete

    private val _sectionDue = MutableStateFlow<List<VehiclePhotoRequest>>(emptyList())
    val sectionDue: StateFlow<List<VehiclePhotoRequest>> = _sectionDue

    private val _sectionExpired = MutableStateFlow<List<VehiclePhotoRequest>>(emptyList())
    val sectionExpired: StateFlow<List<VehiclePhotoRequest>> = _sectionExpired

    private val mutablePhotosState = MutableStateFlow<List<VehiclePhotoRequestPhoto>>(emptyList())
    val mutablePhotosSubmitting: MutableStateFlow<List<PhotoLoadingState>> =
        MutableStateFlow(emptyList())

    var isSubmitButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    var areTakePhotoButtonsEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set true after a photo is added or a request is completed, and set false when another
     * request is selected.
     */
    var requiresListRefresh = MutableStateFlow(false)

    fun launch(context: Context, cameraFlow: MutableStateFlow<CameraPhoto?>) {
        // The camera's photos are collected once: a new collector would get the last photo again
        // and upload it again.
        val isCollecting = this::lastPhoto.isInitialized
        lastPhoto = cameraFlow
        this.context = context
        // The datasource is rebuilt on every launch with the session token current at that moment.
        val sessionToken = sessionManager.getSessionToken(context) ?: ""
        datasource = VehiclePhotoRequestDatasource(Dispatchers.IO, sessionToken)
        loadVehiclePhotoRequests()
        if (!isCollecting) viewModelScope.launch {
            lastPhoto.collect {
                add(it)
            }
        }
    }

    fun loadVehiclePhotoRequests() {
        val sessionToken = sessionManager.getSessionToken(context) ?: ""
        // Only the first vehicle in the user's data is queried.
        val vehicleId = DriverApp.instance.userData?.vehicles?.firstOrNull()?.id ?: ""
        val requestContext = VehiclePhotoRequestRequestContext(sessionToken, vehicleId)
        val repository = VehiclePhotoRequestRepository(datasource, requestContext)
        _loadingState.value = LoadingState.LOADING
        viewModelScope.launch {
            repository.vehiclePhotoRequests
                // A failed answer (no data) emits nothing and would leave the spinner running.
                .onEmpty { _loadingState.value = LoadingState.ERROR }
                .catch {
                    // Any exception thrown upstream ends the load as ERROR and is logged.
                    _loadingState.value = LoadingState.ERROR
                    Log.e(
                        "UpdateBankInformationViewModel",
                        "caught thrown error $it"
                    )
                }
                .collect {
                    createListDatasource(it)
                }
        }
    }

    fun photoRequestCardPhoto(side: PhotoSide): Flow<CameraPhoto?> {
        // Each call builds a new flow, shared eagerly in viewModelScope, that starts at null. It
        // then holds the photo stored for side, or null while that side has none.
        return mutablePhotosState
            .map { photos.find { it.photoSide == side }?.cameraPhoto }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    fun photoRequestCardLoadingState (side: PhotoSide): Flow<LoadingState> {
       return mutablePhotosSubmitting
           .map { photosSubmitting ->
               if (photosSubmitting.isEmpty()) return@map LoadingState.NOTSTARTED
               // Lists built by setupLoadingState hold all four sides, and updateLoadingState only
               // maps entries, so the find matches once the list is non-empty. A list missing the
               // side would throw here.
               photosSubmitting.find { it.side == side }!!.loadingState
           }
    }

    fun add(photo: CameraPhoto?) {
        if (photo != null && selectedSide.value != null) {
            val containsKey = photos.any { it.photoSide == selectedSide.value }
            val vprPhoto = VehiclePhotoRequestPhoto(photo, selectedSide.value!!)
            // A photo for a side that already has one replaces it in place; otherwise it is
            // appended.
            if (containsKey) {
                if (photos.isNotEmpty()) {
                    if (photos.any { it.photoSide == vprPhoto.photoSide }) {
                        val oldPhoto = photos.first { it.photoSide == vprPhoto.photoSide }
                        // The replaced photo's S3 object is deleted in a background coroutine, and
                        // no result is awaited.
                        deleteFromS3(oldPhoto.cameraPhoto)
                    }
                }
                // A new list with the new photo for this side, so the side's card is told.
                mutablePhotosState.update {
                    it.map { if (it.photoSide == vprPhoto.photoSide) vprPhoto else it }
                }
            } else {
                photos = photos.plus(vprPhoto)
            }
            requiresListRefresh.value = true
            // The side shows LOADING and takes the new photo's id, which is also its S3 key, until
            // submitToS3 reports back.
            updateLoadingState(vprPhoto.photoSide, vprPhoto.cameraPhoto.id, LoadingState.LOADING)
            viewModelScope.launch {
                submitToS3(vprPhoto)
            }
        }
    }

    fun update(request: VehiclePhotoRequest) {
        // ignore re-selecting the request that is already shown
        if (this.selectedPhotoRequest == request) return
        // All per-request state is cleared before downloading, so photos and counts from the
        // previous request do not mix in. Sides start as NOTSTARTED with the request's keys as
        // ids.
        this.selectedPhotoRequest = request
        setupLoadingState(LoadingState.NOTSTARTED)
        photosChecked = 0
        photos = ArrayList()
        isSubmitButtonEnabled.value = false
        areTakePhotoButtonsEnabled.value = false
        requiresListRefresh.value = false
        downloadImages()
    }

     fun createListDatasource(requests: List<VehiclePhotoRequest>) {
        // An empty result finishes loading without touching the sections, so lists from an earlier
        // load stay as they were.
        if (requests.isEmpty()) {
            _loadingState.value = LoadingState.FINISHED
            return
        }

        // A complete request goes only to sectionComplete, even when expired. An incomplete one
        // goes to sectionDue or sectionExpired by comparing now with its expiration date. For
        // example, an incomplete request that expired yesterday lands in sectionExpired. Each list
        // puts the latest due date first.
        _sectionDue.value = requests
            .filter {
                val isExpired = LocalDateTime.now() > it.expirationDate()
                return@filter !(isExpired || it.complete)
            }
            .sortedByDescending { it.dueDate() }


        _sectionExpired.value = requests
            .filter {
                val isExpired = LocalDateTime.now() > it.expirationDate()
                return@filter isExpired && !it.complete
            }
            .sortedByDescending { it.dueDate() }

        _sectionComplete.value = requests
            .filter { it.complete }
            .sortedByDescending { it.dueDate() }

        _loadingState.value = LoadingState.FINISHED
    }

    /*
    *
    * downloads all images from s3
    *
    * Saves each downloaded image to the list of VehiclePhotoRequestPhotos
    *
    * called when view in  section is selected
    */
    private fun downloadImages () {
        // Maps the S3 keys of the four sides of the selected request. A side without a key maps to
        // an empty string and is counted as checked without a download.
        mapOf(
            PhotoSide.FRONT to (selectedPhotoRequest?.photoFront ?: ""),
            PhotoSide.DRIVER to (selectedPhotoRequest?.photoDriver ?: ""),
            PhotoSide.BACK to (selectedPhotoRequest?.photoBack ?: ""),
            PhotoSide.PASSENGER to (selectedPhotoRequest?.photoPassenger ?: "")
        )
            // increment the amount of photos checked if null
            .filter {
                val isNull = it.value == null
                if (isNull) photosChecked += 1
                !isNull
            }

            // increment the amount of photos checked if empty
            .filter {
                val isEmpty = it.value == ""
                if (isEmpty) photosChecked += 1
                !isEmpty
            }

            .also {
                // Example: a request with only front and back keys leaves photosChecked at 2 here,
                // so every side is set LOADING and two downloads start. The keyless sides stay
                // LOADING until both callbacks bring the count to 4 and resolveLoadingState resets
                // them to NOTSTARTED. With no keys at all, the count reaches 4 in the filter and
                // no side is set LOADING.
                if (photosChecked == 4) {
                    resolveLoadingState()
                    return@downloadImages
                }
                setupLoadingState(LoadingState.LOADING)
                it.forEach { photo ->
                    val photoSide = photo.key
                    // not possible to be null, we check this above
                    val s3Key = photo.value!!
                    downloadImage(s3Key, photoSide)
                }
            }
    }

    private fun downloadImage (s3Key: String, photoSide: PhotoSide) {
        viewModelScope.launch {
            // The result arrives through the callback. A null bitmap marks the side ERROR;
            // otherwise the side becomes FINISHED and the photo joins photos with its S3 key as
            // id. Either way the side counts as checked.
            s3Retriever.getImage(s3Key, "example-vehicle-verification-photos") { imageBitmap ->
                // store the downloaded image in our local list
                if (imageBitmap != null) {
                    updateLoadingState(
                        photoSide = photoSide,
                        newId = null,
                        newLoadingState = LoadingState.FINISHED
                    )
                    val vprPhoto =
                        VehiclePhotoRequestPhoto( CameraPhoto(s3Key, imageBitmap), photoSide)
                    photos = photos.plus(vprPhoto)
                } else {
                    updateLoadingState(
                        photoSide = photoSide,
                        newId = null,
                        newLoadingState = LoadingState.ERROR
                    )
                }
                photosChecked += 1
                // Resolves when all four sides hold a photo. photosChecked reaching 4 resolves
                // too, so both may run for the same request.
                if (photos.size == 4) {
                    resolveLoadingState()
                }
            }
        }
    }

    private fun deleteFromS3(photo: CameraPhoto) {
        viewModelScope.launch {
            s3Retriever.deleteImage(photo.id, "example-vehicle-verification-photos")
        }
    }

    /* called when a user adds photo
    *
    * submits to s3 and adds photo to api
    */
    private suspend fun submitToS3(vprPhoto: VehiclePhotoRequestPhoto) {
        // The upload runs in its own coroutine, so this function returns before putImage reports.
        viewModelScope.launch {
            s3Retriever.putImage(
                vprPhoto.cameraPhoto.id,
                "example-vehicle-verification-photos",
                vprPhoto.cameraPhoto.data
            ) {
                // A failed upload marks the side ERROR and sends nothing to the API.
                if (!it) {
                    updateLoadingState(
                        photoSide = vprPhoto.photoSide,
                        newId = null,
                        newLoadingState = LoadingState.ERROR
                    )
                    return@putImage
                }
                // The token is read through the application context rather than the stored
                // context.
                val sessionToken =
                    sessionManager.getSessionToken(DriverApp.instance.applicationContext) ?: ""

                // selectedPhotoRequest must still be set when the upload finishes, or the !!
                // throws.
                val photoContext = VehiclePhotoRequestPhotoContext(
                    sessionToken,
                    selectedPhotoRequest!!.id,
                    vprPhoto.photoSide,
                    vprPhoto.cameraPhoto.id
                )

                viewModelScope.launch {
                    val response = datasource.addPhoto(photoContext)
                    // The API reports success as 1, and only then is the side marked FINISHED.
                    val successful = response.success == 1
                    if (successful) {
                        updateLoadingState(
                            photoSide = vprPhoto.photoSide,
                            newId = null,
                            newLoadingState = LoadingState.FINISHED
                        )
                        // With four photos present, resolveLoadingState can enable submit once
                        // every side is FINISHED.
                        if (photos.size == 4) {
                            resolveLoadingState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the API to mark the selected request complete, so selectedPhotoRequest must be set. On
     * success, requiresListRefresh is raised before completion(true) runs.
     */
    fun complete(completion: (Boolean) -> Unit) {
        val sessionToken =
            sessionManager.getSessionToken(DriverApp.instance.applicationContext) ?: ""
        val context = VehiclePhotoRequestCompleteContext(
            sessionToken,
            selectedPhotoRequest!!.id
        )
        viewModelScope.launch {
            val response = datasource.completePhotoRequest(context)
            val successful = response.success == 1

            // completion is told the outcome: true on success, false otherwise.
            if (successful) {
                requiresListRefresh.value = true
                completion(true)
            } else {
                completion(false)
            }
        }
    }

    private fun setupLoadingState(state: LoadingState) {
        // Rebuilds the list with one entry per side, all in the same state, using the side's S3
        // key, or an empty string, as id.
        photosSubmitting = listOf(
            PhotoLoadingState(
                PhotoSide.DRIVER, selectedPhotoRequest?.photoDriver ?: "", state
            ),
            PhotoLoadingState(
                PhotoSide.PASSENGER, selectedPhotoRequest?.photoPassenger ?: "", state
            ),
            PhotoLoadingState(
                PhotoSide.FRONT, selectedPhotoRequest?.photoFront ?: "", state
            ),
            PhotoLoadingState(
                PhotoSide.BACK, selectedPhotoRequest?.photoBack ?: "", state
            ),
        )
    }

    /**
     * Replaces only the entry for photoSide and keeps its id when newId is null. update applies
     * the change to whatever list is current at that moment.
     */
    internal fun updateLoadingState(
        photoSide: PhotoSide,
        newId: String?,
        newLoadingState: LoadingState
    ) {
        mutablePhotosSubmitting.update {
            it.map {
                if (it.side == photoSide) {
                    it.copy(side = it.side, id = newId ?: it.id, loadingState = newLoadingState)
                } else {
                    it
                }
            }
        }
    }

    // enables the take-photo buttons and, once all four photos are finished, the submit button,
    // unless the selected request is complete or expired
    internal fun resolveLoadingState() {
        // A request counts as expired only when it sits in sectionExpired, which holds only
        // incomplete requests, so a complete request is blocked through isComplete instead.
        val isExpired = sectionExpired.value.any { it == selectedPhotoRequest }
        val isComplete = selectedPhotoRequest?.complete ?: false
        areTakePhotoButtonsEnabled.value = !(isComplete || isExpired)
        // Every side still LOADING when this runs is set back to NOTSTARTED, for example sides
        // that had no key in downloadImages.
        mutablePhotosSubmitting.value
            .filter { it.loadingState == LoadingState.LOADING }
            .forEach {
                updateLoadingState(
                    photoSide = it.side,
                    newId = null,
                    newLoadingState = LoadingState.NOTSTARTED
                )
            }
        photosSubmitting
            .filter {
                it.loadingState == LoadingState.FINISHED
            }
            // double check we have four
            .also {
                // Example: three FINISHED sides and one ERROR give 3, so submit is left unchanged.
                // Only with four FINISHED sides is submit enabled, and only if the request is
                // neither complete nor expired.
                if (it.size == 4) {
                    isSubmitButtonEnabled.value = !(isComplete || isExpired)
                }
            }

    }

    /**
     * True when the selected request is in sectionExpired; complete requests never are.
     */
    fun showsExpiredMessage(): Boolean =
        sectionExpired.value.any { it == selectedPhotoRequest }
}
