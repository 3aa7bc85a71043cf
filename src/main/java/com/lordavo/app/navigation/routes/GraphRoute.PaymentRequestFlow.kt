package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Any data this flow needs must come from outside the route value.
 */
@Serializable
data object PaymentRequestFlow
