/*
 * A from-to range of Doubles, where either bound stays null when absent.
 */
package models

class VehicleWrapCoveragePayEstimate {
    var from: Double? = null
        private set
    var to: Double? = null
        private set
}
