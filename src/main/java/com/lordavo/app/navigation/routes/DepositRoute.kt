package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object DepositRoute {

    /** Checkout page opened at [url]. */
    @Serializable
    data class CheckoutWeb(val url: String)

    /** Deposit completion screen. */
    @Serializable
    data object DepositComplete

    /** Deposit confirmation step. */
    @Serializable
    data object DepositConfirm

    /** Deposit creation step. */
    @Serializable
    data object DepositCreate

    /** Receipt screen for the file at [filePath]. */
    @Serializable
    data class DepositReceipt(val filePath: String)

    /** Currency selection step of the deposit flow. */
    @Serializable
    data object SelectCurrency

    /** Payment method selection step of the deposit flow. */
    @Serializable
    data object SelectPaymentMethod

    /** Transfer type selection step of the deposit flow. */
    @Serializable
    data object SelectTransferType
}
