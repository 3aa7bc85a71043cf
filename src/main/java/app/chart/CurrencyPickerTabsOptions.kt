/*
 * Pairs the tab configuration with a predicate that decides whether an item belongs under a given
 * ButtonState tab.
 */
package app.chart

import app.crypto.ButtonState
import app.crypto.CryptoPickerTabsConfig

data class CurrencyPickerTabsOptions<T>(
    val config: CryptoPickerTabsConfig,
    val matchesTab: (T, ButtonState) -> Boolean
) {
    override fun toString(): String =
        "UexCurrencyPickerTabsOptions(config=$config, matchesTab=$matchesTab)"
}
