/*
 * Activity types mapped to integer codes, which are not contiguous.
 */
package model.models

// Activity Recognition Types
enum class ActivityType(val value: Int) {
    IN_VEHICLE(0),
    ON_BICYCLE(1),
    UNKNOWN(2),
    STILL(3),
    WALKING(7),
    RUNNING(8)
}
