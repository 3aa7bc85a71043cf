/*
 * Serializable passkey destinations; only removal carries an argument, the id of the passkey to
 * remove.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object PasskeysRoute {
    @Serializable
    data object PasskeysList
    @Serializable
    data object CreatePasskey
    @Serializable
    data object VerifyCodes
    @Serializable
    data class RemovePasskey(val passkeyId: String)
}
