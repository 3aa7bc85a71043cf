/*
 * Builds composable content that passes the selected currency's nullable logo URL to drawLabel.
 */
package app.deposit.review

import androidx.compose.runtime.Composable
import deposit.state.DepositUiState

internal fun currencyLogoContent(
    state: DepositUiState,
): @Composable () -> Unit = {
    drawLabel(getText = state.selectedCurrency?.logoUrl)
}
