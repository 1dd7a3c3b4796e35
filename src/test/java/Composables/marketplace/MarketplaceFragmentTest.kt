/*
 * Robolectric tests for the Marketplace screen, opened from the navigation drawer of a signed-in
 * driver, with its location supplied through PlayLocation. Each test first calls open(), which
 * returns once both pagers show their Loading placeholders; only after that does
 * PlayLocation.handIn give the screen a location or null. The tests check that offers fill the
 * Featured and Standard pagers and that a missing location or a failing offers host leaves the
 * empty-area message. They also check that an offer's detail copies its code to the clipboard and
 * that each SAVE NOW tap opens its link once.
 */
package Composables.marketplace

import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import com.google.android.material.navigation.NavigationView
import com.lanvira.drive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.AppRun
import support.ComposeScreen
import support.PlayLocation

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayLocation::class], instrumentedPackages = [PlayLocation.CLASS])
class MarketplaceFragmentTest {
    /**
     * Fixed coordinates handed in as the device's last location; the offers the tests expect are
     * looked up around this point.
     */
    private val seattle = Location("fused").apply { latitude = 47.6062; longitude = -122.3321 }

    /** Opens Marketplace from the drawer of a signed-in driver; the screen waits for the device's last location. */
    private fun open(): ComposeScreen {
        // Animations are turned off first so the Compose screen reaches a steady state without
        // frame-by-frame waiting.
        ComposeScreen.animationsOff()
        val shell = AppRun.shell("session-driver")
        shell.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_marketplace, 0)
        val screen = ComposeScreen(shell)
        // waitFor keeps polling while the lambda returns null; takeIf gives null until at least
        // two Loading nodes exist, one for each pager.
        AppRun.waitFor { screen.all("Loading").size.takeIf { it >= 2 } }
        return screen
    }

    @Test
    fun offersNearTheDriverFillBothPagers() {
        val screen = open()
        assertTrue(screen.shows("Featured") && screen.shows("Standard"))
        // The location is handed in only after open() returns, because open() waits for the
        // Loading state that precedes any location.
        PlayLocation.handIn(seattle)
        with(screen) {
            // words() lists the texts inside the matched node in order, so the category tag, title
            // and description of the card are checked together.
            assertEquals(listOf("AUTOMOTIVE", "15% off any oil change", "Any oil change at participating shops."),
                await("15% off any oil change").words())
            assertEquals(listOf("Free coffee with any sandwich", "Show the offer at the counter."), await("Free coffee with any sandwich").words())
        }
        assertFalse(screen.shows("Loading"))
    }

    @Test
    fun withoutALocationTheAreaHasNoOffers() {
        val screen = open()
        // A null location stands for a device that has no last location.
        PlayLocation.handIn(null)
        screen.await("There are no offers in your area.")
        assertTrue(screen.shows("No Offers available.") && screen.shows("Check back again later!") && !screen.shows("Featured"))
    }

    @Test
    fun anOfferOpensAndIsUsedByItsCodeOrLink() {
        val screen = open()
        PlayLocation.handIn(seattle)
        screen.tap("15% off any oil change")
        // The detail title starts with a space and joins the offer title and category with " | ",
        // so the match must be exact, space included.
        screen.await(" 15% OFF ANY OIL CHANGE | AUTOMOTIVE")
        assertTrue(screen.shows("Offer ends 12/31/2030") && screen.shows("Tap to copy code and paste at checkout"))
        screen.tap("DRIVE15")
        screen.await("Copied!")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // The clipboard holds the copied code as the text of its first item.
        assertEquals("DRIVE15", clipboard.primaryClip!!.getItemAt(0).text)
        screen.tap(" 15% OFF ANY OIL CHANGE | AUTOMOTIVE")
        // takeIf { it } turns false into null, so waitFor polls until tapping the title has closed
        // the detail.
        AppRun.waitFor { (!screen.shows(" 15% OFF ANY OIL CHANGE | AUTOMOTIVE")).takeIf { it } }
        screen.tap("Free coffee with any sandwich")
        screen.tap("SAVE NOW")
        // nextStarted may yield other intents first; the wait lasts until the queued start is a
        // VIEW of the offer link.
        val opened = AppRun.waitFor { AppRun.nextStarted().takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://deli.example/deal", opened.dataString)
        // each tap opens the link once
        screen.tap("SAVE NOW")
        assertEquals("https://deli.example/deal", AppRun.nextStarted().dataString)
        // After settling, no third start is queued, so the two taps gave exactly two link starts.
        AppRun.settle(1)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aFailingOffersServerLeavesTheAreaWithoutOffers() {
        // While the offers host is down, noCrash makes any crash fail the test, and the screen
        // must fall back to the empty-area message.
        AppRun.gatewayDown("api.marketplace.example") {
            AppRun.noCrash {
                val screen = open()
                PlayLocation.handIn(seattle)
                screen.await("There are no offers in your area.")
            }
        }
    }
}
