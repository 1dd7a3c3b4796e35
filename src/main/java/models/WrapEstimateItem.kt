/*
 * From, to and average Doubles, each null when missing from the JSON.
 */
package models

class WrapEstimateItem constructor() {
	var from: Double? = null
		private set
	var to: Double? = null
		private set
	var average: Double? = null
		private set
}
