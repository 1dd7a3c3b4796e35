package utils

import model.models.ActivityType
import model.models.TransitionType

/**
 * Names of the activity recognition codes, for the logs.
 */
object TransitionRecognitionUtils {

    fun toActivityString(activity: Int): String =
        ActivityType.values().firstOrNull { it.value == activity }?.name ?: ActivityType.UNKNOWN.name

    fun toTransitionType(transitionType: Int): String =
        TransitionType.values().getOrNull(transitionType)?.name ?: "UNKNOWN"
}
