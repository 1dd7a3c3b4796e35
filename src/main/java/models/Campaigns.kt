/*
 * Gson target that groups campaign lists by status, one nullable CampaignList per status key.
 * Properties are publicly read-only, so only deserialization or code inside this class fills them.
 * Any status key missing from the JSON leaves its property null.
 */
package models

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation rely on Gson's default mapping, where the JSON key equals the
 * property name.
 */
class Campaigns {
    var active: CampaignList? = null
        private set
    var completed: CampaignList? = null
        private set
    var offered: CampaignList? = null
        private set
        /**
         * Annotated keys are snake_case in JSON, so renaming a property keeps the mapping intact.
         */
        @SerializedName("pending_background")
    var pendingBackground: CampaignList? = null
        private set
        @SerializedName("pending_photos")
    var pendingPhotos: CampaignList? = null
        private set
        @SerializedName("pending_photos_approval")
    var pendingPhotosApproval: CampaignList? = null
        private set
        @SerializedName("pending_schedule")
    var pendingSchedule: CampaignList? = null
        private set
        @SerializedName("pending_wrap")
    var pendingWrap: CampaignList? = null
        private set

        @SerializedName("photos_rejected")
    var photosRejected: CampaignList? = null
        private set
    var removed: CampaignList? = null
        private set
    var waitlist: CampaignList? = null
        private set
        @SerializedName("waitlist_offer")
    var waitlistOffer: CampaignList? = null
        private set
}
