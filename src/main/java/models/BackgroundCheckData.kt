/*
 * A Gson-mapped background-check payload. SerializedName maps the snake_case JSON keys to these
 * fields, and the private setters leave the fields writable only when Gson deserializes them.
 */
package models

import com.google.gson.annotations.SerializedName

class BackgroundCheckData {

    @SerializedName("candidate_consent_url")
    var candidateConsentUrl: String? = null
        private set

    @SerializedName("reference_id")
    var referenceId: String? = null
        private set

    var uuid: String? = null
        private set

    @SerializedName("worker_id")
    var workerId: String? = null
        private set

    var message: BackgroundCheckMessage? = null
        private set

}
