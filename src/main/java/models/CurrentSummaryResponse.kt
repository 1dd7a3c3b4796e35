/*
 * Adds a typed summary payload to the shared success and error fields.
 */
package models

class CurrentSummaryResponse : CoreResponse() {
    var data: CurrentSummary? = null
}
