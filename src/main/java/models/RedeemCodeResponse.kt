/*
 * Extends CoreResponse with one optional string data field from the reply.
 */
package models

class RedeemCodeResponse : CoreResponse() {

  val data: String? = null

}
