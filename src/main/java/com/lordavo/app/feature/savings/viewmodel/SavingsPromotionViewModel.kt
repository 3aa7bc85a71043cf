/*
 * Runs a savings promotion overlay. A new flow visit or a dialog request calls the imported
 * onFlowChanged, and loadPromotionOverlayData builds a SavingsPromotionUiState from currencies,
 * savings configuration and account info. User actions then change that state: accepting the terms
 * allows activation, and dismissing hides the overlay before marking the promotion read. The state
 * lives in the base class's mutableState, and navigation events are sent through a shared flow.
 */
package com.lordavo.app.feature.savings.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.usecase.GetCurrenciesUseCase
import interest.GetSavingsByProductIdUseCase
import interest.GetSavingsPromotionUseCase
import interest.RefreshSavingsProfileUseCase
import interest.RefreshSavingsPromotionsUseCase
import interest.RefreshSavingsWalletUseCase
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.savings.AssetType
import app.savings.SavingsNavigationEvent
import app.savings.SavingsPresentationMapper
import app.savings.SavingsPromotionUiState
import savings.SavingsConfig
import savings.SavingsInfo
import savings.SavingsPromotionStatus
import app.toast.ToastSink
import syneto.markPromotionAsReadIfNeeded
import syneto.onActivateClicked
import syneto.onFlowChanged

/**
 * The internal dependencies can be reached from outside the class within the same module, while
 * the private ones are used only here.
 */
class SavingsPromotionViewModel internal constructor(
    toastSink: ToastSink,
    internal val savingsStore: GetSavingsByProductIdUseCase,
    private val configRepository: RefreshSavingsProfileUseCase,
    private val accountRepository: RefreshSavingsWalletUseCase,
    internal val eligibilityRepository: RefreshSavingsPromotionsUseCase,
    internal val rewardRepository: GetSavingsPromotionUseCase,
    private val savingsConfigSource: GetCurrenciesUseCase,
) : UexStatefulViewModel<SavingsPromotionUiState>(toastSink, SavingsPromotionUiState()) {

    var selectedCode: String? = null

    /** The promo code whose dialog was last requested; the host shows each code's dialog once. */
    var lastMessage: String? = null

    /**
     * Starts as null, so the first call to onFlowVisited always launches a check.
     */
    private var lastFlow: String? = null

    /**
     * Writable stream of navigation events that stays internal to the module; navigationEvents
     * exposes it read-only.
     */
    internal val navigationEventFlow = newEventFlow<SavingsNavigationEvent>()

    val navigationEvents = navigationEventFlow.asSharedFlow()

    /** Each change of the visited main flow checks the promotion again. */
    fun onFlowVisited(flow: String) {
        // The same flow twice in a row ("home", "home") launches once, but "home", "cart", "home"
        // launches three checks.
        if (flow == lastFlow) return
        lastFlow = flow
        viewModelScope.launch { onFlowChanged() }
    }

    /**
     * Runs in the caller's coroutine and skips the lastFlow check, so every request checks again.
     */
    suspend fun onShowDialogRequested() = onFlowChanged()

    fun onTermsChangedClick(accepted: Boolean) {
        mutableState.update { it.copy(isTermsAccepted = accepted) }
    }

    /** Terms are checked first; a submit already running is not started again. */
    fun onPromotionOverviewAccepted() {
        // One snapshot is used so that the terms check and the submitting check read the same
        // state.
        val current = mutableState.value
        if (!current.isTermsAccepted) {
            reportError("Please accept the savings terms to continue.")
        } else if (!current.isSubmitting) {
            viewModelScope.launch { onActivateClicked() }
        }
    }

    /**
     * Only acts while visible, so a repeated dismiss launches no second mark-as-read; the promotion
     * is marked read after the overlay is hidden, when a status exists and is still unread.
     */
    fun onDismiss() {
        val current = mutableState.value
        val status = current.promotionStatus
        if (current.isVisible) {
            // Loading and submitting flags are cleared with visibility so that a later load starts
            // from idle flags.
            setState(current.copy(isVisible = false, isLoading = false, isSubmitting = false))
            // status was read before setState, so it is still the promotion that was on screen.
            if (status != null && !status.isRead) {
                viewModelScope.launch { markPromotionAsReadIfNeeded(status) }
            }
        }
    }

    /**
     * Loads currencies, the savings configuration and the account info, reports load errors
     * and publishes the resulting promotion state.
     */
    internal suspend fun loadPromotionOverlayData(status: SavingsPromotionStatus) {
        // Any result other than Success, such as an error or loading state, becomes an empty
        // currency list, and the load continues without it.
        val currenciesState = savingsConfigSource.getOnce(false)
        val currencies = (currenciesState as? UiState.Success)?.data.orEmpty()

        // The cast is unchecked, so a value of another type would only fail later, where data is
        // used.
        @Suppress("UNCHECKED_CAST")
        val configState = configRepository.source.store() as UiState<SavingsConfig>
        @Suppress("UNCHECKED_CAST")
        val accountState = accountRepository.source.remove() as UiState<SavingsInfo>

        // Each error is reported separately, so both can appear, and a blank message falls back to
        // a fixed text.
        if (configState is UiState.Error) {
            reportError(configState.message.ifBlank { "Unable to load savings configuration." })
        }
        if (accountState is UiState.Error) {
            reportError(accountState.message.ifBlank { "Unable to load savings account info." })
        }

        // A failed configuration load falls back to the promotion's own customSaving, which may
        // also be null.
        val config = (configState as? UiState.Success)?.data ?: status.customSaving
        // Account info stays optional and is passed to the mapper as null when it did not load.
        val info = (accountState as? UiState.Success)?.data

        // Without any configuration the state is replaced by defaults that keep only the status.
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

            // An asset type missing from the map gives an empty symbol list, not an error.
            val cryptoCurrencies = presentationData.acceptedCurrencies[AssetType.CRYPTO].orEmpty()
            val fiatCurrencies = presentationData.acceptedCurrencies[AssetType.FIAT].orEmpty()
            val cryptoSymbols = cryptoCurrencies.map { it.code }
            val fiatSymbols = fiatCurrencies.map { it.code }

            // Each successful load shows the overlay and resets terms acceptance to false, so the
            // user must accept again.
            setState(
                SavingsPromotionUiState(
                    isVisible = true,
                    isLoading = false,
                    isSubmitting = false,
                    isTermsAccepted = false,
                    promotionStatus = status,
                    rateCrypto = rateCrypto,
                    rateFiat = rateFiat,
                    ratePersonal = cryptoUpToApy,
                    rateCommodities = metalRate,
                    currenciesCrypto = cryptoSymbols,
                    currenciesFiat = fiatSymbols,
                    currenciesPersonal = presentationData.cryptoPersonalRates.map { it.code },
                )
            )
        }
    }

    private companion object
}
