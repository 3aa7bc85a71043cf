/*
 * Keeps one address form in shared state, fills it once from the server's saved address, lets the
 * screen change each field, and sends the form. Every change goes through mutableState.update with
 * copies of the state and form, so each setter replaces one field and leaves the others and the
 * submit flags alone. submitAddress checks the required fields, sends trimmed values, raises
 * isSubmitting while the call runs, and on success refreshes the account before emitting on
 * events.
 */
package com.lordavo.app.feature.verifykyc.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import verifykyc.viewmodel.coroutines.VerifyAddressUiState
import app.account.Country
import account.GetAccountUseCase
import account.GetProfileUseCase
import app.address.ProfileAddressUpdateUseCase
import app.toast.ToastSink
import app.core.util.UiState

/**
 * Residential-address capture: assembles the country / region / city / street / postal-code form
 * and submits it. Owns [VerifyAddressUiState]; [events] is bumped on a successful submit.
 */
class VerifyAddressViewModel(
    val addressApi: ProfileAddressUpdateUseCase,
    val kycRepository: GetAccountUseCase,
    val accountRepository: GetProfileUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<VerifyAddressUiState>(toastSink, VerifyAddressUiState()) {

    /**
     * One-shot signal emitted after the address was submitted and the account was refreshed.
     */
    val _events: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * This is the read-only view for collectors. With no replay, an emit while nothing collects is
     * lost; the one-slot buffer lets emit return without waiting for a slow collector.
     */
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    init {
        // Runs once at construction. On Success every address field is overwritten with the saved
        // values, including anything the user typed before the fetch returned.
        viewModelScope.launch {
            // Pre-fill the form with the address saved on the server.
            when (val result = accountRepository.repository.fetchAddressStatus()) {
                is UiState.Success -> {
                    val saved = result.data
                    mutableState.update {
                        it.copy(
                            form = it.form.copy(
                                countryId = saved.countryId,
                                country = saved.countryName.orEmpty(),
                                state = saved.state.orEmpty(),
                                city = saved.city.orEmpty(),
                                addressLine1 = saved.address1.orEmpty(),
                                addressLine2 = saved.address2.orEmpty(),
                                zipCode = saved.zipCode.orEmpty(),
                            )
                        )
                    }
                }
                is UiState.Error -> reportError(result.message)
                UiState.Loading -> Unit
            }
        }
    }

    fun setAddressLine1(addressLine1: String) =
        mutableState.update { it.copy(form = it.form.copy(addressLine1 = addressLine1)) }
    fun setAddressLine2(addressLine2: String) =
        mutableState.update { it.copy(form = it.form.copy(addressLine2 = addressLine2)) }
    fun setCity(city: String) = mutableState.update { it.copy(form = it.form.copy(city = city)) }
    fun setCountry(country: Country) = mutableState.update {
        // Both the id and the name come from the picked Country: the id is what submitAddress
        // sends, and the name is what the form shows.
        it.copy(form = it.form.copy(countryId = country.id, country = country.name))
    }
    fun setRegion(state: String) = mutableState.update { it.copy(form = it.form.copy(state = state)) }
    fun setPostalCode(zipCode: String) =
        mutableState.update { it.copy(form = it.form.copy(zipCode = zipCode)) }

    /**
     * Submits the address once the country, region, city, address line 1 and postal code are
     * filled; a failure is reported via [reportError].
     */
    fun submitAddress() {
        val form = mutableState.value.form
        val countryId = form.countryId ?: return
        val current = mutableState.value.form
        // isBlank treats whitespace-only input as missing, so a city of "  " stops the submit
        // without any message; addressLine2 is the only optional field and may be sent as an empty
        // string.
        if (current.countryId == null || current.state.isBlank() || current.city.isBlank() ||
            current.addressLine1.isBlank() || current.zipCode.isBlank()
        ) return
        viewModelScope.launch {
            mutableState.update { it.copy(submit = it.submit.copy(isSubmitting = true)) }
            // Sends the form snapshot read before launching, trimmed, so edits made while the call
            // runs are not included.
            val result = addressApi(
                countryId = countryId,
                state = form.state.trim(),
                city = form.city.trim(),
                line1 = form.addressLine1.trim(),
                line2 = form.addressLine2.trim(),
                postcode = form.zipCode.trim(),
            )
            when (result) {
                is UiState.Success -> {
                    mutableState.update { it.copy(submit = it.submit.copy(isSubmitting = false)) }
                    // Re-fetch the account so the updated KYC flags are read, then signal the caller.
                    kycRepository.repository.refreshKycStatus(forceRefresh = true)
                    // The refresh result is not checked, so the event is emitted whether or not
                    // the re-fetch succeeded.
                    _events.emit(Unit)
                }
                is UiState.Error -> {
                    reportError(result.message)
                    // The flag is lowered after the error is reported, so the form can be sent
                    // again.
                    mutableState.update { it.copy(submit = it.submit.copy(isSubmitting = false)) }
                }
                UiState.Loading -> Unit
            }
        }
    }
}
