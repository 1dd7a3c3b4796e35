/*
 * Enumerates the four vehicle sides a photo can cover, each supplying a display label, an API
 * value and a drawable resource id.
 */
package Composables.photos.models

import com.lanvira.drive.R

enum class PhotoSide : PhotoSideInterface {
    FRONT {
        override val description = "Front Side"
        // The API value is typed Any to satisfy the interface, but every constant here holds a
        // lowercase String.
        override val apiDescription: Any = "front"
        override val imageId: Int = R.drawable.car_front
    },
    BACK {
        override val description = "Back Side"
        override val apiDescription: Any = "back"
        override val imageId: Int = R.drawable.car_back
    },
    PASSENGER {
        override val description = "Passenger Side"
        override val apiDescription: Any = "passenger"
        override val imageId: Int = R.drawable.car_passenger
    },
    DRIVER {
        override val description = "Driver Side"
        override val apiDescription: Any = "driver"
        override val imageId: Int = R.drawable.car_driver
    }
}
