package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

/**
 * Calls the member directly and does no extra work.
 */
suspend fun AlraRexViewModel.loadInitialState() {
    // Resolves to the view model's member, which takes precedence over this extension.
    loadInitialState()
}
