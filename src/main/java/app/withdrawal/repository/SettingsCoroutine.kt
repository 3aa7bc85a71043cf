/*
 * Loads the saved withdrawal settings, converts each to a WithdrawalSettingItem and removes Zelle
 * ones. Any failure in the request, unwrap or mapping becomes a UiState.Error with a user-facing
 * message.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.state.AccountType
import app.state.WithdrawalSettingItem
import app.zelle.ZelleUtils

internal suspend fun WithdrawalRepositoryImpl.settings(): UiState<List<WithdrawalSettingItem>> = runCatching {
    // Filtering runs after conversion. An item is removed if its paymentMethod is ZELLE or if
    // ZelleUtils finds Zelle text in its label.
    val list = ApiEnvelopes.unwrap(settingsApi.getWithdrawalSettings()).map { it.toDisplayModel() }.filter { item ->
        item.paymentMethod != AccountType.ZELLE &&
            !ZelleUtils.containsZelleText(item.label)
    }
    UiState.Success(list)
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            accountsApi,
            fallback = "Unable to load withdrawal settings."
        ),
        throwable = throwable
    )
}
