/*
 * When the sell confirmation shows with a payout method selected, loads the user's email first and
 * then prepares the sell challenge.
 */
package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

suspend fun AlraRexViewModel.onSellConfirmVisible() {
    val s = currentContent() ?: return
    s.selectedPayoutMethod ?: return
    ensureUserEmailLoaded()
    prepareSellChallenge()
}
