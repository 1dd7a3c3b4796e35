/*
 * Driver statuses with integer codes that are saved in preferences, and the declaration order
 * differs from the numeric order. getByValue does a linear search and returns null for an unknown
 * code, so callers must handle null.
 */
package models

enum class CAVStatus(val value: Int) {
    NOT_ONBOARDING(0),
    WAIT_LIST(6),
    WAIT_LIST_OFFER(7),
    OFFERED(1),
    REMOVED(4),
    PENDING_SIGNATURE(16),
    PENDING_BACKGROUND(8),
    PENDING_BACKGROUND_APPROVAL(13),
    PENDING_PHOTOS(9),
    PENDING_PHOTOS_APPROVAL(11),
    PHOTOS_REJECTED(12),
    PENDING_SCHEDULE(10),
    PENDING_WRAP(2),
    ACTIVE(3),
    REMOVAL_REQUIRED(14),
    PENDING_REMOVAL(15),
    COMPLETED(5);

    companion object {
        /**
         * values() returns a new array on each call, so the array is cached once here.
         */
        private val types = values()
        fun getByValue(value: Int): CAVStatus? {
            for (status in types) {
                if (status.value == value) {
                    return status
                }
            }
            return null
        }
    }
}
