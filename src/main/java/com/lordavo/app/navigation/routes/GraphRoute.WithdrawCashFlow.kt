package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * No properties, so this route serializes with no argument data.
 */
@Serializable
data object WithdrawCashFlow
