/*
 * Holds the mapper's output: accepted currencies grouped by asset type, per-currency crypto and
 * metal rates, and the fiat, crypto and metal rate percents.
 */
package app.savings

internal data class SavingsPresentationData(
    val acceptedCurrencies: Map<AssetType, List<SavingsAcceptedCurrencyItem>>,
    val cryptoPersonalRates: List<ResolvedSavingsRate>,
    val metalPersonalRates: List<ResolvedSavingsRate>,
    val fiatRate: Double,
    val cryptoRate: Double,
    val metalRate: Double
)
