/*
 * Checks AccountInfo against real preferences under Robolectric. It covers which driver status
 * changes are announced and stored, when the to-dos and the menu flag are raised, how the vehicle
 * name is assembled, and how the stored status decides isActive.
 */
package models

import org.robolectric.RuntimeEnvironment
import components.PreferencesWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountInfoTest {
    private lateinit var preferences: PreferencesWrapper
    private lateinit var accountInfo: AccountInfo

    @Before
    fun setUp() {
        // Each test builds a new AccountInfo over the test application's preferences.
        preferences = PreferencesWrapper(RuntimeEnvironment.getApplication())
        accountInfo = AccountInfo(preferences)
    }

    @Test
    fun onlyPendingWrapToActiveIsAnnounced() {
        // Going from OFFERED to ACTIVE announces nothing; only the PENDING_WRAP to ACTIVE step
        // below sets the transition value.
        accountInfo.driverStatus = CAVStatus.OFFERED
        accountInfo.driverStatus = CAVStatus.ACTIVE
        assertNull(accountInfo.driverTransitionObservable.value)
        accountInfo.driverStatus = CAVStatus.PENDING_WRAP
        accountInfo.driverStatus = CAVStatus.ACTIVE
        assertEquals(CAVStatus.ACTIVE, accountInfo.driverTransitionObservable.value)
        // The new status is also saved under "CAVStatus" as its int value.
        assertEquals(CAVStatus.ACTIVE.value, preferences.getInt("CAVStatus", 0))
    }

    @Test
    fun todosFollowStatusAndMissingDetails() {
        accountInfo.driverStatus = CAVStatus.PENDING_SIGNATURE
        assertEquals(AccountTodo.DRIVER_STATUS_TODO, accountInfo.driverTodoObservable.value)
        assertEquals(true, accountInfo.hamburgerObservable.value)
        accountInfo.userFirstName = "Ada"
        accountInfo.userLastName = "Driver"
        accountInfo.userPhone = "5555555555"
        // 5555555555 is treated as a placeholder, so the account still needs an update until a
        // real number is set.
        assertTrue("the placeholder phone counts as missing", accountInfo.accountNeedsUpdate())
        accountInfo.userPhone = "3145550100"
        accountInfo.setVehicleName("2019", "Ford", "F150")
        assertFalse(accountInfo.accountNeedsUpdate())
        assertEquals(AccountTodo.NO_TODO, accountInfo.accountTodoObservable.value)
        accountInfo.driverStatus = CAVStatus.ACTIVE
        assertEquals(false, accountInfo.hamburgerObservable.value)
    }

    @Test
    fun vehicleNameDropsYearZeroAndDefaultVehicles() {
        accountInfo.setVehicleName("0", "Ford", "F150")
        // A year of "0" is dropped but its separators stay, which gives the leading space and the
        // double space.
        assertEquals(" Ford  F150", accountInfo.userVehicle)
        accountInfo.setVehicleName("2020", "Lanvira", "Default")
        assertTrue(accountInfo.vehicleNeedsUpdate())
        // When every part is null, the name is empty.
        accountInfo.setVehicleName(null, null, null)
        assertEquals("", accountInfo.userVehicle)
    }

    @Test
    fun activeReadsTheStoredStatus() {
        preferences.setInt("CAVStatus", CAVStatus.PENDING_WRAP.value)
        assertFalse(accountInfo.isActive(true))
        // 99 matches no CAVStatus, and an unknown stored value counts as active.
        preferences.setInt("CAVStatus", 99)
        assertNull(CAVStatus.getByValue(99))
        assertTrue(accountInfo.isActive(true))
    }
}
