/*
 * Wraps UserDeleteRetriever so that an IOException from the user-delete call is not thrown to the
 * caller.
 */
package Composables.account.flows.services

import Composables.account.models.response.UserDeleteResponse

import android.util.Log

import java.io.IOException

class UserDeleteDatasource(val sessionToken: String) {

    private var retriever: UserDeleteRetriever = UserDeleteRetriever(sessionToken)

    suspend fun patchUserDelete(): UserDeleteResponse {
        return try {
            retriever.patchUserDelete()
        } catch (e: IOException) {
            Log.d("error", e.message, e)
            UserDeleteResponse(0, null)
        }
    }
}
