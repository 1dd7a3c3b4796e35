/*
 * Gathers login credentials into the query parameter map that LanviraClient sends.
 */
package network

class LanviraLoginRequest {
    val params = HashMap<String, String>();

    fun setEmail(email: String) {
        params["username"] = email;
    }

    fun setPassword(password: String) {
        params["password"] = password;
    }
}
