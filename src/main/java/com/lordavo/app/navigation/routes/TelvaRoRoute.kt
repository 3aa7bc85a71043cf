/*
 * Nests three @Serializable route objects; its SelectCrypto is separate from
 * AlraRexRoute.SelectCrypto, so refer to it qualified.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

interface TelvaRoRoute {
    @Serializable
    data object SelectAddress

    @Serializable
    data object SelectCrypto

    @Serializable
    data object SelectNetwork
}
