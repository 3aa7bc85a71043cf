/*
 * Feeds DetailsSection rate values and currency lists from the savings state, padded only
 * horizontally, and reports the chosen AssetType through onItemSelected.
 */
package app.savings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.savings.SavingsUiState
import app.ui.theme.AppDimens

@Composable
fun RegisterOptionsContent(state: SavingsUiState, onItemSelected: (app.savings.AssetType) -> Unit) {
    // Arguments pair by position in the state, not by parameter name. Crypto goes to rate4Fixed
    // and fixedCurrencies, fiat to rateAnnual and fiatCurrencies, and commodities to rate4Personal
    // and commodityCurrencies.
    DetailsSection(
        modifier = Modifier.padding(horizontal = AppDimens.I),
        rate4Fixed = state.rateCrypto,
        rateAnnual = state.rateFiat,
        rate4Personal = state.rateCommodities,
        fixedCurrencies = state.currenciesCrypto,
        hiddenCurrencies = state.ratesPersonal,
        fiatCurrencies = state.currenciesFiat,
        hiddenFiatCurrencies = state.ratesPersonalCommodities,
        commodityCurrencies = state.currenciesCommodities,
        onItemSelected = onItemSelected
    )
}
