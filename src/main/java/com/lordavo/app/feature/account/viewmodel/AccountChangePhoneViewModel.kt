/*
 * Prefills the phone change form once, on creation, from the profile snapshot. The stored number
 * is parsed with libphonenumber into a supported country and its national digits. When parsing
 * fails, it falls back to the default country and the bare digits. The setters then edit those two
 * fields directly, and save hands the whole view model and the onSaved callback to
 * accountChangePhoneSave.
 */
package com.lordavo.app.feature.account.viewmodel

import app.account.flow.accountChangePhoneSave
import app.account.flow.AccountChangePhoneUiState
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import phone.PhoneCountries
import phone.PhoneCountry
import app.account.UserAddressSnapshot
import app.core.util.UiState
import app.toast.ToastSink
import app.address.PersonalInformationUpdateUseCase
import account.GetProfileUseCase

/**
 * Drives the "Change Phone Number" screen. On init it prefills the phone number from the signed-in
 * user's profile, splitting the stored value into its country and national digits.
 */
class AccountChangePhoneViewModel(
    private val accountRepository: GetProfileUseCase,
    internal val phoneRepository: PersonalInformationUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangePhoneUiState>(
    toastSink = toastSink,
    initialState = AccountChangePhoneUiState(),
) {
    /**
     * libphonenumber's shared instance, used here only for parsing in init.
     */
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    init {
        viewModelScope.launch {
            val result = accountRepository.repository.fetchAddressStatus()
            when (result) {
                is UiState.Success -> {
                    val snapshot: UserAddressSnapshot =
                        (result as UiState.Success<UserAddressSnapshot>).data
                    val raw: String = snapshot.phone

                    // Split into (country, nationalDigits). A blank number keeps the default country
                    // and an empty number.
                    val resolvedCountry: PhoneCountry
                    val resolvedNational: String
                    // A blank stored number, spaces included, counts as no number.
                    if (raw.isBlank()) {
                        resolvedCountry = PhoneCountries.defaultCountry
                        resolvedNational = ""
                    } else {
                        // Parsing with a null region needs an international number, so a stored
                        // "4915112345678" is tried as "+4915112345678".
                        val e164: String =
                            if (raw.startsWith("+")) raw else "+$raw"
                        var nat: String = ""
                        var phoneCountry: PhoneCountry = PhoneCountries.defaultCountry
                        try {
                            val parsed: Phonenumber.PhoneNumber =
                                phoneUtil.parse(e164, null)
                            val iso: String? =
                                phoneUtil.getRegionCodeForNumber(parsed)
                            // With no region found, or none matching in PhoneCountries, the
                            // default country stays while the parsed national number is still
                            // used.
                            if (iso != null) {
                                val matched: PhoneCountry? =
                                    PhoneCountries.fromRegionCode(iso)
                                if (matched != null) phoneCountry = matched
                            }
                            // The national number leaves out the calling code: "+4915112345678"
                            // gives "15112345678".
                            nat = parsed.nationalNumber.toString()
                        } catch (e: Exception) {
                            // Unparseable — keep the digits as-is minus any non-digit noise.
                            val sb: StringBuilder =
                                StringBuilder()
                            var idx: Int = 0
                            // The fallback strips non-digits from the stored value, not from e164,
                            // so "(555) 12-34" becomes "5551234" and any country code digits stay
                            // in the national part.
                            while (idx < raw.length) {
                                val ch: Char = raw.get(idx)
                                if (ch.isDigit())
                                    sb.append(ch)
                                idx++
                            }
                            nat = sb.toString()
                        }
                        resolvedCountry = phoneCountry
                        resolvedNational = nat
                    }

                    mutableState.update { it.copy(
                        phoneCountry = resolvedCountry,
                        phoneNationalDigits = resolvedNational,
                        isLoading = false,
                    ) }
                }
                is UiState.Error -> {
                    // On failure the fields keep their initial values and only loading is cleared.
                    reportError(result.message)

                    mutableState.update { it.copy(
                        isLoading = false,
                    ) }
                }
                // A Loading result changes nothing, so isLoading keeps its initial value.
                UiState.Loading -> {
                }
            }
        }
    }

    /**
     * Stores the value as given, without filtering it to digits.
     */
    fun setPhoneNationalDigits(value: String) = mutableState.update { it.copy(phoneNationalDigits = value) }

    fun setPhoneCountry(country: PhoneCountry) = mutableState.update { it.copy(phoneCountry = country) }

    fun save(onSaved: () -> Unit) {
        // The onSaved callback is passed through; when it runs is decided by
        // accountChangePhoneSave.
        viewModelScope.launch { accountChangePhoneSave(this@AccountChangePhoneViewModel, onSaved) }
    }
}
