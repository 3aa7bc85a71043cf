package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * No fields to encode, so every reference to this route is equal.
 */
@Serializable
data object SelriRoFlow
