/*
 * Checks the home page's state mapping and two parsers without opening any screen. HomepageState
 * is built for each row of a table of driver status, user type and two flags. Its pill text, task
 * text and earnings flag are then compared with the expected strings. The second test feeds empty
 * or partial JSON to the audit-log deserializer and to GMap's campaign-area drawing, and passes as
 * long as nothing throws.
 */
package ui.homepage

import com.lanvira.drive.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import components.GMap
import models.CampaignArea
import models.LogPoint
import network.AuditLogDeserializer
import models.CAVStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomepageStateTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The status card's pill text, task text and earnings rows, per driver status, user type, approval and beacon. */
    @Test
    fun cardFollowsStatusUserTypeApprovalAndBeacon() {
        val beacon = UserType.BEACON_USER
        val audit = UserType.AUDIT_USER
        // Each row reads status, user type, approval flag and beacon flag, mapped to the pill, the
        // task or null, and whether earnings show. For example, REMOVAL_REQUIRED gives
        // beacon_tracking with the beacon flag true and beacon_standby with it false. ACTIVE for
        // an audit user gives qualified only when approved.
        for ((given, expected) in listOf(
                listOf(CAVStatus.PENDING_SIGNATURE, audit, false, false) to listOf(R.string.pending_signature, R.string.sign_driver_agreement, false),
                listOf(CAVStatus.PENDING_BACKGROUND, audit, false, false) to listOf(R.string.pending_background_check, R.string.start_background_check, false),
                listOf(CAVStatus.PENDING_BACKGROUND_APPROVAL, audit, false, false) to listOf(R.string.pending_background_approval, null, false),
                listOf(CAVStatus.PENDING_PHOTOS, audit, false, false) to listOf(R.string.pending_photos, R.string.take_photos, false),
                listOf(CAVStatus.PENDING_PHOTOS_APPROVAL, audit, false, false) to listOf(R.string.pending_photo_approval, null, false),
                listOf(CAVStatus.PENDING_SCHEDULE, audit, false, false) to listOf(R.string.pending_schedule, R.string.schedule_wrap, false),
                listOf(CAVStatus.PENDING_WRAP, audit, false, false) to listOf(R.string.pending_wrap, null, true),
                listOf(CAVStatus.REMOVAL_REQUIRED, audit, false, true) to listOf(R.string.beacon_tracking, R.string.schedule_unwrap, true),
                listOf(CAVStatus.REMOVAL_REQUIRED, audit, false, false) to listOf(R.string.beacon_standby, R.string.schedule_unwrap, true),
                listOf(CAVStatus.ACTIVE, beacon, false, true) to listOf(R.string.beacon_tracking, null, true),
                listOf(CAVStatus.ACTIVE, beacon, true, false) to listOf(R.string.beacon_standby, null, true),
                listOf(CAVStatus.ACTIVE, audit, true, true) to listOf(R.string.qualified, null, false),
                listOf(null, audit, false, true) to listOf(R.string.qualifying_mode, null, false))) {
            // The row's Any values are cast back to the constructor's types; a null status must be
            // cast to CAVStatus? so it is allowed through.
            val state = HomepageState(app, given[1] as UserType, given[2] as Boolean, given[3] as Boolean, given[0] as CAVStatus?)
            // The expected pill is upper-cased and a null task is compared as "", since that is
            // how taskText reads when there is no task; the message "$given" names the failing
            // row.
            assertEquals("$given", listOf(app.getString(expected[0] as Int).uppercase(), (expected[1] as Int?)?.let { app.getString(it) } ?: "",
                expected[2]), listOf(state.text, state.taskText, state.showEarnings))
        }
    }

    /** An audit summary without an approval reads as none; an area without points (or a hotspot with an empty
     *  polygon) leaves the map's camera where it is. */
    @Test
    fun emptyAuditDataAndEmptyAreasAreTakenAsNone() {
        val gson = GsonBuilder().registerTypeAdapter(LogPoint::class.java, AuditLogDeserializer()).create()
        // Both an empty array and an empty object must parse to a LogPoint whose approved is null.
        assertEquals(listOf(null, null), listOf("[]", "{}").map { gson.fromJson(it, LogPoint::class.java).approved })
        // The first area has no polygon at all. The second has three points, but its only hotspot
        // has an empty polygon; setCampaignAreas must return for both without throwing.
        for (area in listOf("{}", """{"location_poly_text":"47.6 -122.3,47.7 -122.3,47.7 -122.2","hotspots":[{"location_poly_text":""}]}"""))
            GMap().setCampaignAreas(Gson().fromJson(area, CampaignArea::class.java))
    }
}
