/*
 * Declares the route keys for the account screens, nested under one namespace object so callers
 * write names such as AccountRoute.ChangeEmail. Every entry but one is a data object with no
 * fields, so each is a single instance and its serialized form names only the destination. The
 * @Serializable annotation lets kotlinx.serialization encode each key.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object AccountRoute {

    @Serializable
    data object AccountHome

    @Serializable
    data object AccountInformation

    @Serializable
    data object AccountSecurity

    @Serializable
    data object ChangeAddress1

    @Serializable
    data object ChangeAddress2

    @Serializable
    data object ChangeCity

    @Serializable
    data object ChangeCountry

    @Serializable
    data object ChangeEmail

    @Serializable
    data object ChangeName

    @Serializable
    data object ChangePassword

    @Serializable
    data object ChangePhone

    @Serializable
    data object ChangeState

    @Serializable
    data object ChangeTimeZone

    @Serializable
    data object CompleteSetup

    @Serializable
    data object EditAvatar

    @Serializable
    data object FaceIdConfirm

    @Serializable
    data object LogoutConfirm

    @Serializable
    data object PasskeysDevices

    @Serializable
    data object StatePicker

    @Serializable
    data object SupportLiveChat

    @Serializable
    data object SupportTickets

    @Serializable
    data object TransactionTwoFactorDisableEmailCode

    @Serializable
    data object TransactionTwoFactorDisableMethod

    @Serializable
    data object TransactionTwoFactorDisableTotpCode

    @Serializable
    data object TwoFactorDisableVerifyCode

    @Serializable
    data object TwoFactorEnableVerifyCode

    /**
     * This is the only route that carries an argument. The forced flag defaults to false, so
     * TwoFactorQrSetup() equals TwoFactorQrSetup(false), and being a data class, two instances
     * with the same flag compare equal.
     */
    @Serializable
    data class TwoFactorQrSetup(val forced: Boolean = false)

    @Serializable
    data object TwoFactorSettings
}
