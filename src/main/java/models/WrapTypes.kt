/*
 * Three nullable Ints keyed full, panel and partial, filled only by deserialization.
 */
package models

class WrapTypes constructor() {
	var full: Int? = null
		private set
	var panel: Int? = null
		private set
	var partial: Int? = null
		private set
}
