package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * A data object, giving a readable toString with no extra code.
 */
@Serializable
data object Splash
