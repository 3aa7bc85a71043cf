package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * One shared instance, so comparing this route compares its type only.
 */
@Serializable
data object TelvaRoFlow
