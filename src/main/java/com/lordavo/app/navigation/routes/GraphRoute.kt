package com.lordavo.app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object GraphRoute {

    /**
     * No fields, so every reference to this route is the same value.
     */
    @Serializable
    data object AccountFlow

    /**
     * Route identity comes from the serializer of this object alone.
     */
    @Serializable
    data object AlraRexFlow

    /**
     * A data object, so equality and toString need no extra code.
     */
    @Serializable
    data object Auth

    /**
     * Serializable with no properties, so it encodes to no argument data.
     */
    @Serializable
    data object AuthForgotPasswordFlow

    /**
     * A single instance, so every navigation here passes the same route value.
     */
    @Serializable
    data object AuthSignUpFlow

    /**
     * Argument-free route, so screens in this flow cannot receive parameters here.
     */
    @Serializable
    data object BuyCryptoFlow

    /**
     * Serializable so it can serve as a typed route key.
     */
    @Serializable
    data object DepositFlow

    /**
     * No constructor arguments, so this route carries no per-navigation state.
     */
    @Serializable
    data object ExchangeFlow

    /**
     * A data object, so its toString is just the name Main.
     */
    @Serializable
    data object Main

    /**
     * Serializable object route that carries nothing beyond its own identity.
     */
    @Serializable
    data object NewsFlow

    /**
     * Any data this flow needs must come from outside the route value.
     */
    @Serializable
    data object PaymentRequestFlow

    /**
     * Adding a property would mean turning this into a data class.
     */
    @Serializable
    data object ReferralFlow

    /**
     * Serializable with no fields, so it needs no argument parsing.
     */
    @Serializable
    data object SavingsFlow

    /**
     * No fields to encode, so every reference to this route is equal.
     */
    @Serializable
    data object SelriRoFlow

    /**
     * A data object, giving a readable toString with no extra code.
     */
    @Serializable
    data object Splash

    /**
     * Serializable singleton route, so there are no arguments to validate.
     */
    @Serializable
    data object StakingUexcFlow

    /**
     * One shared instance, so comparing this route compares its type only.
     */
    @Serializable
    data object TelvaRoFlow

    /**
     * Carries no state, so reopening it always yields an identical route.
     */
    @Serializable
    data object TransactionsFlow

    /**
     * An object route, so it is referenced without calling a constructor.
     */
    @Serializable
    data object UexCoinFlow

    /**
     * Pinned serial name, so renaming or moving the class keeps encoded routes unchanged.
     */
    @Serializable
    @SerialName("com.lordavo.app.navigation.routes.GraphRoute.VerifyKycFlow")
    data class VerifyKycFlow(
        val initialMainTab: VerifyKycMainTabArg? = null,
        val returnToWelviRoComplete: Boolean = false
    )

    /**
     * Carries no flags, unlike VerifyKycFlow, which takes two optional arguments.
     */
    @Serializable
    data object WelviRoFlow

    /**
     * No properties, so this route serializes with no argument data.
     */
    @Serializable
    data object WithdrawCashFlow
}
