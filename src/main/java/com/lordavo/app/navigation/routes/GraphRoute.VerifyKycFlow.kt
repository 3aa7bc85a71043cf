package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pinned serial name, so renaming or moving the class keeps encoded routes unchanged.
 */
@Serializable
@SerialName("com.lordavo.app.navigation.routes.GraphRoute.VerifyKycFlow")
data class VerifyKycFlow(
    val initialMainTab: VerifyKycMainTabArg? = null,
    val returnToWelviRoComplete: Boolean = false
)
