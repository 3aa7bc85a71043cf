/*
 * Groups the gate flow's screens as argument-free singleton objects under one interface name, each
 * serializable so it can be encoded as a route with no payload.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

// Serializable navigation destinations of the verification gate flow.
sealed interface WelviRoRoute {
    /**
     * Being a data object gives each destination one instance, equality by type and a toString of
     * its name.
     */
    @Serializable data object Start
    @Serializable data object Intro
    @Serializable data object TwoFactorSetup
    @Serializable data object TwoFactorCode
    @Serializable data object PersonalInfo
    @Serializable data object PersonalInfoSsn
    @Serializable data object SelectCountry
    @Serializable data object SelectState
    @Serializable data object TaxResidency
    @Serializable data object Tier2
    @Serializable data object Address
    @Serializable data object Identity
    @Serializable data object Complete
}
