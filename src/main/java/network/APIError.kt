package network

/**
 * The message of a failed call to the driver API.
 */
data class APIError(val message: String)
