/*
 * Emits a toast effect saying no code was requested yet and asking for a resend.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

import app.checkout.CheckoutAction

/** 尚未请求过验证码。 */
internal suspend fun BuyCryptoViewModel.resolveConfirmNotRequested() {
    effects.emit(CheckoutAction.ShowToast("Verification code has not been requested yet. Please resend email code."))
}
