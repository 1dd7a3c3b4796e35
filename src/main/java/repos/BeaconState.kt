/*
 * Maps each beacon connection state to the Boolean kept in preferences.
 */
package repos

enum class BeaconState(val value: Boolean) {
    CONNECTED(true),
    UNCONNECTED(false);
}
