/*
 * Launches MainActivity as the launcher would, and checks which activity it starts next. Without a
 * session it starts sign-in, and with a stored session it starts the logged-in shell. When
 * permissions are denied, it runs a permission round that asks one permission at a time and then
 * starts sign-in. AppRun.device prepares each run, and grant = false leaves the permissions
 * ungranted.
 */
package com.lanvira.drive

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    @Test
    fun withoutSessionLandsOnSignIn() {
        AppRun.device()
        launch()
        assertEquals(SignInActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun withStoredSessionLandsOnTheShell() {
        AppRun.device()
        AppRun.storeSession("session-driver")
        launch()
        assertEquals(LoggedInNavigationActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    /** Each permission the round asks for must be declared: the system denies an undeclared one without asking. */
    @Test
    fun deniedPermissionsAreAskedOneAtATimeThenSignIn() {
        AppRun.device(grant = false)
        val activity = launch().get()
        val app = RuntimeEnvironment.getApplication()
        // The permissions listed in the manifest, read back from the package info;
        // requestedPermissions!! fails if none are declared.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        AppRun.waitFor { activity.findViewById<View>(R.id.permissions_container)!!.takeIf { it.visibility == View.VISIBLE } }
        activity.requireViewById<View>(R.id.permissions_go).performClick()
        val asked = mutableListOf<String>()
        // Each pass grants the single permission that was last requested and reports it as
        // granted; the loop ends when the activity asks again for one it already got, which marks
        // the end of the round.
        while (true) {
            val permission = shadowOf(activity).lastRequestedPermission.requestedPermissions.single()
            if (permission in asked) break
            assertTrue("$permission is not declared", permission in declared)
            asked += permission
            shadowOf(app).grantPermissions(permission)
            activity.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // The round must have asked for exactly eight distinct permissions.
        assertEquals(8, asked.size)
        assertEquals(SignInActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }
}
