package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/** The tab that the verification screen opens on, carried by [VerifyKycRoute.Main] and [GraphRoute.VerifyKycFlow]. */
@Serializable
enum class VerifyKycMainTabArg {
    IDENTITY,
    ADDRESS,
    TIER2,
}
