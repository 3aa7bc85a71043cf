package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays the same if the class is renamed; currencyId has no default and
 * must always be given.
 */
@Serializable
@SerialName("com.lordavo.app.navigation.routes.WalletsRoute.Detail")
data class Detail(val currencyId: Int)
