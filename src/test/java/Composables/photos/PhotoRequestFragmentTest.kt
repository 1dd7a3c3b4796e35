/*
 * Robolectric tests for the vehicle photo request screens on a tall phone configuration, driven
 * through the drawer and a Compose screen helper. A test opens the screen with a session, either a
 * seeded one or a fresh driver from newDriver, and can shoot sides. Shooting taps the camera UI
 * and then hands a synthetic JPEG frame to the CameraViewModel on its own executor. Results are
 * read back from the backend state tables that AppRun.state() returns, following a session to its
 * user, vehicle and photo request, and from the stored S3 objects. Other tests check list tags,
 * the due-state tag texts and the request paths directly.
 */
package Composables.photos

import Composables.components.camera.CameraViewModel
import Composables.photos.flows.NetworkRequestContext
import Composables.photos.models.CameraPhoto
import Composables.photos.models.PhotoSide
import Composables.photos.models.VehiclePhotoRequest
import Composables.photos.models.viewmodel.PhotoRequestViewModel
import Composables.photos.models.VehiclePhotoRequestType
import Composables.photos.models.request.VehiclePhotoRequestCompleteRequest
import Composables.photos.models.request.VehiclePhotoRequestPhotoRequest
import Composables.photos.models.request.VehiclePhotoRequestRequest
import Composables.photos.view.DueDateState
import Composables.photos.view.tagText
import android.graphics.ImageFormat
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationView
import com.lanvira.drive.LoggedInNavigationActivity
import com.lanvira.drive.R
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import support.AppRun
import support.ComposeScreen

// a phone on which the four side cards and DONE fit on the screen
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class PhotoRequestFragmentTest {
    /**
     * The controller is kept, not just the activity, so a test can drive the lifecycle through
     * pause, stop, restart and resume.
     */
    private lateinit var shell: ActivityController<LoggedInNavigationActivity>
    private lateinit var screen: ComposeScreen

    /** Signs in with [session] as the launcher does and opens Vehicle Photos from the drawer. */
    private fun open(session: String) {
        ComposeScreen.animationsOff()
        // open() replaces both shell and screen, so it must run before any use of content, photos,
        // camera or screen.
        shell = AppRun.shellController(session)
        shell.get().requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_vehicle_photos, 0)
        screen = ComposeScreen(shell.get())
    }

    /** A driver of the test's own; with a VIN, the stand-in gives the new vehicle its first request. */
    private fun newDriver(vin: String? = "4T1BF1FK5CU123456"): String {
        val session = AppRun.signIn(AppRun.newDriver("secret1"), "secret1")
        if (vin != null) AppRun.api("user/updateVehicleByVin", "session" to session, "vin" to vin)
        return session
    }

    /** Opens the own driver's request and takes its photos of [sides] (0 driver, 1 passenger, 2 front, 3 back), each
     *  until its card shows the upload done. */
    private fun openAndShoot(session: String, vararg sides: Int) {
        open(session)
        screen.tap("Proof of Condition")
        // Each shot waits until one more "Looks good!" shows, n + 1 after the side at index n, so
        // the next shot only starts once the previous upload is done.
        sides.forEachIndexed { n, side -> shoot(side); AppRun.waitFor<Int> { screen.all("Looks good!").size.takeIf { it == n + 1 } } }
    }

    /**
     * The view models below are scoped to the fragment now in the content frame, so they are the
     * instances the shown screen uses; after a detach and attach this fragment stays the same.
     */
    private val content get() = shell.get().supportFragmentManager.findFragmentById(R.id.content_frame)!!

    private val photos get() = ViewModelProvider(content)[PhotoRequestViewModel::class.java]

    private val camera get() = ViewModelProvider(content)[CameraViewModel::class.java]

    /** Take Photo on a side's card, the capture button, and the camera's answer: a frame, handed to the view model on
     *  its executor as CameraX's capture callback does. */
    private fun shoot(side: Int) {
        // The index picks the Take Photo button of that side's card in on-screen order: 0 driver,
        // 1 passenger, 2 front, 3 back.
        screen.tap("Take Photo", side)
        screen.tap("Take picture")
        // A 64 by 48 all-black image encoded as JPEG; width, height and crop rectangle below match
        // it.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val frame = object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, 64, 48)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = 64
            override fun getHeight() = 48
            // The single plane returns the whole JPEG in its buffer, which is how a JPEG capture
            // delivers its bytes; strides are left at zero.
            override fun getPlanes() = arrayOf(object : ImageProxy.PlaneProxy {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg.toByteArray())
            })
            // Any read of the image info from this frame throws, so the capture path under test
            // has to do without it.
            override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
            override fun getImage() = null
        }
        // The view model is fetched once on the test thread, so the executor task does not go
        // through the fragment manager.
        val camera = camera
        // update runs before close on the camera executor, the same order as a capture callback.
        camera.cameraExecutor.execute { camera.update(frame); frame.close() }
    }

    /**
     * Turns a table of the state JSON into a list of row objects.
     */
    private fun rows(state: JSONObject, table: String) = state.getJSONArray(table).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The stand-in's record of the request of [session]'s vehicle. */
    private fun request(session: String): JSONObject {
        val state = AppRun.state()
        // first throws if no row matches, so an unknown session fails here instead of returning
        // another driver's request.
        val user = rows(state, "sessions").first { it.getString("token") == session }.get("user_id").toString()
        val vehicle = rows(state, "vehicles").first { it.get("user_id").toString() == user }.get("id").toString()
        // Only the first photo request of the vehicle is taken, so this fits drivers from
        // newDriver, whose vehicle gets a single request.
        return rows(state, "photo_requests").first { it.get("vehicle_id").toString() == vehicle }
    }

    /** The stand-in's S3 object under [key] of the photos bucket, if it holds one. */
    private fun s3(key: String): JSONObject? = rows(AppRun.state(), "s3_objects")
        .firstOrNull { it.getString("bucket") == "example-vehicle-verification-photos" && it.getString("key") == key }

    /** The texts of the list row of a request of [type] once it shows [tag]. */
    private fun row(type: String, tag: String) = AppRun.waitFor { screen.all(type).map { with(screen) { it.words() } }.firstOrNull { tag in it } }

    @Test
    fun listShowsTheVehiclesRequestsBySection() {
        // take(10) keeps the yyyy-MM-dd part of the due date, which is how the row prints it after
        // "Due: ".
        val due = rows(AppRun.state(), "photo_requests").first { it.get("id").toString() == "701" }.getString("dueDate").take(10)
        open("session-active")
        assertEquals(listOf("Proof of Performance", "Due: $due", "Due Soon"), row("Proof of Performance", "Due Soon"))
        row("Proof of Condition", "Approved")
        assertTrue(screen.shows("MY REQUESTS") && screen.shows("COMPLETED") && !screen.shows("RECENTLY EXPIRED"))
    }

    @Test
    fun aVehicleWithoutRequestsShowsTheNoRequestsText() {
        open("session-install")
        screen.await("You don't have any photo requests.")
    }

    @Test
    fun aDriverWithoutVehicleIsToldTheListCouldNotLoad() {
        open(newDriver(vin = null))
        screen.await("Unable to load. Please try reloading")
    }

    @Test
    fun aCompleteRequestShowsItsStoredPhotosAndTakesNoMore() {
        open("session-active")
        screen.tap("Proof of Condition")
        // All four sides of the completed request show as uploaded before the checks on the
        // buttons.
        AppRun.waitFor { screen.all("Looks good!").size.takeIf { it == 4 } }
        assertTrue(screen.shows("Proof of Condition") && screen.shows("Driver Side") && screen.shows("Passenger Side"))
        assertTrue(screen.all("Take Photo").none { screen.enabled(it) } && !screen.enabled(screen.await("DONE")))
        screen.tap("Go back")
        screen.await("MY REQUESTS")
    }

    @Test
    fun aPhotoIsUploadedAndARetakeReplacesIt() {
        val session = newDriver()
        openAndShoot(session, 0)
        // The key counts only once the request records it and the bucket holds an object under it.
        val first = AppRun.waitFor { request(session).optString("photoDriver").takeIf { it.isNotEmpty() && s3(it) != null } }
        // The card flow of the driver side is held across the retake to check which photo it shows
        // afterwards.
        val card = photos.photoRequestCardPhoto(PhotoSide.DRIVER) as StateFlow<CameraPhoto?>
        shoot(0)
        // A retake passes when the request points to a new key with a stored object and the object
        // under the first key is gone.
        val retake = AppRun.waitFor { request(session).optString("photoDriver").takeIf { it != first && s3(it) != null && s3(first) == null } }
        screen.await("Looks good!")
        assertEquals(retake, card.value?.id)
    }

    @Test
    fun aFailedUploadMarksTheSideAndRecordsNoPhoto() {
        val session = newDriver()
        // No sides are shot here, which only opens the request, so the failing shot below is the
        // first one.
        openAndShoot(session)
        AppRun.gatewayDown("s3.amazonaws.com") { AppRun.noCrash { shoot(0); screen.await("error") } }
        // Settling gives any late write time to land before checking that nothing was recorded.
        AppRun.settle(2)
        assertTrue(request(session).isNull("photoDriver") && !screen.shows("Looks good!"))
    }

    @Test
    fun doneCompletesTheRequestOnceAllFourSidesAreUploaded() {
        val session = newDriver()
        openAndShoot(session, 0, 1, 2)
        // With three of four sides uploaded, DONE stays disabled.
        assertFalse(screen.enabled(screen.await("DONE")))
        shoot(3)
        screen.tap("DONE")
        row("Proof of Condition", "Complete")
        assertTrue(screen.shows("COMPLETED") && request(session).getBoolean("complete"))
    }

    @Test
    fun returningToTheScreenNeitherUploadsAgainNorStopsTheCamera() {
        val session = newDriver()
        openAndShoot(session, 0)
        val key = AppRun.waitFor { request(session).optString("photoDriver").takeIf { it.isNotEmpty() } }
        // Holds the stored time of the first upload to show later that the object was not written
        // again.
        val stored = AppRun.waitFor { s3(key) }.getString("last_modified")
        // The sleep puts more than a second between the upload and the steps below, so a second
        // write would carry a different last_modified even at one-second precision.
        Thread.sleep(1100)
        shell.pause().stop().restart().start().resume()        // the driver leaves the app and comes back
        val fragment = content
        shell.get().supportFragmentManager.beginTransaction().detach(fragment).commitNow()   // its view is rebuilt
        shell.get().supportFragmentManager.beginTransaction().attach(fragment).commitNow()   // and shows the open request again
        // The passenger shot proves the camera still works after the lifecycle round trip and the
        // view rebuild.
        shoot(1)
        AppRun.waitFor { request(session).optString("photoPassenger").takeIf { it.isNotEmpty() && s3(it) != null } }
        assertEquals(stored, s3(key)?.getString("last_modified"))
    }

    @Test
    fun tagsTellOverdueExpiredAndRejectedRequests() {
        // Dates are relative to now, formatted as the backend sends due dates.
        val at = { days: Long -> LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) }
        val req = { days: Long, complete: Boolean, reviewed: String? ->
            VehiclePhotoRequest(1, at(days), complete, VehiclePhotoRequestType.POP, null, null, null, null, "0", reviewed) }
        // Two days overdue with state DUE gives Overdue, eight days with EXPIRED gives Expired,
        // and a reviewed complete request whose reviewed value is "1" gives Photos Rejected; first
        // picks the text out of tagText's pair.
        assertEquals(listOf("Overdue", "Expired", "Photos Rejected"), listOf(req(-2, false, null) to DueDateState.DUE,
            req(-8, false, null) to DueDateState.EXPIRED, req(-20, true, "1") to DueDateState.COMPLETE).map { tagText(it.first, it.second).first })
    }

    @Test
    fun requestsGoToSingleSlashPaths() {
        // An empty request context, so build() runs with no parameters, body or headers.
        val none = object : NetworkRequestContext {
            override var parameters: Map<String, Any>? = null
            override var body: okhttp3.RequestBody? = null
            override var headers: Map<String, String>? = null
        }
        // encodedPath is compared in full, so a doubled slash in any built URL fails the test.
        assertEquals(listOf("/v1/core/photorequests", "/v1/core/photorequests/photos", "/v1/core/photorequests/complete"),
            listOf(VehiclePhotoRequestRequest.GetRequests, VehiclePhotoRequestPhotoRequest.PostRequest,
                VehiclePhotoRequestCompleteRequest.PatchRequest).map { it.build(none).url.encodedPath })
    }
}
