/*
 * No payment method gets an institution currency label; the getter returns null.
 */
package app.deposit.flow

import account.DepositPaymentMethod
import androidx.compose.runtime.Composable

internal val DepositPaymentMethod.institutionCurrencyLabel: String?
    @Composable get() = null
