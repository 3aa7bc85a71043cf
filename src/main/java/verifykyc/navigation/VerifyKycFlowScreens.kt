package verifykyc.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chart.ShowOptionPicker
import app.core.util.UiState
import app.verifykyc.ui.AddressScreen
import app.verifykyc.ui.KycSsnForm
import app.verifykyc.ui.ShowConfirmDialog
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycStartViewModel
import com.lordavo.app.navigation.routes.VerifyKycRoute
import kotlinx.coroutines.launch

/*
 * The KYC graph's destinations other than Start and Main, in source form (the compiled-form
 * VerifyAddressContent, AddressCountryPickerContent and AccountSsnContent name minified library
 * classes and lambda classes that are not in the build).
 */

/** The entry of the KYC graph (GraphRoute.VerifyKycFlow), which scopes the address form across its steps. */
internal fun kycFlowEntry(navController: NavHostController, entry: NavBackStackEntry): NavBackStackEntry =
    navController.getBackStackEntry(entry.destination.parent?.route ?: error("KYC screens must be nested under GraphRoute.VerifyKycFlow"))

/** Back from the main tabs: leaves KYC. */
fun coreBackAction(navigator: NavHostController) {
    navigator.popBackStack()
}

/** The main tabs' close event: the tax residency answer asks for the SSN. */
fun verifyKycMainToKycImageUpload(navigator: NavHostController, args: VerifyKycRoute.Main) {
    navigator.navigate(VerifyKycRoute.AddSsn)
}

/** VerifyKycRoute.AddressForm: the residential address; once saved, the main tabs. */
@Composable
fun VerifyKycAddressFormRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    val flowEntry = remember(backStackEntry) { kycFlowEntry(navController, backStackEntry) }
    val viewModel = hiltViewModel<VerifyAddressViewModel>(flowEntry)
    val state = viewModel.state.collectAsStateWithLifecycle().value
    LaunchedEffect(viewModel) { AddressVerifyFlow(viewModel, navController) }
    val form = state.form
    AddressScreen(
        form = form,
        isSubmitting = state.submit.isSubmitting,
        onSelectCountry = { navController.navigate(VerifyKycRoute.SelectCountry) },
        onStateChange = viewModel::setRegion,
        onCityChange = viewModel::setCity,
        onAddressLine1Change = viewModel::setAddressLine1,
        onAddressLine2Change = viewModel::setAddressLine2,
        onZipCodeChange = viewModel::setPostalCode,
        onSubmit = viewModel::submitAddress,
        onBack = { navController.popBackStack() },
        // addressLine2 is optional; the country and the other fields are required.
        enabled = form.countryId != null && form.state.isNotBlank() && form.city.isNotBlank() &&
            form.addressLine1.isNotBlank() && form.zipCode.isNotBlank(),
    )
}

/** VerifyKycRoute.SelectCountry: the picked country goes into the address form, then back to it. */
@Composable
fun VerifyKycSelectCountryRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    val flowEntry = remember(backStackEntry) { kycFlowEntry(navController, backStackEntry) }
    val addressViewModel = hiltViewModel<VerifyAddressViewModel>(flowEntry)
    val pickerViewModel = hiltViewModel<CountryPickerViewModel>(
        checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
    )
    val form = addressViewModel.state.collectAsStateWithLifecycle().value.form
    val countries = pickerViewModel.state.collectAsStateWithLifecycle().value
    ShowOptionPicker(
        countries = countries.countries,
        loading = countries.isLoading,
        errorMessage = countries.errorMessage,
        saving = false,
        onRetry = pickerViewModel::loadCountries,
        selectedId = form.countryId,
        selectedName = form.country,
        onSelect = { id ->
            countries.countries.firstOrNull { it.id == id }?.let { country ->
                addressViewModel.setCountry(country)
                navController.popBackStack()
            }
        },
        onDismiss = { navController.popBackStack() },
    )
}

/**
 * VerifyKycRoute.TaxResidency: the US tax residency question, with the answer on record as a
 * reminder. The answer is saved; a US tax resident who has not given the SSN goes on to it.
 */
@Composable
fun VerifyKycTaxResidencyRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<VerifyKycStartViewModel>()
    val scope = rememberCoroutineScope()
    val onRecord = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        (viewModel.kycRepository.repository.refreshKycStatus(forceRefresh = true) as? UiState.Success)?.let { onRecord.value = it.data.isUsTaxResident }
    }
    val answer: (Boolean) -> Unit = { isResident ->
        scope.launch {
            val saved = viewModel.kycRepository.repository.setResidentStatus(isResident)
            if (saved !is UiState.Success) return@launch viewModel.reportError((saved as? UiState.Error)?.message.orEmpty())
            val user = (viewModel.kycRepository.repository.refreshKycStatus(forceRefresh = true) as? UiState.Success)?.data
            if (user?.needsSsnProof == true) {
                navController.navigate(VerifyKycRoute.AddSsn) { popUpTo<VerifyKycRoute.TaxResidency> { inclusive = true } }
            } else {
                navController.popBackStack()
            }
        }
    }
    Box(Modifier.fillMaxSize())
    ShowConfirmDialog(onNoClick = { answer(false) }, onYesClick = { answer(true) }, isUsTaxResident = onRecord.value)
}

/** VerifyKycRoute.AddSsn: nine digits and the confirmation; once saved, back to the main tabs. */
@Composable
fun VerifyKycAddSsnRoute(navController: NavHostController, backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<AccountSsnViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle().value
    KycSsnForm.ShowSsnForm(
        state = state,
        onSsnChange = viewModel::updateSsn,
        onConfirmedChange = viewModel::setConfirmed,
        onSubmit = { viewModel.submit { navController.popBackStack() } },
        onBack = { navController.popBackStack() },
    )
}
