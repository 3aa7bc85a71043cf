package com.lordavo.app.feature.savings.viewmodel

import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.flow.asSharedFlow
import app.savings.AssetType
import app.savings.SavingsPresentationMapper
import app.savings.SavingsPromotionUiState
import savings.SavingsPromotionStatus
import app.toast.ToastSink
import usecase.GetSavingsConfigUseCase
import usecase.GetSavingsInfoUseCase
import usecase.SavingsEligibilityUseCase
import usecase.SavingsRewardUseCase
import usecase.SavingsStoreUseCase
import util.UiState

class SavingsPromotionViewModel(
    toastSink: ToastSink,
    private val savingsStore: SavingsStoreUseCase,
    private val configRepository: GetSavingsConfigUseCase,
    private val accountRepository: GetSavingsInfoUseCase,
    private val eligibilityRepository: SavingsEligibilityUseCase,
    private val rewardRepository: SavingsRewardUseCase,
    private val savingsConfigSource: GetCurrenciesUseCase,
) : UexStatefulViewModel<SavingsPromotionUiState>(toastSink, SavingsPromotionUiState()) {

    var selectedCode: String? = null

    private val uiEvents = newEventFlow()

    val uiState = uiEvents.asSharedFlow()

    /**
     * Loads currencies, the savings configuration and the account info, reports load errors
     * and publishes the resulting promotion state.
     */
    private suspend fun loadPromotion(status: SavingsPromotionStatus) {
        val currenciesState = savingsConfigSource.getOnce(false)
        // A failed currency load is not reported; it just leaves the list empty for the mapper.
        val currencies = (currenciesState as? UiState.Success)?.data.orEmpty()

        val configState = configRepository.repository.fetchConfig()
        val accountState = accountRepository.repository.fetchAccountInfo()

        // Each failed fetch gets its own report, and a blank message is replaced by a fixed text.
        if (configState is UiState.Error) {
            reportError(configState.message.ifBlank { "Unable to load savings configuration." })
        }
        if (accountState is UiState.Error) {
            reportError(accountState.message.ifBlank { "Unable to load savings account info." })
        }

        // If the configuration fetch fails, this falls back to the config carried by `status`, so
        // the promotion can still render after the error above has been reported.
        val config = (configState as? UiState.Success)?.data ?: status.customSaving
        // A failed account fetch leaves `info` null, which the mapper still receives.
        val info = (accountState as? UiState.Success)?.data

        // With no config from either source, the state holds only `promotionStatus`, and every
        // other field keeps its default.
        if (config == null) {
            setState(
                SavingsPromotionUiState(
                    promotionStatus = status,
                )
            )
        } else {
            val presentationData = SavingsPresentationMapper.buildSavingsPresentationData(config, info, currencies)
            val rateCrypto = SavingsPresentationMapper.formatApy(presentationData.cryptoRate)
            val rateFiat = SavingsPresentationMapper.formatApy(presentationData.fiatRate)
            val cryptoUpToApy = SavingsPresentationMapper.formatUpToApy(presentationData.cryptoPersonalRates)
            val metalRate = SavingsPresentationMapper.formatApy(presentationData.metalRate)

            // An asset type with no entry gives an empty symbol list.
            val cryptoCurrencies = presentationData.acceptedCurrencies[AssetType.CRYPTO].orEmpty()
            val fiatCurrencies = presentationData.acceptedCurrencies[AssetType.FIAT].orEmpty()
            val cryptoSymbols = cryptoCurrencies.map { it.code }
            val fiatSymbols = fiatCurrencies.map { it.code }

            // Each successful load replaces the whole state, so terms acceptance and submitting
            // are reset to false.
            setState(
                SavingsPromotionUiState(
                    isVisible = true,
                    isLoading = false,
                    isSubmitting = false,
                    isTermsAccepted = false,
                    promotionStatus = status,
                    rateCrypto = rateCrypto,
                    rateFiat = rateFiat,
                    cryptoUpToApy = cryptoUpToApy,
                    metalRate = metalRate,
                    cryptoSymbols = cryptoSymbols,
                    fiatSymbols = fiatSymbols,
                    personalRateCodes = presentationData.cryptoPersonalRates.map { it.code },
                )
            )
        }
    }

    private companion object
}
