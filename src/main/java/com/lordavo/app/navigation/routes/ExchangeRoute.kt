/*
 * Declares the exchange screens as serializable route types in one holder object, and only the two
 * receipt routes carry arguments.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object ExchangeRoute {

    @Serializable
    data object ExchangeCreate

    @Serializable
    data object ExchangeConfirm

    @Serializable
    data object ExchangeTwoFactor

    @Serializable
    data object ExchangeTwoFactorMethod

    @Serializable
    data object ExchangeComplete

    @Serializable
    data object ExchangeEmailVerification

    @Serializable
    data class ExchangeReceipt(val transactionId: Int)

    /**
     * Carries a file path string, where ExchangeReceipt carries an integer transaction id.
     */
    @Serializable
    data class ExchangeLocalReceipt(val filePath: String)

    @Serializable
    data object RateExperience

    @Serializable
    data object SelectCurrency
}
