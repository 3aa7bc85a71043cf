/*
 * Uses a payment method's name as its account-details display value.
 */
package app.deposit.flow

import account.DepositPaymentMethod
import androidx.compose.runtime.Composable

internal val DepositPaymentMethod.accountDetailsValue: String
    @Composable get() = name
