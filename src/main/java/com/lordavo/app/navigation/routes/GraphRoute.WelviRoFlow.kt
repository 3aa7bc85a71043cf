package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Carries no flags, unlike VerifyKycFlow, which takes two optional arguments.
 */
@Serializable
data object WelviRoFlow
