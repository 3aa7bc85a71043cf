package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Serializable object route that carries nothing beyond its own identity.
 */
@Serializable
data object NewsFlow
