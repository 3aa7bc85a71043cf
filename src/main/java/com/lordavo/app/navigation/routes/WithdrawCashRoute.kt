/*
 * Declares the withdrawal flow's navigation destinations as serializable types nested in one
 * class, so each can be encoded. The data objects carry no arguments, while the data classes carry
 * their constructor fields as arguments.
 */
package com.lordavo.app.navigation.routes

class WithdrawCashRoute {
    @kotlinx.serialization.Serializable
    data object WithdrawCreate

    @kotlinx.serialization.Serializable
    data object SelectCountry

    @kotlinx.serialization.Serializable
    data object SelectCurrency

    @kotlinx.serialization.Serializable
    data object SelectPaymentMethod

    @kotlinx.serialization.Serializable
    data object WithdrawTwoFactor

    @kotlinx.serialization.Serializable
    data object WithdrawTwoFactorMethod

    @kotlinx.serialization.Serializable
    data object WithdrawEmailVerification

    @kotlinx.serialization.Serializable
    data object WithdrawConfirm

    /**
     * The file location travels in the route as a plain string, so it must be encodable.
     */
    @kotlinx.serialization.Serializable
    data class WithdrawReceipt(val filePath: String)

    @kotlinx.serialization.Serializable
    data object WithdrawComplete

    /**
     * Both flags default to false, and nothing here stops both being true at once.
     */
    @kotlinx.serialization.Serializable
    data class WithdrawalCatalogPicker(
        val returnToWithdrawAfterSave: Boolean = false,
        val returnToSellReceiveAfterSave: Boolean = false
    )

    /**
     * Only catalogMethodId is required, because every other field has a default.
     */
    @kotlinx.serialization.Serializable
    data class WithdrawalMethodEditor(
        val catalogMethodId: Int,
        val editSettingId: Int? = null,
        val transferType: String? = null,
        val returnToWithdrawAfterSave: Boolean = false,
        val returnToSellReceiveAfterSave: Boolean = false
    )

    @kotlinx.serialization.Serializable
    data object WithdrawalSettings
}
