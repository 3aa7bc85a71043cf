package app.feature.withdrawcash

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.filter.EditorState
import app.filter.WithdrawalEditorErrors
import app.state.AccountType
import app.state.RateSummaryItem
import app.state.WithdrawalSettingItem
import app.state.WithdrawalSettingMetadata
import app.withdrawcash.coroutines.saveEditor
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.AlraRexRoute
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.PasswordPatterns

// What the method editor (WithdrawalSettingsScreen) asks of the settings view model: start an
// editor for its route, take each field, validate and save, and leave.

/**
 * A new editor for [route]: the fields start blank, the saved lists and countries stay. The same
 * route again (the editor back from the country picker) keeps what was typed and picked.
 */
fun WithdrawalSettingsViewModel.rememberEditorRoute(route: WithdrawCashRoute.WithdrawalMethodEditor) {
    if (route == editorRoute) return
    editorRoute = route
    mutableState.update {
        EditorState(
            loading = it.loading,
            countries = it.countries,
            editorItemId = route.catalogMethodId,
            categories = it.categories,
            creditPanel = it.creditPanel,
            filter = it.filter,
        )
    }
}

/** Edits a saved method: its fields fill the editor, unless the editor holds it already. */
fun WithdrawalSettingsViewModel.onEditorSettingChanged(settingId: Int) {
    mutableState.update { state ->
        if (state.editorMethod == settingId) return@update state
        val item = state.categories.firstOrNull { it.id == settingId } ?: return@update state.copy(editorMethod = settingId)
        state.copy(
            editorItemId = item.paymentMethodId,
            editorMethod = item.id,
            paymentMethodName = item.label,
            accountType = item.label,
            transferType = item.transferType.orEmpty(),
            email = item.email.orEmpty(),
            phone = item.phone.orEmpty(),
            zelleId = item.zelleId.orEmpty(),
            wiseTag = item.wiseTag.orEmpty(),
            accountName = item.accountName.orEmpty(),
            accountNumber = item.accountNumber.orEmpty(),
            iban = item.iban.orEmpty(),
            bankName = item.bankName.orEmpty(),
            branchName = item.branchName.orEmpty(),
            branchCity = item.branchCity.orEmpty(),
            billingAddress = item.billingAddress.orEmpty(),
            swiftCode = item.swiftCode.orEmpty(),
            routingNumber = item.routingNumber.orEmpty(),
            bankAccountType = item.accountType.orEmpty(),
            countryId = item.country,
            countryName = state.countries.firstOrNull { it.id == item.country }?.name.orEmpty(),
        )
    }
}

/** A new method of the catalog's kind [methodId]. */
fun WithdrawalSettingsViewModel.onEditorMethodChanged(methodId: Int) {
    mutableState.update { state ->
        val method = state.creditPanel.firstOrNull { it.id == methodId }
        state.copy(editorItemId = methodId, paymentMethodName = method?.name.orEmpty(), accountType = method?.name.orEmpty())
    }
}

fun WithdrawalSettingsViewModel.onEditorTransferTypeChanged(transferType: String) {
    mutableState.update { it.copy(transferType = transferType) }
}

fun WithdrawalSettingsViewModel.onEditorEmailChanged(value: String) {
    mutableState.update { it.copy(email = value, errors = it.errors.copy(email = null)) }
}

fun WithdrawalSettingsViewModel.onEditorZelleChanged(value: String) {
    mutableState.update { it.copy(zelleId = value, errors = it.errors.copy(zelleId = null)) }
}

fun WithdrawalSettingsViewModel.onEditorWiseChanged(value: String) {
    mutableState.update { it.copy(wiseTag = value, errors = it.errors.copy(wiseTag = null)) }
}

fun WithdrawalSettingsViewModel.onEditorAccountNameChanged(value: String) {
    mutableState.update { it.copy(accountName = value, errors = it.errors.copy(accountName = null)) }
}

fun WithdrawalSettingsViewModel.onEditorAccountNumberChanged(value: String) {
    mutableState.update { it.copy(accountNumber = value, errors = it.errors.copy(accountNumber = null)) }
}

fun WithdrawalSettingsViewModel.onEditorIbanChanged(value: String) {
    mutableState.update { it.copy(iban = value, errors = it.errors.copy(iban = null)) }
}

fun WithdrawalSettingsViewModel.onEditorBankNameChanged(value: String) {
    mutableState.update { it.copy(bankName = value, errors = it.errors.copy(bankName = null)) }
}

fun WithdrawalSettingsViewModel.onEditorBranchNameChanged(value: String) {
    mutableState.update { it.copy(branchName = value, errors = it.errors.copy(branchName = null)) }
}

fun WithdrawalSettingsViewModel.onEditorBranchCityChanged(value: String) {
    mutableState.update { it.copy(branchCity = value, errors = it.errors.copy(branchCity = null)) }
}

fun WithdrawalSettingsViewModel.onEditorBillingChanged(value: String) {
    mutableState.update { it.copy(billingAddress = value, errors = it.errors.copy(billingAddress = null)) }
}

fun WithdrawalSettingsViewModel.onEditorSwiftChanged(value: String) {
    mutableState.update { it.copy(swiftCode = value, errors = it.errors.copy(swiftCode = null)) }
}

/** Cancel and system back: the editor's errors go and the previous screen shows. */
fun WithdrawalSettingsViewModel.backFromEditorScreen(navController: NavController) {
    mutableState.update { it.copy(errors = WithdrawalEditorErrors()) }
    editorRoute = null
    navController.popBackStack()
}

/**
 * Save: each kind of method needs its own fields. With an error the errors are shown and nothing
 * is sent; otherwise the method is saved and the flow goes back to where the editor was opened
 * from, handing the saved method's id on.
 */
fun WithdrawalSettingsViewModel.saveAndNavigate(
    flowEntry: NavBackStackEntry,
    route: WithdrawCashRoute.WithdrawalMethodEditor,
    navController: NavController,
) {
    val editorState = mutableState.value
    val required = settingsRepository.getString(2131953527)
    fun need(value: String) = if (value.isBlank()) required else null
    val accountType = AccountType.fromValue(editorState.accountType)
    val rail = RateSummaryItem.fromValue(editorState.transferType)
    val errors = when (accountType) {
        AccountType.PAYPAL -> WithdrawalEditorErrors(
            email = when {
                editorState.email.isBlank() -> required
                PasswordPatterns.validateEmail(editorState.email) == null -> null
                else -> settingsRepository.getString(2131952056)
            },
        )
        AccountType.ZELLE -> WithdrawalEditorErrors(zelleId = need(editorState.zelleId))
        AccountType.WISE -> WithdrawalEditorErrors(
            wiseTag = when {
                editorState.wiseTag.isBlank() -> required
                editorState.wiseTag.trim().startsWith("@") -> null
                else -> settingsRepository.getString(2131953528)
            },
        )
        // SEPA needs only an account name and an IBAN; every other rail needs the bank's fields.
        AccountType.BANK, AccountType.WIRE -> if (rail == RateSummaryItem.SEPA) {
            WithdrawalEditorErrors(accountName = need(editorState.accountName), iban = need(editorState.iban))
        } else {
            WithdrawalEditorErrors(
                country = if (editorState.countryId == null) required else null,
                accountName = need(editorState.accountName),
                accountNumber = need(editorState.accountNumber),
                bankName = need(editorState.bankName),
                branchName = need(editorState.branchName),
                branchCity = need(editorState.branchCity),
                billingAddress = need(editorState.billingAddress),
                swiftCode = need(editorState.swiftCode),
            )
        }
        else -> WithdrawalEditorErrors()
    }
    if (errors != WithdrawalEditorErrors()) {
        mutableState.update { it.copy(errors = errors) }
        return
    }
    mutableState.update { it.copy(errors = WithdrawalEditorErrors()) }
    val isZelle = accountType == AccountType.ZELLE
    val isBankTransfer = accountType == AccountType.BANK || accountType == AccountType.WIRE
    fun orNull(value: String) = value.takeIf { it.isNotBlank() }
    // Blank values are not sent. A rail code goes only with a bank or wire method.
    val request = if (isBankTransfer && rail == RateSummaryItem.SEPA) {
        WithdrawalSettingMetadata(type = rail.name, accountName = orNull(editorState.accountName), iban = orNull(editorState.iban))
    } else {
        WithdrawalSettingMetadata(
            type = if (isBankTransfer) rail?.name else null,
            accountName = orNull(editorState.accountName),
            bankBranchAddress = orNull(editorState.billingAddress),
            country = editorState.countryId,
            swiftCode = orNull(editorState.swiftCode),
            bankBranchCity = orNull(editorState.branchCity),
            bankName = orNull(editorState.bankName),
            bankBranchName = orNull(editorState.branchName),
            accountNumber = orNull(editorState.accountNumber),
            zelleId = orNull(editorState.zelleId),
            email = if (isZelle) null else orNull(editorState.email),
            phone = if (isZelle) null else orNull(editorState.phone),
            wiseTag = orNull(editorState.wiseTag.trim()),
            routingNumber = if (isBankTransfer) null else orNull(editorState.routingNumber),
            accountType = if (isBankTransfer) null else orNull(editorState.bankAccountType),
        )
    }
    viewModelScope.launch {
        saveEditor(editorState, request) { item ->
            editorRoute = null
            returnAfterSave(item, flowEntry, route, navController)
        }
    }
}

// After a save the amount step reloads the methods; the sell flow, the amount step or the saved
// list shows next, by the editor route's flags (the sell flow first).
private fun returnAfterSave(
    item: WithdrawalSettingItem,
    flowEntry: NavBackStackEntry,
    route: WithdrawCashRoute.WithdrawalMethodEditor,
    navController: NavController,
) {
    flowEntry.savedStateHandle["refresh_withdraw_methods"] = true
    when {
        route.returnToSellReceiveAfterSave -> {
            // Without the sell flow on the back stack only its hints are skipped.
            runCatching { navController.getBackStackEntry<GraphRoute.AlraRexFlow>() }.getOrNull()?.savedStateHandle?.let {
                it["refresh_sell_payout_methods"] = true
                it["select_sell_payout_method_id"] = item.id
            }
            navController.popBackStack(AlraRexRoute.ReceiveAccount, false)
        }
        route.returnToWithdrawAfterSave -> {
            flowEntry.savedStateHandle["select_withdraw_setting_id"] = item.id
            navController.popBackStack(WithdrawCashRoute.WithdrawCreate, false)
        }
        else -> navController.popBackStack(WithdrawCashRoute.WithdrawalSettings, false)
    }
}
