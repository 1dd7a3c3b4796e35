/*
 * Form parameters holding only a token, stored under the key token.
 */
package network

class SSOCheckAccountRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setToken(token: String) {
        params["token"] = token
    }
}
