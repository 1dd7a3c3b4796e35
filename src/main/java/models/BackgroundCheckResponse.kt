/*
 * Adds a background-check data payload to the fields of CoreResponse.
 */
package models

class BackgroundCheckResponse : CoreResponse() {

    var data: BackgroundCheckData? = null
        private set

}
