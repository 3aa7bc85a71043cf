package app.navigation

import androidx.lifecycle.H_2

class SelectedCurrencyHandler internal constructor(private val currency: String?, private val stateHandle: H_2) {

    fun handle() {
        val resultCurrency = currency
        // A null currency leaves the state handle untouched.
        if (resultCurrency != null) {
            stateHandle.d("selected_currency")
        }
    }
}
