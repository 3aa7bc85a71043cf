/*
 * Draws one payment method through showDetailCard. The method is marked recently used when its id
 * equals the state's recent method id, and a null recent method never matches.
 */
package app.buycrypto.form

import androidx.compose.runtime.Composable
import account.DepositPaymentMethod
import app.checkout.CheckoutState

class ReviewSheetLambda(val state: CheckoutState.Content) {
  @Composable
  operator fun invoke(method: DepositPaymentMethod, isSelected: Boolean) {
    val isRecentlyUsed = state.recentPaymentMethod?.let { it.id == method.id } == true
    showDetailCard(method, isSelected, isRecentlyUsed)
  }
}
