package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * An object route, so it is referenced without calling a constructor.
 */
@Serializable
data object UexCoinFlow
