package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

/**
 * Calls the member directly and adds no checks or state changes.
 */
internal suspend fun AlraRexViewModel.loadAllCurrencies() {
    // Resolves to the view model's member, which takes precedence over this extension.
    loadAllCurrencies()
}
