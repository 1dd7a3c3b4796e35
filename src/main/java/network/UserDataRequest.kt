/*
 * Form parameters whose only entry is the session token under session.
 */
package network

class UserDataRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }
}
