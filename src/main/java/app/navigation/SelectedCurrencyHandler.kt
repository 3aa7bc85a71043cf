/*
 * Removes the "selected_currency" entry from the saved state when a currency is present; a null
 * currency leaves the saved state untouched.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle

class SelectedCurrencyHandler internal constructor(private val currency: String?, private val stateHandle: SavedStateHandle) {

    fun handle() {
        val resultCurrency = currency
        if (resultCurrency != null) {
            stateHandle.remove<String>("selected_currency")
        }
    }
}
