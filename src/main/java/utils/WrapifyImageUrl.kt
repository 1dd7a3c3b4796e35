package utils

import android.util.Base64
import org.json.JSONObject

/**
 * The path of a resized image on the image CDN: the request (bucket, key and size) as base64 JSON.
 */
class WrapifyImageUrl(private val bucket: String, private val key: String?, private val width: Int, private val height: Int) {

    fun getEncoded(): String {
        val resize = JSONObject().put("width", width).put("height", height).put("fit", "inside")
        val request = JSONObject().put("bucket", bucket).put("key", key ?: "")
            .put("edits", JSONObject().put("resize", resize))
        return Base64.encodeToString(request.toString().toByteArray(), Base64.NO_WRAP)
    }
}
