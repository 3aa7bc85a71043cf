package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Adding a property would mean turning this into a data class.
 */
@Serializable
data object ReferralFlow
