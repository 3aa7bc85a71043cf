package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object WalletsRoute {

    /**
     * The explicit serial name stays the same if the class is renamed; currencyId has no default and
     * must always be given.
     */
    @Serializable
    @SerialName("com.lordavo.app.navigation.routes.WalletsRoute.Detail")
    data class Detail(val currencyId: Int)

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
}
