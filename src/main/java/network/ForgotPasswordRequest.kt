package network

class ForgotPasswordRequest constructor() {
    val params = HashMap<String, String>()

    init {
        /* Always ignore session when resetting passwords */
        params["ignore_session"] = "1"
    }

    /**
     * Calling again replaces the email; ignore_session set at construction stays.
     */
    fun setEmailAddress(emailAddress: String) {
        params["email"] = emailAddress
    }
}
