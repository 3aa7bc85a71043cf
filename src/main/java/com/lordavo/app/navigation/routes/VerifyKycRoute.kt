package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object VerifyKycRoute {

    /**
     * Route without arguments; its serial name is this object's qualified name, so renaming or moving
     * it changes it.
     */
    @Serializable
    data object AddSsn

    /**
     * Route without arguments; its serialized name follows the object's package and name.
     */
    @Serializable
    data object AddressForm

    /**
     * Main verification destination. [initialTab] selects the tab shown first;
     * when null the screen's default tab is used.
     */
    @Serializable
    @SerialName("com.lordavo.app.navigation.routes.VerifyKycRoute.Main")
    data class Main(val initialTab: VerifyKycMainTabArg? = null)

    /**
     * Route without arguments; renaming or moving this object changes its serialized name.
     */
    @Serializable
    data object SelectCountry

    /**
     * Route without arguments; a data object encodes no fields, only its serial name.
     */
    @Serializable
    data object Start

    /**
     * Route without arguments; its serial name comes from this object's qualified name.
     */
    @Serializable
    data object TaxResidency
}
