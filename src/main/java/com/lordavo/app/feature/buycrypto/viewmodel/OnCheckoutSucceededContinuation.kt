/*
 * Finishes a successful checkout by running a second verification on the loaded checkout content,
 * then emitting effects that either open the result page or show a toast and close checkout.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

import app.checkout.CheckoutAction
import app.checkout.CheckoutState

/**
 * 结算成功后的收尾：二次核验。
 *
 *   - Verified / Unavailable → 视为通过，进入结果页
 *   - Failed(message) → 提示 message 并关闭结算弹窗
 */
internal suspend fun BuyCryptoViewModel.onCheckoutSucceeded() {
    // When the state is not loaded Content, there is nothing to verify, so no callback runs and no
    // effect is emitted.
    val loaded = checkoutState.value as? CheckoutState.Content ?: return
    when (val result = checkVerification(loaded)) {
        VerificationStatus.Verified, VerificationStatus.Unavailable -> {
            onVerificationPassed(loaded)
            effects.emit(CheckoutAction.NavigateComplete)
        }
        is VerificationStatus.Failed -> {
            // 核验失败：提示并关闭弹窗，不进结果页
            onVerificationFailed(loaded)
            effects.emit(CheckoutAction.ShowToast(result.message))
            effects.emit(CheckoutAction.CloseCheckout)
        }
    }
}
