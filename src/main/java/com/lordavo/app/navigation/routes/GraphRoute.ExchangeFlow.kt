package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * No constructor arguments, so this route carries no per-navigation state.
 */
@Serializable
data object ExchangeFlow
