package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Route without arguments; its serial name comes from this object's qualified name.
 */
@Serializable
data object TaxResidency
