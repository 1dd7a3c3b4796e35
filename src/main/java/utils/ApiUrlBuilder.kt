package utils

import android.content.Context
import android.net.Uri
import com.lanvira.drive.BuildConfig

/**
 * Builds the URL of a call to the driver API: `https://<api base>/<family>/<api>?<params>`.
 */
class ApiUrlBuilder {

    fun buildUri(apiFamily: String, api: String, params: HashMap<String, String>, context: Context): String {
        val builder = Uri.Builder().scheme("https").authority(BuildConfig.LANVIRA_API_BASE)
            .appendPath(apiFamily).appendPath(api)
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
