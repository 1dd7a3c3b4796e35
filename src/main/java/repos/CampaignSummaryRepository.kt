/*
 * Fetches the driver's earnings summaries and exposes them to observers as LiveData, using two
 * transports. Retrofit's DriversService serves today's and the full summaries, and LanviraClient's
 * Volley call serves the audit summary. HTTP errors, empty bodies and network failures are each
 * turned into a response object that carries an error message, so observers read LiveData values
 * instead of handling exceptions. Requesting today's summary resets auditSummary to null, and
 * requesting the audit summary resets todaySummary. Full summaries get a new LiveData on each call
 * rather than a shared field.
 */
package repos

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import models.CampaignSummaryResponse
import models.CoreResponse
import models.CurrentSummary
import models.CurrentSummaryResponse

import network.DriversService
import network.SummaryRequest
import network.LanviraClient
import network.LanviraRetrofit

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.SessionManager

@Singleton
class CampaignSummaryRepository @Inject constructor(
        private val driversService: DriversService,
        private val sessionManager: SessionManager,
        private val lanviraClient: LanviraClient
    ) {

    /**
     * Written only by getTodayCampaignSummary, and reset to null when getCurrentAuditSummary
     * starts.
     */
    val todaySummary: MutableLiveData<CurrentSummaryResponse> = MutableLiveData();

    /**
     * Written only by getCurrentAuditSummary, and reset to null when getTodayCampaignSummary
     * starts.
     */
    val auditSummary: MutableLiveData<CurrentSummaryResponse> = MutableLiveData();

    /**
     * onSuccess runs only when a 2xx reply brings a non-null body; every other outcome only
     * updates todaySummary.
     */
    fun getTodayCampaignSummary(context: Context, onSuccess: (CurrentSummaryResponse) -> Unit) {
        // Cleared first, so observers of auditSummary drop the previous audit result while today's
        // summary loads.
        auditSummary.value = null;

        val currentDate = Date();
        // Sends the device's local calendar day as year-month-day with dashes; Locale.US keeps the
        // digits ASCII whatever the device language.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US);
        val dateString = formatter.format(currentDate);

        // The session token from SessionManager goes with the call. On Android, Retrofit delivers
        // enqueue callbacks on the main thread, which the direct value assignments below depend
        // on.
        val request = driversService.getTodayEarnings(sessionManager.getSessionToken(context), dateString);
        Log.d(TAG, request.request().url.toString());
        request.enqueue(object: Callback<CurrentSummaryResponse> {
            override fun onResponse(
                call: Call<CurrentSummaryResponse>,
                response: Response<CurrentSummaryResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d(TAG, "Current campaign summary response successful");
                    val summaryResponse = response.body();
                    if (summaryResponse != null) {
                        Log.d(TAG, "Got current campaign summary response: $summaryResponse");
                        // The "beacon" type tag is set only on a body that reports success and has
                        // non-null data; a body that reports failure passes through unchanged.
                        if (summaryResponse.isSuccess)
                            summaryResponse.data?.type = "beacon";

                        todaySummary.value = summaryResponse;
                        onSuccess(summaryResponse);
                    }
                    else {
                        Log.d(TAG, "Current campaign summary response body is null")
                        // Retrofit gives a null body for a 2xx reply with no content, such as 204,
                        // and that case is reported as a failure with a fixed message.
                        val errorResponse = CurrentSummaryResponse();
                        errorResponse.success = 0;
                        errorResponse.setErrorMessage("Unknown server error!");
                        todaySummary.value = errorResponse;
                    }
                }
                else {
                    Log.d(TAG, "Current campaign summary response fail!");
                    val errorBody = response.errorBody();
                    val errorResponse: CurrentSummaryResponse?
                    if (errorBody != null) {
                        // A body that is not JSON gives an error response of its own.
                        errorResponse = createErrorResponseFromBody(
                            errorBody,
                            CurrentSummaryResponse::class.java
                        );
                    }
                    else {
                        // With no error body, only the HTTP status message of the raw OkHttp
                        // response is available, and under HTTP/2 that message is empty.
                        val rawResponse = response.raw();
                        errorResponse = CurrentSummaryResponse();
                        errorResponse.setErrorMessage(rawResponse.message);
                    }
                    todaySummary.value = errorResponse;
                }
            }

            override fun onFailure(call: Call<CurrentSummaryResponse>, t: Throwable) {
                Log.d(TAG, "Current campaign summary retrofit fail!");
                val errorResponse = CurrentSummaryResponse();
                // The Throwable's message can be null, for example for some IO failures.
                errorResponse.setErrorMessage(t.message);
                todaySummary.value = errorResponse;
            }
        });
    }

    /**
     * Success builds the summary by hand from the LogPoint: success 1, type "audit" and the
     * approved value copied across.
     */
    fun getCurrentAuditSummary(context: Context, summaryRequest: SummaryRequest) {
        todaySummary.value = null;

        lanviraClient.getAuditSummary(
            context,
            summaryRequest,
            {
                response ->
                val summaryResponse = CurrentSummaryResponse();
                summaryResponse.success = 1;
                summaryResponse.data = CurrentSummary();
                summaryResponse.data?.type = "audit";
                summaryResponse.data?.approved = response.approved;

                auditSummary.value = summaryResponse;
            },
            {
                (message) ->
                val errorResponse = CurrentSummaryResponse();
                // The failure lambda destructures the APIError's first component, which becomes
                // the error text.
                errorResponse.success = 0;
                errorResponse.setErrorMessage(message);

                auditSummary.value = errorResponse;
            }
        )
    }

    /**
     * A null campaignAreaId selects the earnings call for all campaigns; otherwise the call is
     * scoped to that area. The caller gets the new LiveData at once, and it stays empty until the
     * callback sets a response or an error response.
     */
    fun getFullCampaignSummary(context: Context, campaignAreaId: String? = null): MutableLiveData<CampaignSummaryResponse> {
        val summaryData: MutableLiveData<CampaignSummaryResponse> = MutableLiveData();

        val request =
            if (campaignAreaId == null)
                driversService.getFullEarnings(sessionManager.getSessionToken(context));
            else
                driversService.getFullEarningsForCampaign(sessionManager.getSessionToken(context), campaignAreaId);
        Log.d(TAG, request.request().url.toString());
        request.enqueue(object: Callback<CampaignSummaryResponse> {
            override fun onResponse(
                call: Call<CampaignSummaryResponse>,
                response: Response<CampaignSummaryResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d(TAG, "Campaign earnings summary response successful");
                    val summaryResponse = response.body();
                    if (summaryResponse != null) {
                        Log.d(TAG, "Got campaign summary response: ${summaryResponse.data}");
                        summaryData.value = summaryResponse;
                    }
                    else {
                        Log.d(TAG, "Campaign earnings summary response body is null")
                        val errorResponse = CampaignSummaryResponse();
                        errorResponse.success = 0;
                        errorResponse.setErrorMessage("Unknown server error!");
                        summaryData.value = errorResponse;
                    }
                }
                else {
                    Log.d(TAG, "Campaign earnings summary response fail!");
                    val errorBody = response.errorBody();
                    val errorResponse: CampaignSummaryResponse?
                    if (errorBody != null) {
                        // Same error-body handling as in getTodayCampaignSummary, mapped onto
                        // CampaignSummaryResponse.
                        errorResponse = createErrorResponseFromBody(
                            errorBody,
                            CampaignSummaryResponse::class.java
                        );
                    }
                    else {
                        val rawResponse = response.raw();
                        errorResponse = CampaignSummaryResponse();
                        errorResponse.setErrorMessage(rawResponse.message);
                    }
                    summaryData.value = errorResponse;
                }
            }

            override fun onFailure(call: Call<CampaignSummaryResponse>, t: Throwable) {
                Log.d(TAG, "Campaign earnings summary retrofit fail!");
                val errorResponse = CampaignSummaryResponse();
                errorResponse.success = 0;
                errorResponse.setErrorMessage(t.message);
                summaryData.value = errorResponse;
            }
        });

        return summaryData;
    }

    // Parses an error body with the core Retrofit converter into the given response type
    private fun <T> createErrorResponseFromBody(
        errorBody: ResponseBody?,
        responseClass: Class<out Any>
    ): T? {
        return if (errorBody != null) {
            // A new LanviraRetrofit is built here rather than injected; its Gson converter maps
            // the error JSON onto responseClass. A body that is not JSON (a gateway's page) gives
            // a responseClass failure with the unknown-error text.
            try {
                // responseBodyConverter asks this Retrofit instance for a converter for
                // responseClass, here the Gson converter. The empty annotation array means no
                // per-call annotations affect that lookup.
                LanviraRetrofit().coreRetrofit.responseBodyConverter<T>(
                    responseClass, arrayOfNulls<Annotation>(0)
                ).convert(errorBody)
            } catch (e: Exception) {
                // The fallback uses reflection, so responseClass needs an accessible no-argument
                // constructor and must extend CoreResponse. If not, this line throws from inside
                // the catch.
                @Suppress("UNCHECKED_CAST")
                (responseClass.getDeclaredConstructor().newInstance() as CoreResponse).apply { setErrorMessage(null) } as T
            }
        } else null
    }

    companion object {
        private const val TAG = "CampaignSummaryRepo";
    }
}
