/*
 * Wraps the driver backend's query-string GET API in one callback method per endpoint, all carried
 * by Volley. Each public method names an API family and an endpoint, and passes the parameter map
 * of its request object to getResponse together with a step that parses the reply. getResponse
 * adds client metadata to the map, builds the URL, queues the request on the app-wide Volley queue
 * and routes the reply. When the reply's "success" field is 1, its "data" field is handed on as
 * JSON text, which the caller maps onto a model with Gson. Any other reply becomes a message
 * string wrapped in APIError. Results arrive asynchronously through the listeners, since every
 * method returns Unit.
 */
package network

import android.content.Context
import android.util.Log
import app.DriverApp
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanvira.drive.BuildConfig
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import models.CampaignListData
import models.LogPoint
import models.LoginResponse
import models.SSOAccountCheck
import models.UpdatedVehicle
import models.UserData
import org.json.JSONException
import org.json.JSONObject
import utils.ApiUrlBuilder

private const val TAG = "LanviraClient"

@Singleton
class LanviraClient @Inject constructor() {

    /**
     * Logs in through "login/google" and maps the "data" JSON onto LoginResponse for
     * onSuccessListener, while transport and server-reported errors reach onFailureListener as an
     * APIError.
     */
    fun googleLogin(context: Context,
                    request: SSOLoginRequest,
                    onSuccessListener: (LoginResponse) -> Unit,
                    onFailureListener: (APIError) -> Unit) {
        getResponse(context,
                "login",
                "google",
                request.params,
                { data ->
                    val response = try {
                        Gson().fromJson(data, LoginResponse::class.java)
                    } catch (e: JSONException) {
                        onFailureListener(APIError(e.message!!))
                        // return@getResponse leaves the success lambda, so onSuccessListener is
                        // not also called after onFailureListener has been told of the failure.
                        return@getResponse
                    }
                    onSuccessListener(response)
                },
                { error -> onFailureListener(APIError(error)) })
    }

    fun checkGoogleAccount(context: Context,
                           request: SSOCheckAccountRequest,
                           onSuccessListener: (SSOAccountCheck) -> Unit,
                           onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "login",
            "checkGoogle",
            request.params,
            { data ->
                val response = try {
                    // The catch takes any Exception thrown by Gson, so "data" JSON that is
                    // malformed or does not fit the model is reported through onFailureListener
                    // instead of escaping the Volley listener.
                    Gson().fromJson(data, SSOAccountCheck::class.java)
                } catch (e: Exception) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Same flow as googleLogin, sent to the "login/facebook" endpoint.
     */
    fun facebookLogin(context: Context,
                    request: SSOLoginRequest,
                    onSuccessListener: (LoginResponse) -> Unit,
                    onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "login",
            "facebook",
            request.params,
            { data ->
                val response = try {
                    Gson().fromJson(data, LoginResponse::class.java)
                } catch (e: JSONException) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Mirrors checkGoogleAccount on "login/checkFacebook", with the same catch of any Exception
     * during parsing.
     */
    fun checkFacebookAccount(context: Context,
                           request: SSOCheckAccountRequest,
                           onSuccessListener: (SSOAccountCheck) -> Unit,
                           onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "login",
            "checkFacebook",
            request.params,
            { data ->
                val response = try {
                    Gson().fromJson(data, SSOAccountCheck::class.java)
                } catch (e: Exception) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * The returned "data" is ignored: onSuccessListener is called with no arguments as soon as the
     * server reports success 1.
     */
    fun updateFCMToken(context: Context,
                       request: UpdateFCMTokenRequest,
                       onSuccessListener: () -> Unit,
                       onFailureListener: (APIError) -> Unit) {
        getResponse(context,
                "user",
                "updateGCMToken",
                request.params,
                { onSuccessListener() },
                { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Logs in with the username and password that LanviraLoginRequest put in params, through
     * "login/login", and maps "data" onto LoginResponse.
     */
    fun lanviraLogin(context: Context,
                     request: LanviraLoginRequest,
                     onSuccessListener: (LoginResponse) -> Unit,
                     onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "login",
            "login",
            request.params,
            { data ->
                val response = try {
                    Gson().fromJson(data, LoginResponse::class.java)
                } catch (e: JSONException) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * A success-only call like updateFCMToken, sent to "user/forgotPassword", so no payload comes
     * back to the caller.
     */
    fun forgotPassword(context: Context,
                     request: ForgotPasswordRequest,
                     onSuccessListener: () -> Unit,
                     onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "user",
            "forgotPassword",
            request.params,
            { onSuccessListener() },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * A success-only call to "user/update"; whatever "data" the server returns is dropped.
     */
    fun updateAccount(context: Context,
                       request: UpdateAccountRequest,
                       onSuccessListener: () -> Unit,
                       onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "user",
            "update",
            request.params,
            { onSuccessListener() },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Sends to "user/updateVehicleByVin" and maps the returned "data" onto UpdatedVehicle.
     */
    fun updateVehicle(context: Context,
                      request: UpdateVehicleRequest,
                      onSuccessListener: (UpdatedVehicle) -> Unit,
                      onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "user",
            "updateVehicleByVin",
            request.params,
            { data ->
                val response = try {
                    Gson().fromJson(data, UpdatedVehicle::class.java)
                } catch (e: JSONException) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Fetches "driver/listCampaigns"; CampaignsRepository feeds the resulting CampaignListData, or
     * an error built from the APIError, into its LiveData.
     */
    fun getCampaignList(context: Context,
                        request: CampaignListRequest,
                        onSuccessListener: (CampaignListData) -> Unit,
                        onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "driver",
            "listCampaigns",
            request.params,
            { data ->
                val response = try {
                    Gson().fromJson(data, CampaignListData::class.java)
                } catch (e: JSONException) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * A success-only call to "driver/updateAgreement".
     */
    fun sendTermsAgreement(context: Context,
                           request: AgreementRequest,
                           onSuccessListener: () -> Unit,
                           onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "driver",
            "updateAgreement",
            request.params,
            { onSuccessListener() },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Unlike the other endpoints, the LogPoint is built by a Gson instance with
     * AuditLogDeserializer registered, so that adapter decides how the "data" JSON becomes a
     * LogPoint. The Gson instance is rebuilt on every successful reply.
     */
    fun getAuditSummary(context: Context,
                       request: SummaryRequest,
                       onSuccessListener: (LogPoint) -> Unit,
                       onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "drive",
            "getAuditSummary",
            request.params,
            { data ->
                val logDeserializer = GsonBuilder()
                        .registerTypeAdapter(LogPoint::class.java, AuditLogDeserializer())
                        .create()
                val response = try {
                    logDeserializer.fromJson(data, LogPoint::class.java)
                } catch (e: JSONException) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Fetches "user/me" and maps "data" onto UserData.
     */
    fun getUserData(context: Context,
                       request: UserDataRequest,
                       onSuccessListener: (UserData) -> Unit,
                       onFailureListener: (APIError) -> Unit) {
        getResponse(context,
            "user",
            "me",
            request.params,
            { data ->
                val response = try {
                    Gson().fromJson(data, UserData::class.java)
                } catch (e: JSONException) {
                    onFailureListener(APIError(e.message!!))
                    return@getResponse
                }
                onSuccessListener(response)
            },
            { error -> onFailureListener(APIError(error)) })
    }

    /**
     * Sends a GET request to the given API and passes the "data" field of a
     * successful response, or an error message, to the listeners.
     */
    internal fun getResponse(context: Context, apiFamily: String,
                            api: String, params: HashMap<String, String>,
                            successListener: (String) -> Unit,
                            failureListener: (String) -> Unit) {
        // These four keys are written into the caller's own map, so a request object that is
        // reused already holds them and simply has them overwritten. The time zone is sent as its
        // short standard-time display name, for example "PST" for America/Los_Angeles.
        params["localtimezone"] = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        params["app_type"] = "android"
        params["app_version"] = BuildConfig.VERSION_NAME
        params["app_build_number"] = BuildConfig.VERSION_CODE.toString()

        // ApiUrlBuilder turns the family, the endpoint and the full parameter map, metadata
        // included, into the GET URL.
        val url = ApiUrlBuilder().buildUri(apiFamily, api, params, context)
        // Only the family and the endpoint are logged, not the parameter values.
        Log.d(TAG, "Request: $apiFamily/$api")
        // The `null as JSONObject?` cast picks the JSON-body `JsonObjectRequest` constructor,
        // because a bare `null` would match more than one overload. A GET request sends no body.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null as JSONObject?, Response.Listener { response ->
            try {
                // getInt throws a JSONException when "success" is missing or not numeric, which
                // lands in the catch below and reaches failureListener. Any value other than 1,
                // such as 0, is treated as a server-side failure and goes through getErrorMsg.
                if (response.getInt("success") == 1) {
                    // Reading "data" throws a JSONException if the key is absent. For an object or
                    // array value, toString gives compact JSON text, which the public methods
                    // parse again with Gson.
                    successListener(response["data"].toString())
                } else {
                    failureListener(getErrorMsg(response))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                failureListener(e.message!!)
            }
        }, Response.ErrorListener { e ->
            VolleyLog.d(TAG, "Error: " + e.message)
            // Volley errors can carry no message, for example some timeouts, and then the fixed
            // "Network error!" text is passed on instead.
            val message = e.message ?: "Network error!"
            Log.e(TAG, message)
            failureListener(message)
        })
        // Sending is asynchronous: this method returns before either listener runs.
        DriverApp.getInstance().addToRequestQueue(jsonObjectRequest, "wapi_jarray_req")
    }

    /**
     * Prefers "message" and falls back to "error" only when "message" exists but is empty;
     * otherwise it returns the fixed text. For {"message":"","error":"Bad token"} it returns "Bad
     * token". For {"error":"Bad token"} with no "message" key it returns the fixed text, because
     * "error" is only read inside the has("message") branch.
     */
    private fun getErrorMsg(response: JSONObject): String {
        var errorMessage = "An unknown error occurred. Please try again"
        if (response.has("message")) {
            errorMessage = response.getString("message")
            if (errorMessage == "" && response.has("error")) {
                errorMessage = response.getString("error")
            }
            if (errorMessage == "") {
                errorMessage = "An unknown error occurred. Please try again"
            }
        }
        return errorMessage
    }

    companion object {
        private const val TAG = "LanviraClient"
    }
}
