/*
 * Wraps the review state and a selection callback as column content. It calls showEmailField with
 * the state and casts each chosen item to DepositPaymentMethod before forwarding it.
 */
package app.buycrypto.form

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import account.DepositPaymentMethod
import app.checkout.CheckoutState

class ReviewContentLambda(val state: CheckoutState.Content, val onSelect: (DepositPaymentMethod) -> Unit) {
  @Composable
  operator fun invoke(scope: ColumnScope) { showEmailField(state) { onSelect(it as DepositPaymentMethod) } }
}
