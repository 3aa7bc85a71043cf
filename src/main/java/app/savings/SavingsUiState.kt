/*
 * Holds one immutable snapshot of the savings screen's state. It groups separate loading flags for
 * the first load, the application submit, the repeat request and the next history page; the
 * fetched config, promotion status and info; profit and rate values kept as display strings;
 * currency and rate lists per asset group; paginated history; terms acceptance; and the open info
 * dialog.
 */
package app.savings

import app.toast.UiState
import savings.SavingsConfig
import savings.SavingsInfo
import savings.SavingsPromotionStatus

/**
 * A fresh state starts loading, shows all three profits as a zero USD amount formatted by
 * SavingsPresentationMapper, and has history on page 1 of 1 with no next page and no recorded
 * failed page. Being a data class, it is updated through copy.
 */
data class SavingsUiState(
    val isLoading: Boolean = true,
    val isSubmittingApplication: Boolean = false,
    val isSubmittingRepeatRequest: Boolean = false,
    val isLoadingNextHistoryPage: Boolean = false,
    val config: SavingsConfig? = null,
    val promotionStatus: SavingsPromotionStatus? = null,
    val info: SavingsInfo? = null,
    val approvalState: SavingsStatus = SavingsStatus.STARTED,
    val totalAccruedInterest: String = SavingsPresentationMapper.formatUsd(0.0),
    val currentDailyProfit: String = SavingsPresentationMapper.formatUsd(0.0),
    val currentYearlyProfit: String = SavingsPresentationMapper.formatUsd(0.0),
    val rateCrypto: String = "",
    val rateFiat: String = "",
    val ratePersonalPromotion: String = "",
    val rateCommodities: String = "",
    val currenciesCrypto: List<String> = emptyList(),
    val currenciesPersonal: List<String> = emptyList(),
    val ratesPersonal: List<String> = emptyList(),
    val currenciesFiat: List<String> = emptyList(),
    val ratesPersonalCommodities: List<String> = emptyList(),
    val currenciesCommodities: List<String> = emptyList(),
    val rateSummaryItems: List<SavingsRateSummaryItem> = emptyList(),
    val currentApyLines: List<String> = emptyList(),
    val acceptedCurrencies: Map<AssetType, List<SavingsAcceptedCurrencyItem>> = emptyMap(),
    val historyItems: List<SavingsHistoryItemUiModel> = emptyList(),
    val historyCurrentPage: Int = 1,
    val historyLastPage: Int = 1,
    val historyHasNextPage: Boolean = false,
    val historyLastFailedPage: Int? = null,
    val historyLastFailedAtMs: Long = 0L,
    val isTermsAccepted: Boolean = false,
    val selectedInfoModal: DialogType? = null,
) : UiState
