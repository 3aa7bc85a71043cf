package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Serializable with no properties, so it encodes to no argument data.
 */
@Serializable
data object AuthForgotPasswordFlow
