package models

/*
 All of our calls return from the server:

        success:
        errors: [
        error
        code
        message
        ]

 Extend this core class for parsing out webservice requests
 */
open class CoreResponse {
    var success = 0
    var errors: CoreResponseErrors? = null
    /**
     * Only exactly 1 counts as success; the default 0 reads as failure.
     */
    val isSuccess: Boolean
        get() = success == 1

    /**
     * Replaces any parsed errors with a single code-0 entry whose text sits in the message field.
     */
    fun setErrorMessage(message: String?) {
        val msg = message ?: "Unknown network error!"
        errors = CoreResponseErrors()
        val err = CoreResponseError(0, null, msg)
        if (errors != null) {
            errors!!.add(err)
        }
    }

    fun getErrorMessage(): String {
        if (errors != null && errors!!.isNotEmpty()) {
            // Only the first entry is reported; a null part prints as "null".
            val err = errors!![0] //flattened error is a list item
            if (err.error != null || err.message != null) {
                return err.message + ":\n\n" + err.error
            }
        }
        return "Network error!"
    }
}
