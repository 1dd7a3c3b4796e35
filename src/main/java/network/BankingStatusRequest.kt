/*
 * Form parameters whose only setter stores the session token under session.
 */
package network

class BankingStatusRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }
}
