package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Route without arguments; a data object encodes no fields, only its serial name.
 */
@Serializable
data object Start
