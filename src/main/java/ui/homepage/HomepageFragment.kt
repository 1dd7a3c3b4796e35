/*
 * Drives a driver home screen with a map, a collapsible status card, an onboarding task entry and
 * earnings progress bars, all bound to HomepageViewModel. onCreateView picks the user data and
 * binds the layout; onViewCreated then subscribes to the view model's LiveData sources, and most
 * of them pass their results to view model setters followed by updateHomeUI. The card expand state
 * isToggled is shared by toggleCard and showOnboardingTask, and it decides whether the task entry
 * may show. The location client must be assigned before getMapAsync, because onMapReady passes it
 * on to the view model.
 */
package ui.homepage

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.DriverApp
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.lanvira.drive.R
import com.lanvira.drive.databinding.FragmentHomepageBinding
import dagger.hilt.android.AndroidEntryPoint
import models.CAVStatus
import models.CurrentSummary
import models.UserData

@AndroidEntryPoint
class HomepageFragment : Hilt_HomepageFragment(), OnMapReadyCallback {
    /**
     * Scoped to this fragment through viewModels(), so it outlives view recreation and
     * configuration changes.
     */
    private val homeModel: HomepageViewModel by viewModels()

    /**
     * True while the card is expanded; it flips only when the height animation ends, so for 200 ms
     * it lags the overlay fade.
     */
    private var isToggled = false
    /**
     * Set in onCreateView and cleared in onDestroyView; every use is a safe call, so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var binding: FragmentHomepageBinding? = null

    /**
     * Assigned in onViewCreated before getMapAsync, so it is initialized by the time onMapReady
     * reads it.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The app-wide user data wins, and the saved bundle is read only when that is null; a
        // restored value is written back to both the view model and the app instance.
        val userData = DriverApp.instance.userData
        if (userData != null) {
            homeModel.userData = userData
        } else {
            // Restore the user data saved in onSaveInstanceState
            (savedInstanceState?.getSerializable("accountUserData") as UserData?)?.let {
                homeModel.userData = it
                DriverApp.instance.userData = it
            }
        }

        // Inflate layout and set up DataBinding
        binding = DataBindingUtil.inflate<FragmentHomepageBinding>(inflater, R.layout.fragment_homepage, container, false)?.apply {
            // Makes the binding's LiveData expressions refresh with this owner's lifecycle.
            lifecycleOwner = this@HomepageFragment
            homeData = homeModel
            homeState = homeModel.homeState
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeModel.updateHomeUI(requireContext())

        // Initialize map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The client is built from the map fragment's host activity and must exist before the map
        // callback can fire.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mapFragment.requireActivity())
        mapFragment.getMapAsync(this)

        // Only a transition to ACTIVE acts: the user becomes a beacon user, the UI refreshes and
        // campaign data is fetched; other states are ignored.
        homeModel.accountInfo.driverTransitionObservable.observe(viewLifecycleOwner) { transitionedState ->
            if (transitionedState == CAVStatus.ACTIVE) {
                homeModel.userType = UserType.BEACON_USER
                homeModel.updateHomeUI(requireContext())
                homeModel.getCampaignData(requireContext())
            }
        }

        // Observe beacon state and update UI
        homeModel.beaconRepository.beaconState.observe(viewLifecycleOwner) { state -> 
            if (state != null) {
                homeModel.updateHomeUI(requireContext())
            }
        }

        // A null result is ignored, a failure shows its error in a toast, and a success without
        // data does nothing; audit data always hides the earnings views.
        homeModel.campaignSummaryRepository.auditSummary.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    result.data?.let {
                        homeModel.setAuditPageData(it)
                        updateEarningsView(false, it)
                        homeModel.updateHomeUI(requireContext())
                    }
                } else {
                    Toast.makeText(requireContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show()
                }
            }
        }

        // Today's summary asks for earnings to be shown, but updateEarningsView still hides them
        // unless the user is a beacon user.
        homeModel.campaignSummaryRepository.todaySummary.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    result.data?.let {
                        homeModel.setBeaconPageData(requireContext(), it)
                        updateEarningsView(true, it)
                        homeModel.updateHomeUI(requireContext())
                    }
                } else {
                    Toast.makeText(requireContext(), result.getErrorMessage(), Toast.LENGTH_LONG).show()
                }
            }
        }

        // Observe current location LatLng and update map
        homeModel.locationRepository.currentLatLng.observe(viewLifecycleOwner) { latLng ->
            if (latLng != null) {
                // Each non-null location moves the camera, so the map follows the driver.
                homeModel.map.moveCamera(latLng)
            }
        }

        homeModel.campaignsRepository.campaigns.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                homeModel.setCampaignAreas(resource)
            }
        }

        // Each emission reapplies earnings visibility without a summary, so the bars keep their
        // last values, and it rechecks the onboarding task.
        homeModel.homeState.observe(viewLifecycleOwner) {
            if (it != null) {
                showEarningsText(it.showEarnings)
                showOnboardingTask()
            }
        }

        // Set up click listeners
        binding?.beaconStatus?.setOnClickListener { toggleCard() }
        binding?.myLocationButton?.setOnClickListener { homeModel.handleMyLocationClick(requireContext()) }
        binding?.mapInfoButton?.setOnClickListener { homeModel.handleMapInfoClick(childFragmentManager) }
    }

    override fun onResume() {
        super.onResume()
        homeModel.onResume(requireContext(), requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("accountUserData", homeModel.userData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null // Clean up reference
    }

    /**
     * When the card is collapsed, the task entry shows only in the five pending or removal states;
     * when expanded it is hidden and its listener is replaced with an empty one. The listener is
     * set again on each call.
     */
    private fun showOnboardingTask() {
        if (!isToggled) {
            binding?.onboardingTask?.apply {
                setOnClickListener {
                    Log.e("HomepageFragment", "I AM CLICKED!!")
                    homeModel.handleTaskClick(requireContext(), requireActivity(), parentFragmentManager)
                }

                // Reads the current value, so a null state or null homeState gives GONE.
                val state = homeModel.homeState.value?.driverState
                visibility = if (
                    state == CAVStatus.PENDING_SIGNATURE
                    || state == CAVStatus.PENDING_BACKGROUND
                    || state == CAVStatus.PENDING_PHOTOS
                    || state == CAVStatus.PENDING_SCHEDULE
                    || state == CAVStatus.REMOVAL_REQUIRED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            binding?.onboardingTask?.apply {
                setOnClickListener { }
                visibility = View.GONE
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        homeModel.handleMapReady(requireActivity(), fusedLocationProviderClient, map)
    }

    private fun toggleCard() {
        // The overlay fades toward the new state at once, because isToggled still holds the old
        // state here.
        binding?.overlay?.let { fadeView(it, !isToggled) }

        binding?.cardContent?.let { cardContent ->
            val parentView = cardContent.parent as View
            // The parent's exact width and an unspecified height give the card's natural height
            // even while its current height is 0.
            cardContent.measure(
                View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // The measured height already holds the card's padding and its text at the system
            // font scale.
            val targetHeight = cardContent.measuredHeight

            // With a measured height of 300, a collapsed card animates from 0 to 300 and an
            // expanded one from 300 to 0.
            val (startHeight, endHeight) = if (isToggled) targetHeight to 0 else 0 to targetHeight

            ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = 200L

                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    // Writing the layout param alone does not resize the view; requestLayout
                    // applies it on each frame.
                    cardContent.layoutParams.height = animatedValue
                    cardContent.requestLayout()
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // The empty cancel callback means a cancelled animation leaves isToggled
                        // unchanged.
                        isToggled = !isToggled
                        showOnboardingTask()
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })

                interpolator = FastOutSlowInInterpolator()
                start()
            }
        }
    }

    /**
     * Fading in resets alpha to 0 before showing the view, so the fade always starts from
     * transparent.
     */
    private fun fadeView(view: View, fadeIn: Boolean) {
        if (fadeIn) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null)
        } else {
            view.alpha = 1f
            view.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE after the fade removes the overlay from layout and from touch
                        // handling.
                        view.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
        }
    }

    private fun updateEarningsView(displayEarnings: Boolean, summary: CurrentSummary?) {
        // Both conditions are needed: for example, audit data passes false and a non-beacon user
        // fails the type check, so either one hides the earnings.
        if (displayEarnings && homeModel.userType == UserType.BEACON_USER) {
            showEarningsText(true, summary)
        } else {
            showEarningsText(false, summary)
        }
    }

    private fun showEarningsText(show: Boolean, summary: CurrentSummary? = null) {
        // A null summary leaves the bar values as they were; only visibility changes below.
        summary?.also {
            // A missing max becomes 1 and missing progress becomes 0, so a bar with no data shows
            // as empty; values are converted with toInt.
            binding?.dailyCapBar?.max = summary.campaignMilesMax?.toInt() ?: 1
            binding?.dailyCapBar?.progress = summary.campaignMiles?.toInt() ?: 0

            binding?.hotspotCapBar?.max = summary.hotspotMilesMax?.toInt() ?: 1
            binding?.hotspotCapBar?.progress = summary.hotspotMiles?.toInt() ?: 0
        }

        // The seven earnings views always switch together, so adding a view to the group means
        // adding it to both branches.
        if (show) {
            binding?.dailyCapBar?.visibility = View.VISIBLE
            binding?.dailyCapTitle?.visibility = View.VISIBLE
            binding?.hotspotCapBar?.visibility = View.VISIBLE
            binding?.hotspotCapTitle?.visibility = View.VISIBLE
            binding?.divider1?.visibility = View.VISIBLE
            binding?.earningsText?.visibility = View.VISIBLE
            binding?.totalPay?.visibility = View.VISIBLE
        } else {
            binding?.dailyCapBar?.visibility = View.GONE
            binding?.dailyCapTitle?.visibility = View.GONE
            binding?.hotspotCapBar?.visibility = View.GONE
            binding?.hotspotCapTitle?.visibility = View.GONE
            binding?.divider1?.visibility = View.GONE
            binding?.earningsText?.visibility = View.GONE
            binding?.totalPay?.visibility = View.GONE
        }
    }
}
