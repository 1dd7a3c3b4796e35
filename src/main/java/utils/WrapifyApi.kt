package utils

import android.content.Context
import network.LanviraClient
import org.json.JSONObject

/**
 * Calls the driver API for the screens that read its answer as JSON: the stored session is added
 * unless the call asks for `ignore_session`, and the listener gets the envelope's `data` object or
 * the error message.
 */
class WrapifyApi(private val context: Context?) {

    interface LanviraApiCallbackListener {
        fun OnApiCallSuccess(response: JSONObject)
        fun OnApiCallFail(errorMessage: String?)
    }

    fun callApi(apiFamily: String, api: String, params: Map<String, String?>, listener: LanviraApiCallbackListener) {
        val context = context ?: return listener.OnApiCallFail("No context")
        val query = HashMap<String, String>()
        params.forEach { (key, value) -> if (value != null) query[key] = value }
        if (query["ignore_session"] != "1" && !query.containsKey("session")) {
            query["session"] = SessionManager.getStoredSessionToken(context)
        }
        LanviraClient().getResponse(context, apiFamily, api, query,
            { data -> listener.OnApiCallSuccess(JSONObject(data)) },
            { error -> listener.OnApiCallFail(error) })
    }
}
