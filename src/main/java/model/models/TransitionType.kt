package model.models

// Activity Recognition Transition Types
enum class TransitionType {
    /**
     * No explicit values, so reordering these changes their ordinals.
     */
    ENTER,
    EXIT
}
