package Composables.account.models.response

import Composables.account.models.VendorBankAccount

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

// Custom deserializer for VendorBankAccountResponse
class VendorBankAccountCustomDeserializer : JsonDeserializer<VendorBankAccountResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): VendorBankAccountResponse {
        val jsonObject = json.asJsonObject
        // A missing or non-numeric success field throws here.
        val success = jsonObject["success"].asInt
        // Only zero counts as failure; any other value, such as 2, reads data.
        if (success == 0) {
            // When success is 0, return a response without an account
            return VendorBankAccountResponse(success, null)
        }

        // Otherwise read the account from the data object
        val dataObject = jsonObject["data"].asJsonObject
        // A fresh Gson skips adapters registered on the caller's Gson; an absent key yields null.
        val vendorBankAccount = Gson().fromJson<VendorBankAccount>(dataObject["vendorBankAccount"], VendorBankAccount::class.java)
        return VendorBankAccountResponse(success, vendorBankAccount)
    }
}
