package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Main verification destination. [initialTab] selects the tab shown first;
 * when null the screen's default tab is used.
 */
@Serializable
@SerialName("com.lordavo.app.navigation.routes.VerifyKycRoute.Main")
data class Main(val initialTab: VerifyKycMainTabArg? = null)
