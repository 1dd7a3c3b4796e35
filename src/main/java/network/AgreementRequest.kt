/*
 * Builds form parameters for an agreement call from the session token and agreement version.
 * Calling a setter again overwrites its earlier value.
 */
package network

class AgreementRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }

    fun setVersion(version: String) {
        params["agreement_version"] = version
    }
}
