package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

/**
 * Calls the member directly and adds no extra checks.
 */
suspend fun AlraRexViewModel.prepareSellChallenge() {
    // Resolves to the view model's member, which takes precedence over this extension.
    prepareSellChallenge()
}
