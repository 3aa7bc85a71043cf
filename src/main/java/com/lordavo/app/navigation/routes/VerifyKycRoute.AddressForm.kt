package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Route without arguments; its serialized name follows the object's package and name.
 */
@Serializable
data object AddressForm
