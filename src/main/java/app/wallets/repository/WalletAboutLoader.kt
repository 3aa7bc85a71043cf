/*
 * Fetches about info for one wallet id and maps the response data; a null data field yields
 * Success(null) rather than an error, while any thrown failure becomes UiState.Error with a
 * fallback message.
 */
package app.wallets.repository

import app.core.util.UiState
import app.network.toUserMessage
import app.wallet.mapping.mapAboutData
import app.wallet.model.WalletAboutInfo
import com.lordavo.app.data.wallets.remote.dto.WalletAboutRequestDto

/**
 * Loads wallet about info.
 */
internal class WalletAboutLoader(
    private val repository: WalletsRepositoryImpl,
    private val walletId: Int
) {
    suspend fun load(): UiState<WalletAboutInfo?> = try {
        val response = repository.currencyRemote.fetchWalletAbout(WalletAboutRequestDto(walletId))
        val data = response.data?.let(::mapAboutData)
        UiState.Success(data)
    } catch (t: Throwable) {
        UiState.Error(t.toUserMessage(repository.resourceProvider, "Unable to load wallet info."), t)
    }
}
