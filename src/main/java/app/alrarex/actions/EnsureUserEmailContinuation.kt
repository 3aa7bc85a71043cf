package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

/**
 * Calls the member directly and adds no state checks of its own.
 */
suspend fun AlraRexViewModel.ensureUserEmailLoaded() {
    // Resolves to the view model's member, which takes precedence over this extension.
    ensureUserEmailLoaded()
}
