package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Carries no state, so reopening it always yields an identical route.
 */
@Serializable
data object TransactionsFlow
