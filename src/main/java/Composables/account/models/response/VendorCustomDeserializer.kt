/*
 * Builds a VendorResponse from a Gson JSON tree, reading the success flag first and parsing the
 * data object only when that flag is nonzero. The vendor and bank account are each parsed with a
 * new Gson instance rather than the passed context, so adapters registered on the caller's Gson
 * are not applied to them.
 */
package Composables.account.models.response

import Composables.account.models.Vendor
import Composables.account.models.VendorBankAccount

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class VendorCustomDeserializer : JsonDeserializer<VendorResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): VendorResponse {
        val jsonObject = json.asJsonObject
        val success = jsonObject["success"].asInt
        if (success == 0) {
            // When success is 0, return a response without vendor data
            return VendorResponse(success, null, null)
        }

        // Otherwise read the vendor and its optional bank account from the data object
        val dataObject = jsonObject["data"].asJsonObject
        val vendor = Gson().fromJson<Vendor>(dataObject["vendor"], Vendor::class.java)

        // A missing vendorBankAccount key gives null here, so the response carries no account
        // instead of failing.
        val vendorBankAccountJson: JsonElement? = dataObject["vendorBankAccount"]
        return if (vendorBankAccountJson != null) {
            val vendorBankAccount: VendorBankAccount? = Gson().fromJson(vendorBankAccountJson, VendorBankAccount::class.java)
            VendorResponse(success, vendor, vendorBankAccount)
        } else {
            VendorResponse(success, vendor, null)
        }
    }
}
