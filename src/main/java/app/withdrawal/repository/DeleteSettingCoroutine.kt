package app.withdrawal.repository

import auth.checkSuccess
import app.core.util.UiState
import network.toUserMessage
import com.lordavo.app.data.withdrawal.remote.dto.DeleteWithdrawalSettingRequestDto

internal suspend fun WithdrawalSettingsRepository.deleteSetting(settingId: Int): UiState<Unit> = runCatching {
    val response = settingsApi.deleteWithdrawalSetting(DeleteWithdrawalSettingRequestDto(id = settingId))
    // checkSuccess throws on a failed response, so Success(Unit) is returned only after the server
    // accepts the delete.
    response.checkSuccess()
    UiState.Success(Unit)
}.getOrElse { throwable ->
    UiState.Error(
        message = throwable.toUserMessage(
            fallback = "Unable to delete payment method.",
            gson = accountsApi
        ),
        cause = throwable
    )
}
