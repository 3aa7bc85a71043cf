package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

interface AlraRexRoute {
    @Serializable
    data object Complete

    @Serializable
    data object Confirm

    @Serializable
    data object Form

    @Serializable
    data object ReceiveAccount

    /**
     * This is a different type from TelvaRoRoute.SelectCrypto despite the same simple name;
     * refer to it qualified.
     */
    @Serializable
    data object SelectCrypto

    @Serializable
    data object SelectNetwork

    @Serializable
    data object SelectReceiveCurrency

    @Serializable
    data object SellEmailVerification

    @Serializable
    data object SellTwoFactor

    @Serializable
    data object SellTwoFactorMethod
}
