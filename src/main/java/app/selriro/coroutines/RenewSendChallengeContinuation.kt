/*
 * Forwards to renewSendChallengeSilently on the view model and returns its result.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

internal suspend fun renewSendChallengeContinuation(viewModel: SelriRoViewModel) =
    viewModel.renewSendChallengeSilently()
