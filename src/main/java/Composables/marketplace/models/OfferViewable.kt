/*
 * Turns an Offer into a value the marketplace UI can show, with hex color strings parsed into
 * Compose colors and logo and featured images attached as bitmaps. The create method copies the
 * offer's fields across unchanged, fills in defaults for blank colors and a missing loading state,
 * and mock builds a preview list from Offer.mock().
 */
package Composables.marketplace.models

import Composables.models.Offer
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color

data class OfferViewable(
    val industryType: String,
    val companyName: String,
    val details: String?,
    val companyLogo: Bitmap?,
    val backgroundColor: Color,
    val textColor: Color,
    val featuredImage: Bitmap?,
    val title: String,
    val codeEnabled: Int,
    val code: String?,
    val link: String?,
    val startDate: String?,
    val endDate: String?,
    val dateCreated: String?,
    val featured: Int,
    val national: Int,
    val enabled: Int,
    val buttonAction: Offer.ButtonAction,
    val loadingState: LoadingState = LoadingState.NOT_STARTED
){

    /**
     * The constructor defaults to NOT_STARTED, but create turns a null state into FINISHED.
     */
    enum class LoadingState{
        NOT_STARTED,
        LOADING_OFFER,
        FINISHED
    }

    companion object {
        fun create(
            offer: Offer,
            companyLogo: Bitmap?,
            featuredImage: Bitmap?,
            loadingState: LoadingState?
        ): OfferViewable {
            // A null or empty color falls back to white. Any other value must be a form parseColor
            // accepts, such as "#RRGGBB", or parseColor throws IllegalArgumentException.
            val backgroundColor =
                offer.backgroundColor?.takeIf { it.isNotEmpty() } ?: "#FFFFFF"
            val textColor = offer.textColor?.takeIf { it.isNotEmpty() } ?: "#FFFFFF"

            return OfferViewable(
                offer.industryType,
                offer.companyName,
                offer.details,
                companyLogo,
                Color(android.graphics.Color.parseColor(backgroundColor)),
                Color(android.graphics.Color.parseColor(textColor)),
                featuredImage,
                offer.title,
                offer.codeEnabled,
                offer.code,
                offer.link,
                offer.startDate,
                offer.endDate,
                offer.dateCreated,
                offer.featured,
                offer.national,
                offer.enabled,
                offer.buttonAction,
                loadingState ?: LoadingState.FINISHED
            )
        }

        /**
         * Every mock entry has no images and is marked LOADING_OFFER.
         */
        fun mock() = Offer.mock().map { create(it, null, null, LoadingState.LOADING_OFFER) }
    }
}
