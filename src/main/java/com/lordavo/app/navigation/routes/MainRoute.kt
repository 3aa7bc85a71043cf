/*
 * Declares the main screens as serializable data objects, none carrying arguments, grouped under
 * one holder object.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object MainRoute {

    @Serializable
    data object Home

    @Serializable
    data object Products

    @Serializable
    data object Wallets

    @Serializable
    data object FundsOnHold

    @Serializable
    data object Notifications
}
