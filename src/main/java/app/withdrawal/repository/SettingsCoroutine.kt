package app.withdrawal.repository

import auth.unwrap
import app.core.util.UiState
import network.toUserMessage
import app.state.AccountType
import app.state.WithdrawalSettingItem
import app.zelle.ZelleUtils

internal suspend fun WithdrawalSettingsRepository.settings(): UiState<List<WithdrawalSettingItem>> = runCatching {
    // Settings whose payment method is Zelle, or whose label contains Zelle text, are removed. The
    // result can therefore be shorter than the server list.
    val list = settingsApi.getWithdrawalSettings().unwrap().map { it.toDisplayModel() }.filter { item ->
        item.formPaymentMethod != AccountType.ZELLE &&
            !ZelleUtils.containsZelleText(item.label)
    }
    UiState.Success(list)
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            fallback = "Unable to load withdrawal settings.",
            gson = accountsApi
        ),
        cause = throwable
    )
}
