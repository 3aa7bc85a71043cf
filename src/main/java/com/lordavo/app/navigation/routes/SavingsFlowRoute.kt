/*
 * Nests five @Serializable data objects with no fields under one interface, so each one serializes
 * by its type alone and can serve as a route key.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

interface SavingsFlowRoute {
    @Serializable
    data object ActivateSavings

    @Serializable
    data object Congratulations

    @Serializable
    data object SavingsReward

    @Serializable
    data object SelectCurrency

    @Serializable
    data object SubmitApplication
}
