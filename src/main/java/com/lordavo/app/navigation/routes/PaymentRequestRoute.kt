/*
 * Serializable payment-request destinations; List, Create, Confirm and Success carry no data,
 * while Receipt is keyed by request id.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object PaymentRequestRoute {
    @Serializable
    data object List
    @Serializable
    data object Create
    @Serializable
    data object Confirm
    @Serializable
    data object Success
    @Serializable
    data class Receipt(val requestId: String)
}
