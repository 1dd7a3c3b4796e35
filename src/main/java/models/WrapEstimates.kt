/*
 * Groups one WrapEstimateItem per wrap kind, and any of them may be null.
 */
package models

class WrapEstimates constructor() {
	var full: WrapEstimateItem? = null
		private set
	var partial: WrapEstimateItem? = null
		private set
	var topper: WrapEstimateItem? = null
		private set
	var lite: WrapEstimateItem? = null
		private set
}
