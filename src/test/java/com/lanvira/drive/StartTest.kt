package com.lanvira.drive

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun deniedPermissionShowsThePermissionsView() {
        AppRun.device(grant = false)
        val activity = launch().get()
        AppRun.waitFor { activity.findViewById<View>(R.id.permissions_container)!!.takeIf { it.visibility == View.VISIBLE } }
    }
}
