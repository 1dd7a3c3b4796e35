/*
 * Form parameters holding only the session token, under the key session.
 */
package network

class CampaignListRequest {
    val params = HashMap<String, String>()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }
}
