/*
 * Declares type-safe navigation destinations for transaction history, each encoded by
 * kotlinx.serialization.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Rutas del historial de transacciones.
 *
 * [TransactionDetail] es el detalle de una transacción específica;
 * [TransactionReceipt] es el recibo de la misma transacción.
 */
class TransactionRoute {
    /**
     * Data objects carry no arguments, so each of these screens is one serializable instance.
     */
    @Serializable
    data object Transactions
    @Serializable
    data object TransactionsTypeFilter
    @Serializable
    data object TransactionsStatusFilter
    @Serializable
    data object TransactionsDateRange
    @Serializable
    data object TransactionsCurrencyFilter

    /**
     * The Int transactionId is serialized as the route's only argument.
     */
    @Serializable
    data class TransactionDetail(val transactionId: Int)
    @Serializable
    data class TransactionReceipt(val transactionId: Int)
}
