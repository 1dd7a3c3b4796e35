/*
 * Pairs a captured bitmap with an identifier and optional raw byte data.
 */
package Composables.photos.models

import android.graphics.Bitmap

data class CameraPhoto(
    val id: String,
    val photo: Bitmap,
    val data: ByteArray? = null
)
