package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Route without arguments; renaming or moving this object changes its serialized name.
 */
@Serializable
data object SelectCountry
