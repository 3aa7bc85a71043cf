/*
 * Loads the country list and then the profile's current country name and id into one UI state.
 * Both fetches run one after the other inside a single coroutine started by refresh. refresh runs
 * once at creation and can be called again to reload both. countryUpdater is held here, but no
 * method in this class calls it.
 */
package com.lordavo.app.feature.account.viewmodel

import androidx.lifecycle.viewModelScope
import account.GetCountriesUseCase
import account.GetProfileUseCase
import app.address.ProfileAddressUpdateUseCase
import app.account.flow.AccountChangeCountryUiState
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel that loads the country list and the user's current country into its state. */
class AccountChangeCountryViewModel(
    private val countryRepository: GetCountriesUseCase,
    private val regionRepository: GetProfileUseCase,
    val countryUpdater: ProfileAddressUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangeCountryUiState>(
    toastSink = toastSink,
    initialState = AccountChangeCountryUiState(),
) {

    init {
        // Starting the load here means the state begins loading as soon as the view model exists.
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Each refresh clears any earlier loadError and shows loading before either fetch
            // starts.
            mutableState.update { it.copy(isLoading = true, loadError = null) }
            when (val countries = countryRepository.repository.fetchCountries()) {
                is UiState.Success -> {
                    // This branch stores only the list, so isLoading stays true until the profile
                    // fetch below finishes.
                    mutableState.update { it.copy(countries = countries.data) }
                }
                is UiState.Error -> {
                    // A failed country fetch doesn't stop the profile fetch. Its message stays in
                    // loadError unless the second fetch also fails and replaces it.
                    mutableState.update { it.copy(loadError = countries.message) }
                    reportError(countries.message)
                }
                else -> Unit
            }
            // This second fetch alone decides when isLoading goes back to false.
            when (val regionResult = regionRepository.repository.fetchAddressStatus()) {
                is UiState.Success -> {
                    // countryId is copied as given, while a null country name becomes an empty
                    // string.
                    mutableState.update {
                        it.copy(
                            countryName = regionResult.data.countryName ?: "",
                            countryId = regionResult.data.countryId,
                            isLoading = false,
                        )
                    }
                }
                is UiState.Error -> {
                    reportError(regionResult.message)
                    mutableState.update { it.copy(loadError = regionResult.message, isLoading = false) }
                }
                UiState.Loading -> Unit
            }
        }
    }
}
