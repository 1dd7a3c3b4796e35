/*
 * Turns an onboarding status, user type, approval flag and beacon connection into the homepage's
 * display values: a pill drawable, its text color, an uppercase label, a description, an optional
 * task label, whether earnings show, and the status the screen should act on. All of the work
 * happens once, in the init block. The fields are public vars, so callers read them after
 * construction and may also overwrite them. Every branch loads drawables, colors and strings from
 * the given context, so it must be able to resolve these resources.
 */
package ui.homepage

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lanvira.drive.R
import java.util.Locale
import models.CAVStatus

/**
 * A null state falls to the else branch, as does any status without its own branch, and is
 * reported as NOT_ONBOARDING. userType and approved are read only in that else branch.
 * beaconConnected is read only there and in REMOVAL_REQUIRED.
 */
class HomepageState(
        context: Context,
        userType: UserType,
        approved: Boolean,
        beaconConnected: Boolean,
        state: CAVStatus?
) {

    /**
     * These strings stay empty when a branch does not set them.
     */
    var text = ""
    var descriptionText = ""
    /**
     * taskText is never set for PENDING_BACKGROUND_APPROVAL, PENDING_PHOTOS_APPROVAL, PENDING_WRAP
     * or the else branch, so in those cases it stays an empty string.
     */
    var taskText = ""
    /**
     * Every branch assigns this. For a status with its own branch it ends up equal to the input
     * state; for every other status, and for null, it is NOT_ONBOARDING.
     */
    var driverState: CAVStatus = CAVStatus.NOT_ONBOARDING

    var showEarnings = false

    /**
     * Every branch assigns both the drawable and the color. The drawable can still be null if
     * ContextCompat.getDrawable returns null, and textColor keeps 0 only if no branch runs.
     */
    var pillBackground: Drawable? = null
    var textColor = 0

    init {
        when (state) {
            CAVStatus.PENDING_SIGNATURE -> {
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                textColor = context.getColor(R.color.BrandOrange)
                // Labels are uppercased with Locale.US so their casing does not change with the
                // device locale. For example, the Turkish locale maps i to a dotted capital İ.
                text = context.getString(R.string.pending_signature).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_signature_description)
                showEarnings = false
                taskText = context.getString(R.string.sign_driver_agreement)
                driverState = CAVStatus.PENDING_SIGNATURE
            }
            CAVStatus.PENDING_BACKGROUND -> {
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                textColor = context.getColor(R.color.BrandOrange)
                text = context.getString(R.string.pending_background_check).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_background_description)
                showEarnings = false
                taskText = context.getString(R.string.start_background_check)
                driverState = CAVStatus.PENDING_BACKGROUND
            }
            // Waiting for approval has no task for the user, so taskText is left empty. The
            // description string is the same one used by PENDING_BACKGROUND.
            CAVStatus.PENDING_BACKGROUND_APPROVAL -> {
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                textColor = context.getColor(R.color.BrandOrange)
                text = context.getString(R.string.pending_background_approval).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_background_description)
                showEarnings = false
                driverState = CAVStatus.PENDING_BACKGROUND_APPROVAL
            }
            CAVStatus.PENDING_PHOTOS -> {
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                textColor = context.getColor(R.color.BrandOrange)
                text = context.getString(R.string.pending_photos).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_photos_description)
                showEarnings = false
                taskText = context.getString(R.string.take_photos)
                driverState = CAVStatus.PENDING_PHOTOS
            }
            // Like the background-approval case, this status sets no taskText.
            CAVStatus.PENDING_PHOTOS_APPROVAL -> {
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                textColor = context.getColor(R.color.BrandOrange)
                text = context.getString(R.string.pending_photo_approval).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_photo_approval_description)
                showEarnings = false
                driverState = CAVStatus.PENDING_PHOTOS_APPROVAL
            }
            CAVStatus.PENDING_SCHEDULE -> {
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                textColor = context.getColor(R.color.BrandOrange)
                text = context.getString(R.string.pending_schedule).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_schedule_description)
                showEarnings = false
                taskText = context.getString(R.string.schedule_wrap)
                driverState = CAVStatus.PENDING_SCHEDULE
            }
            CAVStatus.PENDING_WRAP -> {
                // PENDING_WRAP is the only pending status that uses the beacon_wrap drawable and
                // turns earnings on. It also sets no task.
                pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_wrap)
                textColor = context.getColor(R.color.BrandOrange)
                text = context.getString(R.string.pending_wrap).uppercase(Locale.US)
                descriptionText = context.getString(R.string.pending_wrap_description)
                showEarnings = true
                driverState = CAVStatus.PENDING_WRAP
            }
            CAVStatus.REMOVAL_REQUIRED -> {
                // This picks the same connected or standby pill that a beacon user gets in the
                // else branch. Removal adds the unwrap task on top of that pill.
                if (beaconConnected) {
                    pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_ready)
                    textColor = context.getColor(R.color.pill_connected)
                    text = context.getString(R.string.beacon_tracking).uppercase(Locale.US)
                    descriptionText = context.getString(R.string.beacon_tracking_description)
                } else {
                    pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_standby)
                    textColor = context.getColor(R.color.pill_unconnected)
                    text = context.getString(R.string.beacon_standby).uppercase(Locale.US)
                    descriptionText = context.getString(R.string.beacon_standby_description)
                }

                taskText = context.getString(R.string.schedule_unwrap)
                showEarnings = true
                driverState = CAVStatus.REMOVAL_REQUIRED
            }
            else -> {
                driverState = CAVStatus.NOT_ONBOARDING
                // Beacon users see earnings and a pill chosen by connection state. Everyone else
                // gets the audit drawable with earnings hidden.
                if (userType == UserType.BEACON_USER) {
                    showEarnings = true
                    if (beaconConnected) {
                        pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_ready)
                        textColor = context.getColor(R.color.pill_connected)
                        text = context.getString(R.string.beacon_tracking).uppercase(Locale.US)
                        descriptionText = context.getString(R.string.beacon_tracking_description)
                    } else {
                        pillBackground =
                                ContextCompat.getDrawable(context, R.drawable.beacon_standby)
                        textColor = context.getColor(R.color.pill_unconnected)
                        text = context.getString(R.string.beacon_standby).uppercase(Locale.US)
                        descriptionText = context.getString(R.string.beacon_standby_description)
                    }
                } else {
                    showEarnings = false
                    // Approved users see the qualified label, color and answer text, while
                    // unapproved users see the qualifying ones. Both cases share the beacon_audit
                    // drawable and differ only in color and strings.
                    if (approved) {
                        pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                        textColor = context.getColor(R.color.qualified_text)
                        text = context.getString(R.string.qualified).uppercase(Locale.US)
                        descriptionText = context.getString(R.string.campaign_answer)
                    } else {
                        pillBackground = ContextCompat.getDrawable(context, R.drawable.beacon_audit)
                        textColor = context.getColor(R.color.qualifying_text)
                        text = context.getString(R.string.qualifying_mode).uppercase(Locale.US)
                        descriptionText = context.getString(R.string.qualify_answer)
                    }
                }
            }
        }
    }
}
