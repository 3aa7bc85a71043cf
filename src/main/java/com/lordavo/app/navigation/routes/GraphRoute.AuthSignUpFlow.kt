package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * A single instance, so every navigation here passes the same route value.
 */
@Serializable
data object AuthSignUpFlow
