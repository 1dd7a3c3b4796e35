package models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import components.PreferencesWrapper
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "AccountInfo"

@Singleton
class AccountInfo @Inject constructor(
    private val sharedPreferencesWrapper: PreferencesWrapper
) {
    val accountTodoObservable = MutableLiveData<AccountTodo>()
    val driverTodoObservable = MutableLiveData<AccountTodo>()
    val hamburgerObservable = MutableLiveData<Boolean>()
    val driverTransitionObservable = MutableLiveData<CAVStatus>()


    var requiresVendorBankAccount : MutableState<Boolean> = mutableStateOf(false)

    var driverStatus: CAVStatus = CAVStatus.NOT_ONBOARDING
        set(value) {
            // Only notify of transitioning to ACTIVE if it goes from
            // PENDING_WRAP -> ACTIVE
            if (field == CAVStatus.PENDING_WRAP && value == CAVStatus.ACTIVE)
                driverTransitionObservable.value = CAVStatus.ACTIVE

            field = value
            saveStatus(value)
            // This runs after field is assigned because driverStatusNeedsTodo reads driverStatus.
            todosNeedUpdate()
        }
        get() {
            return field
        }

    var userFirstName: String? = null
        set(value) {
            field = value
            todosNeedUpdate()
        }

    var userGigWorker : Boolean = false

    var userLastName: String? = null
        set(value) {
            field = value
            todosNeedUpdate()
        }

    var userEmail: String? = null
        set(value) {
            field = value
            todosNeedUpdate()
        }

    var userPhone: String? = null
        set(value) {
            // That exact literal is stored as an empty string, so accountNeedsUpdate treats the
            // phone as missing.
            field = if (value == "5555555555") "" else value
            todosNeedUpdate()
        }

    var userVehicle: String = ""

    /**
     * The setters still fire here, so clearing saves NOT_ONBOARDING and refreshes the to-dos; the
     * blank names and phone make the account to-do ACCOUNT_TODO.
     */
    fun clear() {
        driverStatus = CAVStatus.NOT_ONBOARDING
        userEmail = ""
        userFirstName = ""
        userGigWorker = false
        requiresVendorBankAccount.value = false
        userLastName = ""
        userPhone = ""
        userVehicle = ""
    }

    private fun saveStatus(status: CAVStatus) {
        sharedPreferencesWrapper.setInt("CAVStatus", status.value)
    }

    fun isActive(hasBeacons :Boolean): Boolean {
        // A missing key defaults to 0, giving NOT_ONBOARDING, and an unknown code gives null; in
        // both cases the method returns hasBeacons.
        val currentStatus = CAVStatus.getByValue(sharedPreferencesWrapper.getInt("CAVStatus", 0))

        return if (currentStatus == CAVStatus.PENDING_WRAP) {
            false
        } else {
            hasBeacons
        }
    }

    fun getUserName(): String {
        // A null name is written as the text null.
        return "$userFirstName $userLastName"
    }

    fun setVehicleName(year: String?, make: String?, model: String?) {
        val yearReal = when (year) {
            null, "0" -> ""
            else -> year
        }

        // Example: year "0", make "Ford" and model null give " Ford  ", which is 7 characters long
        // and is kept; if all three are null the result is three spaces, which is blank and is
        // cleared.
        userVehicle = "$yearReal ${make ?: ""}  ${model ?: ""}"

        // A value containing lanvira, in any letter case, is also cleared.
        if (userVehicle.isBlank() || userVehicle.length < 4 || isDefaultVehicle()) {
            userVehicle = ""
        }
        todosNeedUpdate()
    }

    fun vehicleNeedsUpdate(): Boolean {
        return userVehicle.isBlank()
    }
    fun accountNeedsUpdate(): Boolean {
        return userFirstName.isNullOrBlank()
                || userLastName.isNullOrBlank()
                || userPhone.isNullOrBlank()
                || requiresVendorBankAccount.value
    }
    private fun isDefaultVehicle() = userVehicle.contains("lanvira",true)

    private fun todosNeedUpdate() {
        // Each helper is computed twice; comparing first keeps observers from firing when the
        // value has not changed.
        if (hamburgerObservable.value != hamburgerNeedsUpdate()) {
            hamburgerObservable.value = hamburgerNeedsUpdate()
        }

        if (accountTodoObservable.value != accountNeedsTodo()) {
            accountTodoObservable.value = accountNeedsTodo()
        }

        if (driverTodoObservable.value != driverStatusNeedsTodo()) {
            driverTodoObservable.value = driverStatusNeedsTodo()
        }
    }

    /**
     * Returns ACCOUNT_TODO if a name, the phone, the vendor-bank flag or the vehicle needs
     * updating.
     */
    private fun accountNeedsTodo(): AccountTodo {
        return if (!accountNeedsUpdate() && !vehicleNeedsUpdate()
        ) {
            AccountTodo.NO_TODO
        } else {
            AccountTodo.ACCOUNT_TODO
        }
    }

    private fun driverStatusNeedsTodo(): AccountTodo {
        // Only these three statuses produce a driver to-do.
        return if (driverStatus == CAVStatus.OFFERED ||
            driverStatus == CAVStatus.PENDING_BACKGROUND ||
            driverStatus == CAVStatus.PENDING_SIGNATURE
        ) {
            AccountTodo.DRIVER_STATUS_TODO
        } else {
            AccountTodo.NO_TODO
        }
    }


    private fun hamburgerNeedsUpdate(): Boolean {
        return driverStatusNeedsTodo() == AccountTodo.DRIVER_STATUS_TODO
                || accountNeedsTodo() == AccountTodo.ACCOUNT_TODO
    }
}
