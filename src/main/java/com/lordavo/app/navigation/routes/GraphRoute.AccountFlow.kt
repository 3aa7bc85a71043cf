package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * No fields, so every reference to this route is the same value.
 */
@Serializable
data object AccountFlow
