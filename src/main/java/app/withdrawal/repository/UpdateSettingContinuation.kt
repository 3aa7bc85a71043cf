/*
 * Sends new metadata for one withdrawal setting and maps the unwrapped response to a display
 * model, turning any thrown failure into a UiState error with a fallback message.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.state.WithdrawalSettingItem
import app.state.WithdrawalSettingMetadata
import obroria.WithdrawalCurrencyMapper
import com.lordavo.app.data.withdrawal.remote.dto.UpdateWithdrawalSettingRequestDto

internal suspend fun WithdrawalRepositoryImpl.updateWithdrawalSetting(
    settingId: Int,
    metadata: WithdrawalSettingMetadata
): UiState<WithdrawalSettingItem> =
    runCatching {
        // Metadata is converted to its DTO form and paired with the setting id to build the
        // request.
        val request = UpdateWithdrawalSettingRequestDto(settingId, WithdrawalCurrencyMapper.toWithdrawalSettingMetadataDto(metadata))
        ApiEnvelopes.unwrap(settingsApi.updateSetting(request)).toDisplayModel()
    }.fold(
        onSuccess = { UiState.Success(it) },
        onFailure = { UiState.Error(it.toUserMessage(accountsApi, "Unable to update payment method."), it) }
    )
