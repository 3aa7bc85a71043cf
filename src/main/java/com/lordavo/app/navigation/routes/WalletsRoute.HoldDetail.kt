package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hold detail route. [holdId] and [transactionId] are optional and
 * default to -1 when not provided.
 */
@Serializable
@SerialName("com.lordavo.app.navigation.routes.WalletsRoute.HoldDetail")
data class HoldDetail(
    val currencyId: Int,
    val holdId: Int = -1,
    val transactionId: Int = -1,
)
