/*
 * Emits a toast effect asking the user for the six-character verification code.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

import app.checkout.CheckoutAction

/** 提示输入 6 位验证码。 */
internal suspend fun BuyCryptoViewModel.resolveConfirmMissingCode() {
    effects.emit(CheckoutAction.ShowToast("Please enter the 6-character verification code."))
}
