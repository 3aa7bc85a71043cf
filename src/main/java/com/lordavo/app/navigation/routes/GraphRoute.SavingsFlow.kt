package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Serializable with no fields, so it needs no argument parsing.
 */
@Serializable
data object SavingsFlow
