/*
 * Holds one offer record and works out from its integer code flag which action its button takes. A
 * nested Context pairs a session token with optional coordinates. The companion builds a fixed
 * list of placeholder offers whose text fields are empty strings.
 */
package Composables.models

/**
 * Flags such as codeEnabled, featured, national and enabled are Int values rather than Boolean,
 * and only codeEnabled is read here, by buttonAction. Nullable fields may be absent, while the
 * non-null ones must always be supplied.
 */
data class Offer (
        val industryType: String,
        val companyName: String,
        val details: String?,
        val companyLogo: String,
        val backgroundColor: String?,
        val textColor: String?,
        val featuredImage: String?,
        val title: String,
        val codeEnabled: Int,
        val code: String?,
        val link: String?,
        val startDate: String?,
        val endDate: String?,
        val dateCreated: String?,
        val featured: Int,
        val national: Int,
        val enabled: Int
        ){
    /**
     * Latitude and longitude are both nullable, so a context can carry the session token without
     * any location.
     */
    data class Context(
            val sessionToken: String,
            val lat: Double?,
            val lng: Double?
    )

    /**
     * Each action keeps a lowercase text form in its string property.
     */
    enum class ButtonAction(val string: String) {
        WEBLINK("weblink"),
        CLIPBOARD("clipboard")
    }

    /**
     * Computed on every read rather than stored. As a body property it plays no part in the data
     * class's equals, hashCode, toString or copy.
     */
    val buttonAction: ButtonAction
        get() {
            // Only exactly 0 gives WEBLINK; any other value, such as 1 or -1, gives CLIPBOARD.
            return when (codeEnabled) {
                0 -> ButtonAction.WEBLINK
                else -> ButtonAction.CLIPBOARD
            }
        }

    companion object {
        /**
         * Returns four offers with identical fields: industryType "Mock", codeEnabled 0 so
         * buttonAction is WEBLINK, and featured, national and enabled all 1. Because they are data
         * class instances with equal fields, all four compare equal to one another.
         */
        fun mock(): List<Offer> {
            return listOf(Offer(   industryType = "Mock",
                companyName = "",
                details = "",
                companyLogo = "",
                backgroundColor = "",
                textColor = "",
                featuredImage = "",
                title = "",
                codeEnabled = 0,
                code = "",
                link = "",
                startDate = "",
                endDate = "",
                dateCreated = "",
                featured = 1,
                national = 1,
                enabled = 1
                ),
                Offer(   industryType = "Mock",
                    companyName = "",
                    details = "",
                    companyLogo = "",
                    backgroundColor = "",
                    textColor = "",
                    featuredImage = "",
                    title = "",
                    codeEnabled = 0,
                    code = "",
                    link = "",
                    startDate = "",
                    endDate = "",
                    dateCreated = "",
                    featured = 1,
                    national = 1,
                    enabled = 1
                ),
                Offer(   industryType = "Mock",
                    companyName = "",
                    details = "",
                    companyLogo = "",
                    backgroundColor = "",
                    textColor = "",
                    featuredImage = "",
                    title = "",
                    codeEnabled = 0,
                    code = "",
                    link = "",
                    startDate = "",
                    endDate = "",
                    dateCreated = "",
                    featured = 1,
                    national = 1,
                    enabled = 1
                ),
                Offer(   industryType = "Mock",
                    companyName = "",
                    details = "",
                    companyLogo = "",
                    backgroundColor = "",
                    textColor = "",
                    featuredImage = "",
                    title = "",
                    codeEnabled = 0,
                    code = "",
                    link = "",
                    startDate = "",
                    endDate = "",
                    dateCreated = "",
                    featured = 1,
                    national = 1,
                    enabled = 1
                )
            )
        }
    }
}
