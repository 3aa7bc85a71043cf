/*
 * Serializable route keys for the two change-password screens, nested in one interface.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

interface ChangePasswordRoute {

    @Serializable
    data object Form

    @Serializable
    data object VerifyCodes
}
