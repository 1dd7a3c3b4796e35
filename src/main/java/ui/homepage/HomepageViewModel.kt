/*
 * Holds the home screen's state and handles its user actions. It picks a beacon or audit mode,
 * fills earnings and mileage LiveData from a campaign summary, drives the injected map, and opens
 * the screen for the driver's pending task. onResume re-checks the session, then rebuilds
 * homeState from the mode, the approval flag, the beacon connection and the driver status.
 * setBeaconPageData and setAuditPageData change the values that updateHomeUI reads, so they must
 * run before it for the new state to show them. handleTaskClick reads driverState from the last
 * homeState, so a click before any updateHomeUI does nothing.
 */
package ui.homepage

import Composables.photos.PhotoRequestFragment
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import components.GMap
import components.PreferencesWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import layout.MapInfoBottomSheetFragment
import layout.ScheduleDetailFragment
import layout.ScheduleEmptyFragment
import layout.ScheduleInstallFragment
import models.AccountInfo
import models.CAVStatus
import models.CampaignListData
import models.CurrentSummary
import models.UserData
import repos.BeaconRepository
import repos.CampaignSummaryRepository
import repos.CampaignsRepository
import repos.LocationRepository
import ui.account.BackgroundCheckIntroFragment
import ui.account.SignFragment
import utils.SessionManager

@HiltViewModel
class HomepageViewModel
@Inject
constructor(
    private val sessionManager: SessionManager,
    private val preferencesWrapper: PreferencesWrapper,
    val accountInfo: AccountInfo,
    val beaconRepository: BeaconRepository,
    val map: GMap,
    val locationRepository: LocationRepository,
    val campaignSummaryRepository: CampaignSummaryRepository,
    val campaignsRepository: CampaignsRepository,
) : ViewModel() {
    // Set only when the session check in onResume returns non-null data; since it is lateinit,
    // reading it before then throws.
    lateinit var userData: UserData
    // The starting mode is decided once, at construction, by passing whether beacons exist to the
    // account's active check; setBeaconPageData and setAuditPageData overwrite it later.
    var userType: UserType =
        if (accountInfo.isActive(beaconRepository.hasBeacons())) {
            UserType.BEACON_USER
        } else {
            UserType.AUDIT_USER
        }
    // Changed only by setAuditPageData and copied into each new HomepageState; it stays false
    // until an audit summary carries an approval value.
    private var isApproved: Boolean = false
    // Shows a zero amount until a summary reports positive lifetime earnings; zero or negative
    // earnings never replace it.
    private val _driveEarnings = MutableLiveData<String>().apply {
        value = "$0.00"
    }
    private val _campaignMilesDriven = MutableLiveData<Int>().apply {
        value = 0
    }
    private val _campaignMilesMax = MutableLiveData<Int>().apply {
        value = 0
    }
    private val _hotspotMilesDriven = MutableLiveData<Int>().apply {
        value = 0
    }
    private val _hotspotMilesMax = MutableLiveData<Int>().apply {
        value = 0
    }

    val driveEarnings: LiveData<String>
        get() = _driveEarnings

    val campaignMilesDriven: LiveData<Int>
        get() = _campaignMilesDriven

    val campaignMilesMax: LiveData<Int>
        get() = _campaignMilesMax

    val hotspotMilesDriven: LiveData<Int>
        get() = _hotspotMilesDriven

    val hotspotMilesMax: LiveData<Int>
        get() = _hotspotMilesMax

    // updateHomeUI replaces it whole; handleTaskClick reads its driverState to choose a task
    // screen.
    val homeState = MutableLiveData<HomepageState>()

    // The activity must be a LoggedInNavigationActivity or the cast throws. The UI is rebuilt
    // inside the session-check callback, so homeState updates even when the check yields no user
    // data, and the previous userData is kept.
    fun onResume(
        context: Context,
        activity: FragmentActivity,
    ) {
        (activity as LoggedInNavigationActivity).setOnHomeFragment(true)
        sessionManager.checkSessionAuth(context, false, false) {
            it?.let {
                this.userData = it
            }
            updateHomeUI(context)
        }
    }

    fun handleMapReady(
        activity: FragmentActivity,
        fusedLocationProviderClient: FusedLocationProviderClient,
        googleMap: GoogleMap?,
    ) {
        // The map is initialized before either branch uses it; beacon users then load campaign
        // data, and audit users get the map's goHome.
        map.initializeMap(activity, fusedLocationProviderClient, googleMap)
        if (userType == UserType.BEACON_USER) {
            getCampaignData(activity)
        } else {
            map.goHome(activity)
        }
    }

    fun getCampaignData(context: Context) {
        campaignsRepository.getCampaigns(context)
    }

    fun setCampaignAreas(campaignListData: CampaignListData) {
        // Only the first active campaign's area is shown, and location tracking is turned off
        // first; a null or empty active list leaves the map unchanged.
        campaignListData.campaigns?.active?.let { activeCampaigns ->
            if (activeCampaigns.isNotEmpty()) {
                map.trackLocation = false
                map.setCampaignAreas(activeCampaigns[0].campaignArea)
            }
        }
    }

    fun handleMyLocationClick(context: Context) {
        map.goHome(context)
    }

    fun handleMapInfoClick(fragmentManager: FragmentManager) {
        val mapInfoBottomSheet = MapInfoBottomSheetFragment()
        mapInfoBottomSheet.show(fragmentManager, "MapInfoBottomSheetFragment")
    }

    // Builds a new state snapshot; the beacon connection is read at call time, while mode and
    // approval keep whatever the last page-data call set.
    fun updateHomeUI(context: Context) {
        homeState.value =
            HomepageState(
                context,
                userType,
                isApproved,
                beaconRepository.isBeaconConnected(),
                accountInfo.driverStatus,
            )
    }

    // Forces beacon mode, then copies each non-null summary field; missing fields keep their
    // previous values, and miles are narrowed with toInt.
    fun setBeaconPageData(
        context: Context,
        summary: CurrentSummary?,
    ) {
        userType = UserType.BEACON_USER
        summary?.lifetimeEarnings?.let {
            if (it > 0) {
                val earnings = context.getString(R.string.formatted_dollars, it)
                _driveEarnings.value = earnings
            }
        }
        summary?.campaignMiles?.let {
            _campaignMilesDriven.value = it.toInt()
        }
        summary?.campaignMilesMax?.let {
            _campaignMilesMax.value = it.toInt()
        }
        summary?.hotspotMiles?.let {
            _hotspotMilesDriven.value = it.toInt()
        }
        summary?.hotspotMilesMax?.let {
            _hotspotMilesMax.value = it.toInt()
        }
    }

    // Forces audit mode; isApproved changes only when the summary's approval value is present.
    fun setAuditPageData(summary: CurrentSummary?) {
        userType = UserType.AUDIT_USER
        summary?.approved?.let {
            isApproved = summary.isApproved
        }
    }

    // Each pending-task branch first tells the activity it has left the home fragment, then opens
    // that task's screen; REMOVAL_REQUIRED reuses the schedule flow, and any other status or a
    // missing state does nothing.
    fun handleTaskClick(context: Context, activity: FragmentActivity, fragmentManager: FragmentManager) {
        when (homeState.value?.driverState) {
            CAVStatus.PENDING_SIGNATURE -> {
                Log.d("HomepageFragment", "PENDING_SIGNATURE CLICKED!!")
                (activity as LoggedInNavigationActivity).setOnHomeFragment(false)
                handleSignatureTaskClick(context, fragmentManager)
            }
            CAVStatus.PENDING_BACKGROUND -> {
                Log.d("HomepageFragment", "PENDING_BACKGROUND CLICKED!!")
                (activity as LoggedInNavigationActivity).setOnHomeFragment(false)
                handleBackgroundTaskClick(fragmentManager)
            }
            CAVStatus.PENDING_PHOTOS -> {
                Log.d("HomepageFragment", "PENDING_PHOTOS CLICKED!!")
                (activity as LoggedInNavigationActivity).setOnHomeFragment(false)
                handlePhotoTaskClick(fragmentManager)
            }
            CAVStatus.PENDING_SCHEDULE -> {
                Log.d("HomepageFragment", "PENDING_SCHEDULE CLICKED!!")
                (activity as LoggedInNavigationActivity).setOnHomeFragment(false)
                handleScheduleTaskClick(fragmentManager)
            }
            CAVStatus.REMOVAL_REQUIRED -> {
                Log.d("HomepageFragment", "REMOVAL_REQUIRED CLICKED!!")
                (activity as LoggedInNavigationActivity).setOnHomeFragment(false)
                handleScheduleTaskClick(fragmentManager)
            }
            else -> {
                // no task click
            }
        }
    }

    private fun handleSignatureTaskClick(context: Context, fragmentManager: FragmentManager) {
        val url = "https://sign.example/${sessionManager.getSessionToken(context)}"
        displaySignWebsite(fragmentManager, SignFragment(), url)
    }

    private fun handleBackgroundTaskClick(fragmentManager: FragmentManager) {
        val fragment = BackgroundCheckIntroFragment()
        displayFragment(fragmentManager, fragment)
    }

    private fun handlePhotoTaskClick(fragmentManager: FragmentManager) {
        val fragment = PhotoRequestFragment()
        displayFragment(fragmentManager, fragment)
    }

    private fun handleScheduleTaskClick(fragmentManager: FragmentManager) {
        // A missing stored status counts as 0: 1 and 3 open the install screen, 2 opens the detail
        // screen, and 0 or any other number opens the empty screen.
        val status = preferencesWrapper.getString("SCHEDULE_STATUS", null) ?: "0"
        val statusInt = status.toInt()
        val fragment = when (statusInt) {
            1 -> ScheduleInstallFragment()
            2 -> ScheduleDetailFragment()
            3 -> ScheduleInstallFragment()
            else -> ScheduleEmptyFragment()
        }
        displayFragment(fragmentManager, fragment)
    }

    // The address reaches the fragment as an argument under SignFragment.SIGN_URL, set before the
    // transaction is committed.
    private fun displaySignWebsite(fragmentManager: FragmentManager, fragment: Fragment, url: String) {
        val bundle = Bundle()
        bundle.putString(SignFragment.SIGN_URL, url)
        fragment.arguments = bundle
        displayFragment(fragmentManager, fragment)
    }

    // Replaces whatever fills the content frame and adds the change to the back stack, so back
    // returns to the previous screen; commit schedules the transaction rather than running it at
    // once.
    private fun displayFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.replace(R.id.content_frame, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }
}
