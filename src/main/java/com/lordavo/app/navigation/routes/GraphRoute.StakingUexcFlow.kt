package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Serializable singleton route, so there are no arguments to validate.
 */
@Serializable
data object StakingUexcFlow
