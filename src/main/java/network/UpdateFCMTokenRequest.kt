/*
 * Pairs the session token with a notification token. A key exists in the map only after its setter
 * has been called.
 */
package network

class UpdateFCMTokenRequest constructor() {
    val params: HashMap<String, String> = HashMap()

    fun setSessionToken(sessionToken: String) {
        params["session"] = sessionToken
    }

    fun setNotificationToken(notificationToken: String) {
        params["notification_token"] = notificationToken
    }
}
