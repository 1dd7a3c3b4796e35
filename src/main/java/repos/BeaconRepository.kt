/*
 * Keeps beacon flags and codes in preferences through PreferencesWrapper and publishes the
 * connection state to observers as LiveData. The persistent values sit under the companion's keys:
 * whether the user has beacons, whether one is required, the last connection state, and the
 * expected and found beacon codes. A separate detected flag lives only in memory and is seeded by
 * initBeaconDetected. When no beacon is required, the repository reports itself connected, both to
 * callers of isBeaconConnected and to beaconState observers through setIsBeaconRequired.
 */
package repos

import androidx.lifecycle.MutableLiveData

import components.PreferencesWrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BeaconRepository @Inject constructor(private val preferencesWrapper: PreferencesWrapper) {

    /**
     * Lost when the process ends. initBeaconDetected restores it from the stored state, and
     * setBeaconDetected only ever sets it to true.
     */
    private var beaconDetected: Boolean = false;
    /**
     * Starts as UNCONNECTED until updateBeaconState or setIsBeaconRequired posts a value.
     * postValue accepts calls from any thread and delivers to observers later on the main thread.
     */
    val beaconState: MutableLiveData<BeaconState> = MutableLiveData(BeaconState.UNCONNECTED);

    companion object {
        const val HAS_BEACONS_KEY = "hasBeacons";
        const val BEACON_REQUIRED_KEY = "beaconRequired";
        const val BEACON_STATE_KEY = "beaconState";
        const val EXPECTED_BEACON_KEY = "expectedBeaconCode";
        const val FOUND_BEACON_KEY = "foundBeaconCode";
    }

    fun initBeaconDetected() {
        beaconDetected = isBeaconConnected();
    }

    fun setBeaconDetected() {
        beaconDetected = true;
    }

    fun wasBeaconDetected(): Boolean {
        return beaconDetected;
    }

    fun setHasBeacons(hasBeacons: Boolean) {
        preferencesWrapper.setBoolean(HAS_BEACONS_KEY, hasBeacons);
    }

    fun hasBeacons(): Boolean {
        return preferencesWrapper.getBoolean(HAS_BEACONS_KEY, false);
    }

    /**
     * Stores the enum's Boolean so the state survives restarts, then posts it. The stored flag is
     * what isBeaconConnected reads back.
     */
    fun updateBeaconState(state: BeaconState) {
        preferencesWrapper.setBoolean(BEACON_STATE_KEY, state.value);
        beaconState.postValue(state);
    }

    /**
     * Example: with beaconRequired false this returns true even when the stored state is false.
     * With beaconRequired true the stored state decides, and it defaults to false.
     */
    fun isBeaconConnected(): Boolean {
        if (!isBeaconRequired())
            return true;

        return preferencesWrapper.getBoolean(BEACON_STATE_KEY, false);
    }

    /**
     * Republishes the state to match the new requirement. Requiring a beacon posts the stored
     * connection state; dropping the requirement posts CONNECTED and leaves the stored state
     * alone.
     */
    fun setIsBeaconRequired(beaconRequired: Boolean) {
        preferencesWrapper.setBoolean(BEACON_REQUIRED_KEY, beaconRequired);
        if (beaconRequired) {
            val isBeaconConnected = preferencesWrapper.getBoolean(BEACON_STATE_KEY, false);
            beaconState.postValue(if (isBeaconConnected) BeaconState.CONNECTED else BeaconState.UNCONNECTED);
        }
        else
            beaconState.postValue(BeaconState.CONNECTED);
    }

    fun isBeaconRequired(): Boolean {
        return preferencesWrapper.getBoolean(BEACON_REQUIRED_KEY, false);
    }

    fun setExpectedBeacon(beaconCode: String?) {
        preferencesWrapper.setString(EXPECTED_BEACON_KEY, beaconCode);
    }

    fun getExpectedBeacon(): String? {
        return preferencesWrapper.getString(EXPECTED_BEACON_KEY, null);
    }

    fun setFoundBeacon(beaconCode: String?) {
        preferencesWrapper.setString(FOUND_BEACON_KEY, beaconCode);
    }

    fun getFoundBeacon(): String? {
        return preferencesWrapper.getString(FOUND_BEACON_KEY, null);
    }
}
