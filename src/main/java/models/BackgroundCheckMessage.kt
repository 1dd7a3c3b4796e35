/*
 * A nested Gson message carrying a code, a message text and a request_uuid, all read-only from
 * outside.
 */
package models

import com.google.gson.annotations.SerializedName

class BackgroundCheckMessage {

    var code: String? = null
        private set

    var message: String? = null
        private set

    @SerializedName("request_uuid")
    var requestUuid: String? = null
        private set

}
