/*
 * Holds one nullable String under the JSON key full, set only by Gson.
 */
package models

class WrapComps constructor() {
	var full: String? = null
		private set
}
