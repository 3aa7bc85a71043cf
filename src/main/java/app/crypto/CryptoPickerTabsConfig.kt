/*
 * Sets which filter tabs a picker displays and which tab starts selected.
 */
package app.crypto

data class CryptoPickerTabsConfig(
    val visibleTabs: List<ButtonState> = emptyList(),
    val defaultTab: ButtonState = ButtonState.ALL,
) {
    companion object {
        /**
         * Returns the all, fiat and commodities tabs with all preselected, whereas the no-argument
         * constructor lists no visible tabs.
         */
        fun Default(): CryptoPickerTabsConfig =
            CryptoPickerTabsConfig(
                visibleTabs = listOf(
                    ButtonState.ALL,
                    ButtonState.FIAT,
                    ButtonState.COMMODITIES,
                ),
                defaultTab = ButtonState.ALL,
            )
    }
}
