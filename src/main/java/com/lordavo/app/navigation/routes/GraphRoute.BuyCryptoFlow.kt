package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Argument-free route, so screens in this flow cannot receive parameters here.
 */
@Serializable
data object BuyCryptoFlow
