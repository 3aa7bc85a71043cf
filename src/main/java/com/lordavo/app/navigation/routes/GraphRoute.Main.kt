package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * A data object, so its toString is just the name Main.
 */
@Serializable
data object Main
