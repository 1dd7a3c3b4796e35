/*
 * Builds session and code form parameters, keys that match what the campaigns/codes PATCH expects.
 */
package network

class RedeemCodeRequest {
    val params = HashMap<String, String>()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }

    fun setCode(code: String) {
        params["code"] = code
    }
}
