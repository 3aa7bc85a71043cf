/*
 * Runs a checkout block and clears checkoutJob afterwards, even on failure or cancellation.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

internal suspend fun BuyCryptoViewModel.runCheckoutOutcome(block: suspend () -> Unit) {
  try {
    block()
  } finally {
    checkoutJob = null
  }
}
