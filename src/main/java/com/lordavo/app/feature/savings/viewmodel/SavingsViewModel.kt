/*
 * Drives a savings screen: refreshSavings loads currencies, config, account info and promotion
 * status one call after another, derives an approval status, formats rates and earnings, and
 * replaces the whole SavingsUiState with one setState. History paging goes through
 * goToHistoryPage, whose guards stop duplicate, out-of-range or too-quick retry loads before
 * loadTransactionsPage swaps in one page of items. While the status is PENDING, one coroutine held
 * in updateJob re-runs refreshSavings every 60 seconds. A PENDING to APPROVED change seen within
 * one refresh emits NavigateToCongratulations. Button handlers launch the imported click functions
 * in viewModelScope.
 */
package com.lordavo.app.feature.savings.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.Currency
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import savings.SavingsAccountInfo
import savings.SavingsAccountStatus
import savings.SavingsConfig
import savings.SavingsInfo
import savings.SavingsPromotionStatus
import savings.SavingsRewards
import savings.SavingsTransactionsPage
import app.savings.AssetType
import app.savings.SavingsEffect
import app.savings.SavingsHistoryItemUiModel
import app.savings.SavingsPresentationMapper
import app.savings.SavingsRateSummaryItem
import app.savings.SavingsStatus
import app.savings.SavingsUiState
import interest.GetSavingsByProductIdUseCase
import interest.GetSavingsIntroUseCase
import interest.GetSavingsOrderHistoryUseCase
import interest.RefreshSavingsProfileUseCase
import interest.RefreshSavingsPromotionsUseCase
import interest.RefreshSavingsWalletUseCase
import app.toast.ToastSink
import app.core.util.UiState
import app.core.util.ValueFormat
import kotlin.time.Duration.Companion.seconds
import syneto.onCongratulationsNextClicked as congratulationsNext
import syneto.onHistoryIdCopyClicked as historyIdCopy
import syneto.repeatRequestClicked
import syneto.startApplicationClicked
import syneto.submitApplicationClicked
import syneto.submitTermsMissing

/**
 * The suppression covers the unchecked casts of use-case results to UiState of a concrete type,
 * made in loadTransactionsPage and loadSavingsSnapshot.
 */
@Suppress("UNCHECKED_CAST")
class SavingsViewModel internal constructor(
    toastSink: ToastSink,
    internal val configRepository: GetSavingsByProductIdUseCase,
    private val currencyRepository: RefreshSavingsProfileUseCase,
    private val accountRepository: RefreshSavingsWalletUseCase,
    private val transactionsRepository: RefreshSavingsPromotionsUseCase,
    private val earningsRepository: GetSavingsIntroUseCase,
    internal val promotionRepository: GetSavingsOrderHistoryUseCase,
    private val promotionUseCase: GetCurrenciesUseCase,
) : UexStatefulViewModel<SavingsUiState>(toastSink, SavingsUiState()) {

    companion object {
        /**
         * Also the delay between polling refreshes while approval is pending; 60 seconds gives
         * refreshIntervalMillis = 60_000.
         */
        private val refreshInterval = 60.seconds

        /** The polling delay in milliseconds, as the polling helper reads it. */
        val refreshIntervalMillis: Long = refreshInterval.inWholeMilliseconds
    }

    var isLoading: Boolean = false
    /**
     * Holds the pending-approval polling coroutine; null or inactive means no polling is running,
     * which refreshSavings checks before starting another.
     */
    private var updateJob: Job? = null

    /**
     * Writable side of the one-shot effect stream; refreshSavings emits here and the UI collects
     * the read-only navigationState.
     */
    internal val navigationEvents = newEventFlow<SavingsEffect>()
    val navigationState: SharedFlow<SavingsEffect> = navigationEvents.asSharedFlow()

    /**
     * Bundles the results of one loadSavingsSnapshot call so refreshSavings can build the next
     * state from a single consistent set of values.
     */
    private data class SavingsSnapshot(
        val currencies: List<Currency>,
        val config: SavingsConfig?,
        val promotionStatus: SavingsPromotionStatus?,
        val info: SavingsInfo?,
        val transactionsPage: SavingsTransactionsPage?,
    )

    /**
     * A null page gives an empty list. Each item gets a date in the "MMM dd, yyyy" pattern, a
     * currency type with its first letter title-cased ("bitcoin" becomes "Bitcoin", "USDT" stays
     * as is), and an amount formatted to precision 8 with grouping.
     */
    private fun toTransactionItems(page: SavingsTransactionsPage?): List<SavingsHistoryItemUiModel> {
        val items = page?.items.orEmpty()
        return items.map { item ->
            SavingsHistoryItemUiModel(
                id = item.uuid,
                date = ValueFormat.formatZonedDateTime(
                    value = item.createdAt,
                    pattern = "MMM dd, yyyy",
                ),
                currencyType = item.currencyType.replaceFirstChar { character ->
                    if (character.isLowerCase()) character.titlecase() else character.toString()
                },
                amount = ValueFormat.formatDecimal(
                    precision = 8,
                    value = item.amount.toString(),
                    grouped = true,
                ),
            )
        }
    }

    /**
     * Raising isLoadingNextHistoryPage first makes goToHistoryPage reject further requests until
     * this load ends.
     */
    private suspend fun loadTransactionsPage(page: Int) {
        mutableState.update { state ->
            state.copy(
                isLoadingNextHistoryPage = true,
            )
        }

        // The fetched page replaces historyItems instead of appending to them, so the list only
        // ever shows one page; a Loading result leaves the state as it is.
        when (val result = earningsRepository.source.fetch(page) as UiState<SavingsTransactionsPage>) {
            is UiState.Success -> {
                val response = result.data
                mutableState.update { state ->
                    state.copy(
                        isLoadingNextHistoryPage = false,
                        historyItems = toTransactionItems(response),
                        historyCurrentPage = response.currentPage,
                        historyLastPage = response.lastPage,
                        historyHasNextPage = response.hasNextPage,
                        historyLastFailedPage = null,
                        historyLastFailedAtMs = 0L,
                    )
                }
            }
            is UiState.Error -> {
                // The failed page number and the time are recorded so goToHistoryPage can hold
                // back a repeat request for 2 seconds.
                mutableState.update { state ->
                    state.copy(
                        isLoadingNextHistoryPage = false,
                        historyLastFailedPage = page,
                        historyLastFailedAtMs = System.currentTimeMillis(),
                    )
                }
                reportError(result.message.ifBlank { "Unable to load savings data." })
            }
            UiState.Loading -> Unit
        }
    }

    /**
     * History exists only for an approved account, so every other status returns without loading.
     */
    fun goToHistoryPage(page: Int) {
        val state = mutableState.value
        val canLoad = state.approvalState == SavingsStatus.APPROVED
        if (!canLoad) return
        if (state.isLoading || state.isLoadingNextHistoryPage) return
        if (page < 1) return
        // A historyLastPage of 0 or less counts as unknown and sets no upper bound; with
        // historyLastPage = 3, a request for page 4 is dropped.
        if (state.historyLastPage >= 1 && page > state.historyLastPage) return
        // Asking for the page already on screen does nothing, but the same page with an empty list
        // is still loaded.
        if (page == state.historyCurrentPage && state.historyItems.isNotEmpty()) return
        // Throttles retries of a failed page: a failure at 10_000 ms and a retry at 11_500 ms
        // gives elapsed 1_500, below 2_000, so it returns.
        if (state.historyLastFailedPage == page) {
            val elapsed = System.currentTimeMillis() - state.historyLastFailedAtMs
            if (elapsed < 2_000L) return
        }
        viewModelScope.launch {
            loadTransactionsPage(page)
        }
    }

    fun onStartApplicationClicked() {
        viewModelScope.launch { startApplicationClicked() }
    }

    fun onTermsAcceptedChanged(accepted: Boolean) {
        mutableState.update { it.copy(isTermsAccepted = accepted) }
    }

    /** Without the terms accepted nothing is submitted; a submit already running is not started again. */
    fun onSubmitApplicationClicked() {
        val current = mutableState.value
        if (current.isSubmittingApplication) return
        viewModelScope.launch { if (current.isTermsAccepted) submitApplicationClicked() else submitTermsMissing() }
    }

    fun onCongratulationsNextClicked() {
        viewModelScope.launch { congratulationsNext() }
    }

    fun onRepeatRequestClicked() {
        // Ignores taps while a repeat request is already submitting.
        if (mutableState.value.isSubmittingRepeatRequest) return
        viewModelScope.launch { repeatRequestClicked() }
    }

    fun onHistoryIdCopyClicked(id: String) {
        viewModelScope.launch { historyIdCopy(id) }
    }

    /**
     * On page 1 this asks for page 0, which the page < 1 guard in goToHistoryPage drops.
     */
    fun goToPreviousHistoryPage() = goToHistoryPage(mutableState.value.historyCurrentPage - 1)

    fun goToNextHistoryPage() = goToHistoryPage(mutableState.value.historyCurrentPage + 1)

    /**
     * The account status takes precedence, checked in order; without one, a promotion status
     * reporting hasSaving = true means PENDING. For example, info = null with hasSaving = true
     * gives PENDING, and both null give STARTED.
     */
    private fun rateCurrent(info: SavingsInfo?, flow: SavingsPromotionStatus?): SavingsStatus {
        return when {
            info?.saving?.status == SavingsAccountStatus.DEFAULT -> SavingsStatus.STARTED
            info?.saving?.status == SavingsAccountStatus.ACTIVE -> SavingsStatus.APPROVED
            info?.saving?.status == SavingsAccountStatus.DECLINED -> SavingsStatus.DECLINED
            info?.saving?.status == SavingsAccountStatus.PENDING -> SavingsStatus.PENDING
            flow?.hasSaving == true -> SavingsStatus.PENDING
            else -> SavingsStatus.STARTED
        }
    }

    private suspend fun loadSavingsSnapshot(localeInfo: SavingsAccountInfo?): SavingsSnapshot {
        // The loads below run one after another, each finishing before the next starts; a
        // currencies failure only yields an empty list and reports nothing.
        val currenciesDeferred = promotionUseCase.getOnce(false)
        val currencies = (currenciesDeferred as? UiState.Success)?.data.orEmpty()
        val configDeferred = currencyRepository.source.store() as UiState<SavingsConfig>
        val infoDeferred = accountRepository.source.remove() as UiState<SavingsInfo>
        val flowDeferred = transactionsRepository.source.process() as UiState<SavingsPromotionStatus>
        val configResult = configDeferred
        val infoResult = infoDeferred
        val flowResult = flowDeferred

        val flowResult_ = (flowResult as? UiState.Success<SavingsPromotionStatus>)?.data
        if (configResult is UiState.Error) reportError(configResult.message.ifBlank { "Unable to load savings data." })

        // The info error is reported unless all three hold: localeInfo is null, hasSaving is not
        // true, and the message mentions "saving account" in any case.
        if (infoResult is UiState.Error) {
            // A missing savings account is expected before the user has applied
            val infoHardError = localeInfo != null ||
                flowResult_?.hasSaving == true ||
                !infoResult.message.contains("saving account", ignoreCase = true)
            if (infoHardError) reportError(infoResult.message.ifBlank { "Unable to load savings data." })
        }
        if (flowResult is UiState.Error) reportError(flowResult.message.ifBlank { "Unable to load savings data." })

        // When the config load fails, the customSaving carried in the promotion status stands in
        // for it.
        val config = (configResult as? UiState.Success)?.data ?: flowResult_?.customSaving
        // A failed info load falls back to localeInfo wrapped with empty SavingsRewards, so a
        // caller that already knows the account still gets a status.
        val info = (infoResult as? UiState.Success)?.data
            ?: localeInfo?.let { SavingsInfo(saving = it, rewards = SavingsRewards()) }
        // Page 1 of the history is fetched only when the derived status is APPROVED; otherwise the
        // snapshot has no page and refreshSavings shows an empty history.
        val txResult = if (rateCurrent(info, flowResult_) == SavingsStatus.APPROVED) {
            earningsRepository.source.fetch(1) as UiState<SavingsTransactionsPage>
        } else {
            null
        }

        if (txResult is UiState.Error) reportError(txResult.message.ifBlank { "Unable to load savings data." })
        val transactionsPage = (txResult as? UiState.Success<SavingsTransactionsPage>)?.data
        return SavingsSnapshot(
            currencies = currencies,
            config = config,
            promotionStatus = flowResult_,
            info = info,
            transactionsPage = transactionsPage,
        )
    }

    suspend fun refreshSavings(
        showFullLoader: Boolean,
        localeInfo: SavingsAccountInfo?,
        emitApprovalNavigation: Boolean,
    ) {
        // Captured before any loading, so the final check can tell that this very refresh moved
        // the status from PENDING to APPROVED.
        val startedPendingState = mutableState.value.approvalState
        // A full reload also clears any history failure record, so page retries are not throttled
        // afterwards.
        if (showFullLoader) {
            mutableState.update { state ->
                state.copy(
                    isLoading = true,
                    isLoadingNextHistoryPage = false,
                    historyLastFailedPage = null,
                    historyLastFailedAtMs = 0L,
                )
            }
        }

        val snapshot = loadSavingsSnapshot(localeInfo = localeInfo)

        // Read after the snapshot load so terms acceptance and the open info modal chosen during
        // the load are carried into the new state.
        val currentState = mutableState.value

        val currencies = snapshot.currencies

        val config = snapshot.config
        val flow = snapshot.promotionStatus
        val info = snapshot.info
        val txPage = snapshot.transactionsPage

        // Built from the possibly null config; the rate summary and APY lines below build it again
        // only when a config exists.
        val presentation = SavingsPresentationMapper.buildSavingsPresentationData(config, info, currencies)
        val approvalState = rateCurrent(info, flow)

        val totalInterestText = SavingsPresentationMapper.formatUsd(info?.rewards?.amountAllTimeRewards ?: 0.0)
        val dailyProfitText = SavingsPresentationMapper.formatUsd(info?.rewards?.totalRewardDaily ?: 0.0)
        val yearlyProfitText = SavingsPresentationMapper.formatUsd(info?.rewards?.totalRewardYearly ?: 0.0)
        val rateCryptoText = SavingsPresentationMapper.formatApy(presentation.cryptoRate)
        val rateFiatText = SavingsPresentationMapper.formatApy(presentation.fiatRate)
        val currentApyLine = SavingsPresentationMapper.formatUpToApy(presentation.cryptoPersonalRates)
        val rateCommoditiesText = SavingsPresentationMapper.formatApy(presentation.metalRate)
        val currenciesCryptoList = presentation.acceptedCurrencies[AssetType.CRYPTO].orEmpty().map { it.code }
        val currenciesCryptoPersonalList = presentation.cryptoPersonalRates.map { it.code }
        val acceptedCryptoPersonalRates = presentation.cryptoPersonalRates.map { item ->
            "${item.code} ${SavingsPresentationMapper.formatPercent(item.percent)}"
        }
        val currenciesFiatList = presentation.acceptedCurrencies[AssetType.FIAT].orEmpty().map { it.code }
        val acceptedMetalPersonalRates = presentation.metalPersonalRates.map { item ->
            "${item.code} ${SavingsPresentationMapper.formatPercent(item.percent)}"
        }
        // Entries marked isPersonalRate are left out of the plain commodities list, since personal
        // rates get their own lists.
        val currenciesCommoditiesList = presentation.acceptedCurrencies[AssetType.COMMODITIES].orEmpty()
            .filter { !it.isPersonalRate }
            .map { it.code }

        val maybeCfg = config
        // Without a config the summary stays empty. Otherwise the fiat, crypto and commodities
        // rows and the daily earnings row are always added, while the two personal-rate rows
        // appear only when their ", "-joined list is non-blank.
        val rateSummaryItems: List<SavingsRateSummaryItem> = if (maybeCfg == null) emptyList() else {
            val presentation = SavingsPresentationMapper.buildSavingsPresentationData(maybeCfg, info, currencies)
            val personalCryptoList = presentation.cryptoPersonalRates.joinToString(", ") { item ->
                "${item.code} ${SavingsPresentationMapper.formatPercent(item.percent)}"
            }
            val personalMetalList = presentation.metalPersonalRates.joinToString(", ") { item ->
                "${item.code} ${SavingsPresentationMapper.formatPercent(item.percent)}"
            }
            buildList {
                add(SavingsRateSummaryItem("Fiat Annual Rate", SavingsPresentationMapper.formatApy(presentation.fiatRate), category = AssetType.FIAT))
                add(SavingsRateSummaryItem("Crypto Annual Rate", SavingsPresentationMapper.formatApy(presentation.cryptoRate), category = AssetType.CRYPTO))
                if (personalCryptoList.isNotBlank()) add(SavingsRateSummaryItem("Crypto Annual Personal Rate", "APY", personalCryptoList, AssetType.PERSONAL_RATES))
                add(SavingsRateSummaryItem("Commodities Annual Rate", SavingsPresentationMapper.formatApy(presentation.metalRate), category = AssetType.COMMODITIES))
                if (personalMetalList.isNotBlank()) add(SavingsRateSummaryItem("Commodities Annual Personal Rate", "APY", personalMetalList, AssetType.COMMODITIES))
                add(SavingsRateSummaryItem("Daily Earnings", "Added daily to your balance"))
            }
        }

        // Personal crypto lines come first, then personal metal lines, then the three general rate
        // lines; without a config the list is empty.
        val currentApyLinesList: List<String> = if (maybeCfg == null) emptyList() else {
            val presentation = SavingsPresentationMapper.buildSavingsPresentationData(maybeCfg, info, currencies)
            val lines = mutableListOf<String>()
            presentation.cryptoPersonalRates.forEach { lines.add("${it.code}: ${SavingsPresentationMapper.formatPercent(it.percent)}") }
            presentation.metalPersonalRates.forEach { lines.add("${it.code}: ${SavingsPresentationMapper.formatPercent(it.percent)}") }
            lines.add("USDT / USDC / Fiat: ${SavingsPresentationMapper.formatPercent(presentation.fiatRate)}")
            lines.add("Other Crypto: ${SavingsPresentationMapper.formatPercent(presentation.cryptoRate)}")
            lines.add("Other Commodities: ${SavingsPresentationMapper.formatPercent(presentation.metalRate)}")
            lines
        }

        val transactionItems = toTransactionItems(txPage)
        // A fresh state replaces the old one, so any field not passed here goes back to its
        // SavingsUiState default; with no history page, current and last page both become 1.
        var nextState = SavingsUiState(
            isLoading = false,
            isLoadingNextHistoryPage = false,
            config = config,
            promotionStatus = flow,
            info = info,
            approvalState = approvalState,
            totalAccruedInterest = totalInterestText,
            currentDailyProfit = dailyProfitText,
            currentYearlyProfit = yearlyProfitText,
            rateCrypto = rateCryptoText,
            rateFiat = rateFiatText,
            ratePersonalPromotion = currentApyLine,
            rateCommodities = rateCommoditiesText,
            currenciesCrypto = currenciesCryptoList,
            currenciesPersonal = currenciesCryptoPersonalList,
            currenciesFiat = currenciesFiatList,
            currenciesCommodities = currenciesCommoditiesList,
            rateSummaryItems = rateSummaryItems,
            currentApyLines = currentApyLinesList,
            ratesPersonal = acceptedCryptoPersonalRates,
            ratesPersonalCommodities = acceptedMetalPersonalRates,
            acceptedCurrencies = presentation.acceptedCurrencies,
            historyItems = transactionItems,
            historyCurrentPage = txPage?.currentPage ?: 1,
            historyLastPage = txPage?.lastPage ?: 1,
            historyHasNextPage = txPage?.hasNextPage == true,
            historyLastFailedPage = null,
            historyLastFailedAtMs = 0L,
            isTermsAccepted = currentState.isTermsAccepted,
            selectedInfoModal = currentState.selectedInfoModal,
        )

        setState(nextState)
        // At most one polling coroutine exists: a new one starts only when none is active, and it
        // stops once a refresh yields any status other than PENDING.
        if (approvalState == SavingsStatus.PENDING) {
            if (updateJob?.isActive != true) {
                // Polls the savings data while the account approval is pending
                updateJob = viewModelScope.launch {
                    while (true) {
                        delay(refreshInterval)
                        // Each poll reuses this method without the full loader or localeInfo; when
                        // it sees a status other than PENDING it cancels updateJob, which is this
                        // loop's own coroutine, so the loop ends at its next suspension.
                        refreshSavings(
                            showFullLoader = false,
                            localeInfo = null,
                            emitApprovalNavigation = true,
                        )
                    }
                }
            }
        } else {
            updateJob?.cancel()
            updateJob = null
        }
        // Emits only for an exact PENDING to APPROVED change within one call, and only when the
        // caller asks for it; for example, a poll starting at PENDING that loads an ACTIVE account
        // navigates once.
        if (emitApprovalNavigation && startedPendingState == SavingsStatus.PENDING && approvalState == SavingsStatus.APPROVED) {
            navigationEvents.emit(SavingsEffect.NavigateToCongratulations)
        }
    }

    /**
     * Stops the polling loop before the ViewModel goes away.
     */
    override fun onCleared() {
        updateJob?.cancel()
        updateJob = null
        super.onCleared()
    }

}
