/*
 * Selects which JSON field LiveLogging.saveRecord fills with the caller's message.
 */
package components

enum class LiveLoggingEvent {
    LOGIC_EVENT,
    BEACON,
    MOTION,
    API_FAILURE,
    LOCATION
}
