/*
 * Holds the fee and limit figures for a deposit: amounts, formatted display strings, currency
 * details, the payment method and min/max bounds.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes as null. Only paymentMethod is
 * renamed, to payment_method. Totals are Double, while fees, amount, min and max are String.
 */
@Serializable
data class DepositFeesLimitDataDto(
    val feesFixed: String? = null,
    val feesPercentage: String? = null,
    val amount: String? = null,
    val totalFees: Double? = null,
    val totalAmount: Double? = null,
    val formattedFeesFixed: String? = null,
    val formattedFeesPercentage: String? = null,
    val formattedAmount: String? = null,
    val formattedTotalFees: String? = null,
    val formattedTotalAmount: String? = null,
    val currencyId: Int? = null,
    val currencyType: String? = null,
    val currencyCode: String? = null,
    val currencySymbol: String? = null,
    val paymentMethodName: String? = null,
    val paymentMethodAlias: String? = null,
    @SerialName("payment_method")
    val paymentMethod: DepositFeesLimitPaymentMethodDto? = null,
    val min: String? = null,
    val max: String? = null,
)
