/*
 * Immutable UI state for the savings promotion: visibility, loading, submitting and terms-accepted
 * flags, the promotion status, preformatted rate strings per group and string lists per group.
 * Every field defaults to false, null or empty.
 */
package app.savings

import app.toast.UiState
import savings.SavingsPromotionStatus

data class SavingsPromotionUiState(
    val isVisible: Boolean = false,
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val isTermsAccepted: Boolean = false,
    val promotionStatus: SavingsPromotionStatus? = null,
    val rateCrypto: String = "",
    val rateFiat: String = "",
    val ratePersonal: String = "",
    val rateCommodities: String = "",
    val currenciesCrypto: List<String> = emptyList(),
    val currenciesFiat: List<String> = emptyList(),
    val currenciesPersonal: List<String> = emptyList()
) : UiState
