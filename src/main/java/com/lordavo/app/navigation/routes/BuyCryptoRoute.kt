/*
 * Declares the buy-crypto screens as @Serializable route keys nested in an interface that declares
 * no members of its own.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

interface BuyCryptoRoute {

    @Serializable
    data object BuyEmailVerification

    @Serializable
    data object BuyTwoFactor

    @Serializable
    data object BuyTwoFactorMethod

    /**
     * The only route here that carries an argument, so url is serialized along with it.
     */
    @Serializable
    data class CheckoutWeb(val url: String)

    @Serializable
    data object Complete

    @Serializable
    data object Confirm

    @Serializable
    data object Form

    @Serializable
    data object SelectPayCurrency

    @Serializable
    data object SelectPaymentMethod

    @Serializable
    data object SelectReceiveCurrency
}
