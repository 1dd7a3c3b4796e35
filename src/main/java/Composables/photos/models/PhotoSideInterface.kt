/*
 * Adds a drawable resource id to the describable and API-deserializable contracts.
 */
package Composables.photos.models

import Composables.util.interfaces.APIDeserializeable
import Composables.util.interfaces.Describable

interface PhotoSideInterface : Describable, APIDeserializeable {
    val imageId: Int
}
