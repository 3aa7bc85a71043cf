/*
 * Submits a buy order for an open checkout: it may first obtain a two-factor token through
 * prepareDeposit, then creates the order with the quote reference and deposit method. On success
 * it updates checkoutState and emits one CheckoutAction naming the next step. On error it clears
 * the submitting and checkout flags and shows the error message as a toast.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

import account.DepositPaymentMethod
import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import app.core.util.UiState

internal suspend fun BuyCryptoViewModel.runSubmitBuy(
  content: CheckoutState.Content,
  payCurrency: String,
  receiveCurrency: String,
  requires2fa: Boolean,
  skip2fa: Boolean,
  verificationCode: String,
  verificationId: String,
  reference: String,
  deposit: DepositPaymentMethod,
) {
  // prepareDeposit runs only when transaction 2FA is enabled; otherwise the token stays null and
  // the order is sent without a code.
  val verificationToken = if (content.isTransaction2faEnabled) {
    prepareDeposit(
      payCurrency = payCurrency,
      receiveCurrency = receiveCurrency,
      requires2fa = requires2fa,
      skip2fa = skip2fa,
      verificationCode = verificationCode,
      verificationId = verificationId,
    )
  } else null

  // 2FA was required but no token was obtained
  if (content.isTransaction2faEnabled && (requires2fa || skip2fa) && verificationToken == null) {
    // No order is created and this function changes no state on this path.
    return
  }

  when (val resResult = repository.createBuyOrder(quoteId = reference, paymentMethodId = deposit.id, twoFactorCode = verificationToken)) {
    is UiState.Loading -> Unit
    is UiState.Success -> {
      stopLoading()
      // Prefers the latest Content in checkoutState over the snapshot passed in, so changes made
      // while the request ran are kept.
      val currentContentState = checkoutState.value as? CheckoutState.Content ?: content
      val res = resResult.data
      checkoutState.value = currentContentState.copy(
        isSubmitting = false,
        isCheckoutOpen = !res.redirectUrl.isNullOrBlank(),
        lastDepositResult = res,
      )
      val redirectUrl = res.redirectUrl?.takeIf { it.isNotBlank() }
      val instructions = res.instructions?.message?.takeIf { it.isNotBlank() }
      when {
        // Priority is a non-blank redirect URL, then a transaction id, then non-blank
        // instructions; a blank redirect with a transaction id navigates to completion and leaves
        // isCheckoutOpen false.
        redirectUrl != null -> effects.emit(CheckoutAction.OpenCheckout(redirectUrl))
        res.transactionId != null -> effects.emit(CheckoutAction.NavigateComplete)
        instructions != null -> effects.emit(CheckoutAction.ShowToast(instructions))
        else -> effects.emit(CheckoutAction.ShowToast("Unable to open payment checkout."))
      }
    }
    is UiState.Error -> {
      // The error path resets from the passed snapshot, not from the current state, before calling
      // finishCheckout.
      checkoutState.value = content.copy(
        isSubmitting = false,
        isCheckoutOpen = false,
      )
      val c = checkoutState.value
      if (c is CheckoutState.Content) {
        updateCheckoutState(c.copy(isSubmitting = false))
        finishCheckout()
      }
      effects.emit(CheckoutAction.ShowToast(resResult.message))
    }
  }
}
