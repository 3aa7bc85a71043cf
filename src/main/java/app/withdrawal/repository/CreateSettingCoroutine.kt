/*
 * Saves a new withdrawal setting by mapping the chosen method to its DTO and sending it with the
 * currency id. The returned setting is converted for display, and any failure in the request,
 * unwrap or mapping becomes a UiState.Error.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.state.WithdrawalSettingItem
import app.state.WithdrawalSettingMetadata
import obroria.WithdrawalCurrencyMapper
import com.lordavo.app.data.withdrawal.remote.dto.CreateWithdrawalSettingRequestDto

internal suspend fun WithdrawalRepositoryImpl.createSetting(currencyId: Int, method: WithdrawalSettingMetadata): UiState<WithdrawalSettingItem> = runCatching {
    // currencyId goes into the request's paymentMethodId field.
    val response = settingsApi.createWithdrawalSetting(
        CreateWithdrawalSettingRequestDto(
            paymentMethodId = currencyId,
            metadata = WithdrawalCurrencyMapper.toWithdrawalSettingMetadataDto(method)
        )
    )
    val data = ApiEnvelopes.unwrap(response)
    // toDisplayModel yields a WithdrawalSettingItem, the same item type that settings() returns in
    // its list.
    UiState.Success(data.toDisplayModel())
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            accountsApi,
            fallback = "Unable to save payment method."
        ),
        throwable = throwable
    )
}
