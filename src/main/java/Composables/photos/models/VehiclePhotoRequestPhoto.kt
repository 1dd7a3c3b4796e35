/*
 * Links a captured camera photo to the vehicle side it shows.
 */
package Composables.photos.models

data class VehiclePhotoRequestPhoto(
    var cameraPhoto: CameraPhoto,
    val photoSide: PhotoSide
)
