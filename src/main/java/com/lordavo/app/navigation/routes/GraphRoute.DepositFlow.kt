package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Serializable so it can serve as a typed route key.
 */
@Serializable
data object DepositFlow
