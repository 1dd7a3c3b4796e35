package network

/**
 * File-private log tag, so other files in this package define their own.
 */
private const val TAG = "LanviraClient"
