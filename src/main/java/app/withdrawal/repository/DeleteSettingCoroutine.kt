/*
 * Deletes a saved withdrawal setting by id and reports the outcome as a UiState, without touching
 * shared state.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import com.lordavo.app.data.withdrawal.remote.dto.DeleteWithdrawalSettingRequestDto

internal suspend fun WithdrawalRepositoryImpl.deleteSetting(settingId: Int): UiState<Unit> = runCatching {
    val response = settingsApi.deleteWithdrawalSetting(DeleteWithdrawalSettingRequestDto(withdrawalsSettingId = settingId))
    // Only the envelope's success is checked and no payload is read, so a success carries Unit.
    ApiEnvelopes.checkSuccess(response)
    UiState.Success(Unit)
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            accountsApi,
            fallback = "Unable to delete payment method."
        ),
        throwable = throwable
    )
}
