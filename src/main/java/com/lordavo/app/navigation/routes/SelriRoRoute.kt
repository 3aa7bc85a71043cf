/*
 * Nests serializable navigation destinations inside an empty class; every destination is an
 * argument-free object except Receipt.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/** Send-crypto feature routes. **/
@Serializable
class SelriRoRoute {
  @Serializable data object SelectCrypto

  @Serializable data object SelectNetwork

  @Serializable data object SendForm

  @Serializable data object SendConfirm

  @Serializable data object TwoFactorMethod

  @Serializable data object EmailVerification

  @Serializable data object TwoFactorAuth

  /**
   * Its file path is serialized as part of the route.
   */
  @Serializable
  data class Receipt(
    val filePath: String,
  )

  @Serializable data object Complete
}
