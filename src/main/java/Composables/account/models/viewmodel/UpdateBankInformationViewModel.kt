/*
 * Backs a form where a vendor enters an address, a tax id and bank details, then creates or
 * updates the vendor and its bank account. launch must run first: it builds the data sources from
 * the session token and collects the repository's vendor response into the vendor and bank flows,
 * the UI state and the field drafts. Each ValidationField is checked by performValidation, reached
 * through focus changes, the group checks or the submit methods. The stored vendorId and
 * vendorBankAccountId decide whether a submit patches an existing record or posts a new one, and a
 * submit fills them in after the call.
 */
package Composables.account.models.viewmodel

import Composables.account.flows.services.VendorBankAccountDataSource
import Composables.account.flows.services.VendorDataSource
import Composables.account.flows.services.VendorRepository
import Composables.account.models.FormValidationError
import Composables.account.models.FormValidator
import Composables.account.models.TaxType
import Composables.account.models.ValidationField
import Composables.account.models.Vendor
import Composables.account.models.VendorBankAccount
import Composables.account.models.VendorBankAccountContext
import Composables.account.models.VendorContext
import Composables.components.loadingState.LoadingState
import Composables.util.States

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.DriverApp

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

import models.AccountInfo

import utils.SessionManager

@HiltViewModel
class UpdateBankInformationViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    val accountInfo: AccountInfo
): ViewModel() {

    //#region Vars
    enum class UIState{
        /**
         * Loading until the first response arrives, then Divided only when both a vendor id and a
         * bank account id are known, and Full otherwise.
         */
        Loading, Divided, Full
    }

    /**
     * Which input currently has focus; State and TaxType have no matching text field here, so
     * leaving them validates nothing.
     */
    enum class FocusedField {
        None,
        Address, Address2, City, State, Zipcode,
        TaxId,
        TaxType,
        BankAccount, RoutingNumber
    }

    enum class DialogType{
        None,
        TaxInformation, Banking, Submit
    }

    /**
     * Set only in launch; calling any submit method before launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vendorBankAccountDataSource: VendorBankAccountDataSource
    private lateinit var vendorDatasource: VendorDataSource

    private val _loadingState = MutableStateFlow(LoadingState.NOTSTARTED)
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    /**
     * Holds Vendor.mock() until launch's collector receives a vendor; applyVendorDraft copies from
     * whatever value is current.
     */
    private var _vendor = MutableStateFlow(Vendor.mock())
    var vendor = _vendor.asStateFlow()

    private var _vendorBankAccount = MutableStateFlow(VendorBankAccount.mock())
    var vendorBankAccount = _vendorBankAccount.asStateFlow()

    var uiState: MutableState<UIState> = mutableStateOf(UIState.Loading)

    /**
     * Empty or null both mean no record exists yet, since every check uses isNullOrEmpty; a
     * non-empty id makes submits patch instead of post.
     */
    private var vendorId: String? = ""
    private var vendorBankAccountId: String? = ""

    var address =         ValidationField(label = mutableStateOf("Address"))
    var address2 =        ValidationField(label = mutableStateOf("Address 2"))
    var city =            ValidationField(label = mutableStateOf("City"))
    var zipCode =         ValidationField(label = mutableStateOf("Zip Code"))
    var taxId =           ValidationField(label = mutableStateOf("Social Security Number"))

    var bankAccount =     ValidationField(label = mutableStateOf("Account Number"))
    var routingNumber =   ValidationField(label = mutableStateOf("Routing Number"))

    // The text fields write their focus here; gaining focus records the field in focusField.
    val addressFocus =       focusMirror(FocusedField.Address)
    val address2Focus =      focusMirror(FocusedField.Address2)
    val cityFocus =          focusMirror(FocusedField.City)
    val zipCodeFocus =       focusMirror(FocusedField.Zipcode)
    val taxIdFocus =         focusMirror(FocusedField.TaxId)
    val bankAccountFocus =   focusMirror(FocusedField.BankAccount)
    val routingNumberFocus = focusMirror(FocusedField.RoutingNumber)

    /**
     * Result of the last confirmBankAccount: FINISHED when both bank fields passed, ERROR otherwise.
     */
    val bankLoading: MutableState<LoadingState> = mutableStateOf(LoadingState.NOTSTARTED)

    /**
     * Order in which performHardValidation checks the fields; allFieldsValid requires every one of
     * them to end with no error.
     */
    private val allFields = listOf(
        address, address2, city, zipCode, taxId, bankAccount, routingNumber
    )

    // Validates the field that is losing focus before switching to the new one
    var focusField = FocusedField.None
        set(value) {
            // Uses the old backing value, so the field being left is validated, not the one
            // gaining focus; for example, moving from City to Zipcode re-checks city only.
            when (field) {
                FocusedField.Address -> performValidation(address)
                FocusedField.Address2 -> performValidation(address2)
                FocusedField.City -> performValidation(city)
                FocusedField.Zipcode -> performValidation(zipCode)

                FocusedField.TaxId -> performValidation(taxId)

                FocusedField.RoutingNumber -> performValidation(routingNumber)
                FocusedField.BankAccount -> performValidation(bankAccount)
                FocusedField.None -> {}
                else -> {}
            }
            // Assigned after validation so the when above still sees the previous field.
            field = value
        }

    /**
     * Wraps a plain boolean state so that only a change to true moves focusField; losing focus
     * (false) just stores the value, since the next field's gain triggers the validation.
     */
    private fun focusMirror(focusedField: FocusedField): MutableState<Boolean> {
        val focused = mutableStateOf(false)
        // Every MutableState member except value is forwarded to focused.
        return object : MutableState<Boolean> by focused {
            override var value: Boolean
                get() = focused.value
                set(value) {
                    focused.value = value
                    if (value) focusField = focusedField
                }
        }
    }

    //#endregion

    //#region Data Source Handling
    fun launch() {
        // The token falls back to an empty string when the session has none, and the data sources
        // are still built with it.
        val context = DriverApp.instance.applicationContext
        val token = sessionManager.getSessionToken(context) ?: ""

        vendorDatasource = VendorDataSource(
            Dispatchers.IO,
            sessionToken = token
        )

        val repository = VendorRepository(
            datasource = vendorDatasource
        )

        vendorBankAccountDataSource = VendorBankAccountDataSource(
            token
        )

        // Collects for as long as viewModelScope lives, so each emission re-applies the drafts and
        // overwrites what the user typed.
        viewModelScope.launch {
            // An upstream error marks loading as ERROR and ends collection; uiState then stays
            // Loading.
            repository.vendorResponse.catch {
                _loadingState.value = LoadingState.ERROR

                Log.d("UpdateBankInformationViewModel", "caught thrown error $it")
            }
            .collect {
                it.vendor?.let {
                    _vendor.value = it
                    vendorId = it.id
                }

                it.vendorBankAccount?.let {
                    _vendorBankAccount.value = it
                    vendorBankAccountId = it.vendorId
                }

                // Example: vendor id "v1" with bank id "" gives Full; both non-empty give Divided;
                // a bank id with no vendor id also gives Full.
                uiState.value = if (!vendorBankAccountId.isNullOrEmpty()) {
                    if (!vendorId.isNullOrEmpty()) UIState.Divided else UIState.Full
                } else UIState.Full

                // Drafts are applied only for records that exist, so fields for a missing record
                // keep their current text.
                if (!(vendorId.isNullOrEmpty())) applyVendorDraft()
                if (!(vendorBankAccountId.isNullOrEmpty())) applyVendorBankDraft()

                _loadingState.value = LoadingState.FINISHED
            }
        }
    }

    /**
     * Copies the current vendor into the form and force-validates each copied field, so empty or
     * malformed stored values show errors at once.
     */
    fun applyVendorDraft() {
        val currentVendor = vendor.value
        address.value.value = currentVendor.address1
        address2.value.value = currentVendor.address2 ?: ""
        city.value.value = currentVendor.city
        zipCode.value.value = currentVendor.zip
        taxId.value.value = currentVendor.taxId

        val fields = listOf(address, address2, city, zipCode, taxId)

        fields.forEach { field ->
            performValidation(
                field = field,
                forcesTouch =  true
            )
        }
    }

    /**
     * The account number is copied but skipped by validation while applyingDraft is true, so it is
     * neither checked nor marked touched; the routing number is checked normally.
     */
    fun applyVendorBankDraft() {
        val currentBankAccount = vendorBankAccount.value
        bankAccount.value.value = currentBankAccount.accountNumber
        routingNumber.value.value = currentBankAccount.routingNumber

        val fields = listOf(bankAccount, routingNumber)

        fields.forEach { field ->
            performValidation(
                field = field,
                forcesTouch =  true,
                applyingDraft = true
            )
        }
    }
    //#endregion

    //#region Validation

    fun performValidation(
        field: ValidationField,
        forcesTouch: Boolean? = null,
        applyingDraft: Boolean = false
    ) {
        // An explicit forcesTouch wins; otherwise the field's own touched flag decides. An
        // untouched, empty field with no override is left alone and keeps its current error.
        val shouldTouch = forcesTouch ?: field.isTouched.value

        if (field == address) {
            if (shouldTouch || field.value.value.isNotEmpty()) {
                field.error.value = FormValidator.validateAddress(field.value.value)
                field.isTouched.value = true
            }
        }

        // address2 is only marked touched; its error is never written here.
        if (field == address2) {
            if (shouldTouch || field.value.value.isNotEmpty()) {
                field.isTouched.value = true
            }
        }

        if (field == city) {
            if (shouldTouch || field.value.value.isNotEmpty()) {
                field.error.value = FormValidator.validateCity(field.value.value)
                field.isTouched.value = true
            }
        }

        if (field == zipCode) {
            if (shouldTouch || field.value.value.isNotEmpty()) {
                field.error.value = FormValidator.validateZipCode(field.value.value)
                field.isTouched.value = true
            }
        }

        if (field == taxId) {
            if (shouldTouch || field.value.value.isNotEmpty()) {
                // Always checks against SSN, so this replaces any result taxIdValidation produced
                // for another tax type.
                field.error.value = FormValidator.validateTaxId(field.value.value, TaxType.SSN)
                field.isTouched.value = true
            }
        }

        if (field == routingNumber) {
            if (shouldTouch || field.value.value.isNotEmpty()) {
                field.error.value = FormValidator.validateRoutingNumber(field.value.value)
                field.isTouched.value = true
            }
        }

        if (field == bankAccount) {
            // Skipped entirely while a draft is applied, unlike the other fields.
            if ((shouldTouch || field.value.value.isNotEmpty()) && !applyingDraft) {
                field.error.value = FormValidator.validateAccountNumber(field.value.value)
                field.isTouched.value = true
            }
        }
    }

    /**
     * Re-checks the address fields after an edit; only touched or non-empty ones get errors.
     */
    fun addressValidation() {
        // No forcesTouch is passed, so each field follows its own touched flag or its text.
        listOf(address, address2, city, zipCode).forEach { performValidation(it) }
    }

    /**
     * Checks the tax id against the selected tax type once it is touched or non-empty.
     */
    fun taxIdValidation(type: TaxType) {
        // Uses the caller's tax type; a later focus change or hard validation re-checks with SSN
        // and may overwrite this error.
        if (taxId.isTouched.value || taxId.value.value.isNotEmpty()) {
            taxId.error.value = FormValidator.validateTaxId(taxId.value.value, type)
            taxId.isTouched.value = true
        }
    }

    /**
     * Re-checks both bank fields; true when neither shows an error.
     */
    fun bankAccountValidation(): Boolean {
        // Not forced, so an untouched empty field is not checked and counts as valid if its
        // previous error is None.
        performValidation(routingNumber)
        performValidation(bankAccount)
        return routingNumber.error.value == FormValidationError.None &&
                bankAccount.error.value == FormValidationError.None
    }

    /**
     * Checks both bank fields, empty ones included, and keeps the result in bankLoading.
     */
    fun confirmBankAccount() {
        bankLoading.value = if (bankFieldsValid()) LoadingState.FINISHED else LoadingState.ERROR
    }

    /**
     * Forces every field so empty, never-focused inputs also get errors before submission.
     */
    private fun performHardValidation() {
        allFields.forEach { field ->
            performValidation(field, true)
        }
    }

    /**
     * address2 has no validator, so its check passes whenever its stored error is None.
     */
    fun allFieldsValid(): Boolean {
        performHardValidation()
        return allFields.all { it.error.value == FormValidationError.None }
    }

    /**
     * Forced, so empty bank fields are validated too; this is what confirmBankAccount relies on.
     */
    fun bankFieldsValid(): Boolean {
        performValidation(bankAccount, true)
        performValidation(routingNumber, true)

        val fields = listOf(bankAccount, routingNumber)
        return fields.all { it.error.value == FormValidationError.None }
    }

    /**
     * address2 is left out, as it is never given an error.
     */
    fun vendorFieldsValid(): Boolean {
        performValidation(address, true)
        performValidation(city, true)
        performValidation(zipCode, true)
        performValidation(taxId, true)

        val fields = listOf(address, city, zipCode, taxId)
        return fields.all { it.error.value == FormValidationError.None }
    }

    //#endregion

    //#region Flow Control and Submission

    fun submitVendorAndVendorBankAccount(state: States, taxType: TaxType, completion: (Boolean) -> Unit) {
        // Validation runs before anything is sent; when it fails, no request is made and
        // completion is never called.
        val isValid = allFieldsValid()

        val context = VendorContext(
            addressLine1 = address.value.value,
            addressLine2 = address2.value.value,
            addressCity = city.value.value,
            addressState = state.name,
            addressZip = zipCode.value.value,
            taxIDType = taxType.apiDescription.toString(),
            taxID = taxId.value.value
        )

        if (isValid) {
            viewModelScope.launch {
                // Only the vendor data source is called here; the bank account fields are
                // validated but not sent.
                val response = if (!vendorId.isNullOrEmpty()) {
                    vendorDatasource.patchVendor(context)
                } else {
                    vendorDatasource.postVendor(context)
                }

                // Ids are filled only while empty, so the id from the first successful post is
                // kept and later submits patch.
                vendorId = if (vendorId.isNullOrEmpty()) response.vendor?.id ?: "" else vendorId
                vendorBankAccountId = if (vendorBankAccountId.isNullOrEmpty()) response.vendorBankAccount?.vendorId ?: "" else vendorBankAccountId

                // completion runs only for success 1 or 0; any other value leaves the caller
                // without a callback.
                if (response.success == 1) { completion(true) }
                if (response.success == 0) { completion(false) }
            }
        }
    }

    /**
     * Same flow as the combined submit, but validation covers only the vendor fields.
     */
    fun submitVendor(state: States, taxType: TaxType, completion: (Boolean) -> Unit) {
        val isValid = vendorFieldsValid()

        val context = VendorContext(
            addressLine1 = address.value.value,
            addressLine2 = address2.value.value,
            addressCity = city.value.value,
            addressState = state.name,
            addressZip = zipCode.value.value,
            taxIDType = taxType.apiDescription.toString(),
            taxID = taxId.value.value
        )

        if (isValid) {
            viewModelScope.launch {
                val response = if (!vendorId.isNullOrEmpty()) {
                    vendorDatasource.patchVendor(context)
                } else {
                    vendorDatasource.postVendor(context)
                }

                // The bank account id is also picked up here when the vendor response carries one,
                // switching a later bank submit to patch.
                vendorId = if (vendorId.isNullOrEmpty()) response.vendor?.id ?: "" else vendorId
                vendorBankAccountId = if (vendorBankAccountId.isNullOrEmpty()) response.vendorBankAccount?.vendorId ?: "" else vendorBankAccountId

                if (response.success == 1) { completion(true) }
                if (response.success == 0) { completion(false) }
            }
        }
    }

    /**
     * Requires launch to have run, since the bank data source is created there.
     */
    fun submitVendorBankAccount(completion: (Boolean) -> Unit) {
        val isValid = bankFieldsValid()

        val context = VendorBankAccountContext(
            bankAccountNumber = bankAccount.value.value,
            bankRoutingNumber = routingNumber.value.value
        )

        if (isValid) {
            viewModelScope.launch {
                // A known bank account id means the account exists, so it is patched; otherwise a
                // new one is posted.
                val response = if (!vendorBankAccountId.isNullOrEmpty()) {
                    vendorBankAccountDataSource.patchVendorBankAccount(context)
                } else {
                    vendorBankAccountDataSource.postVendorBankAccount(context)
                }

                // A response without an account (a failed patch) keeps the stored id, so the next
                // submit patches again.
                vendorBankAccountId = response.vendorBankAccount?.vendorId ?: vendorBankAccountId

                // On success the id is taken from the response again, becoming empty if the
                // response has no account, and the account info flag that asks for a bank account
                // is cleared before the caller is notified.
                if (response.success == 1) {
                    vendorBankAccountId = response.vendorBankAccount?.vendorId ?: ""
                    accountInfo.requiresVendorBankAccount.value = false
                    completion(true)
                }
                // As with the other submits, a success value other than 1 or 0 calls nothing.
                if (response.success == 0) { completion(false) }
            }
        }
    }

    //#endregion
}
