package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Route without arguments; its serial name is this object's qualified name, so renaming or moving
 * it changes it.
 */
@Serializable
data object AddSsn
