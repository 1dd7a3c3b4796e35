/*
 * Checks how CoreResponse builds its error text and decides success, including for a response read
 * by Gson.
 */
package models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CoreResponseTest {

    @Test
    fun clientErrorShowsItsTextFirst() {
        val response = CoreResponse()
        response.setErrorMessage("Session expired")
        // The text that was set comes first, then a blank line and "null" for the part nothing
        // supplied.
        assertEquals("Session expired:\n\nnull", response.getErrorMessage())
        assertFalse(response.isSuccess)
    }

    @Test
    fun missingErrorsAndMissingTextFallBack() {
        assertEquals("Network error!", CoreResponse().getErrorMessage())
        val response = CoreResponse()
        response.setErrorMessage(null)
        assertEquals("Unknown network error!:\n\nnull", response.getErrorMessage())
        // An empty errors list falls back the same way as having no errors at all.
        assertEquals("Network error!", Gson().fromJson("""{"success":0,"errors":[]}""", CoreResponse::class.java).getErrorMessage())
    }

    @Test
    fun onlyOneIsSuccess() {
        val response = CoreResponse()
        response.success = 2
        assertFalse(response.isSuccess)
    }
}
