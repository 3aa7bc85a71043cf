package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * A data object, so equality and toString need no extra code.
 */
@Serializable
data object Auth
