/*
 * Runs the error callback only for an Error state; Loading and Content do nothing.
 */
package app.holds.ui

import app.hold.ui.HoldContent

private fun FundsOnHoldClickSuspend(
    state: HoldContent,
    onErrorAction: () -> Unit
) {
    when (state) {
        is HoldContent.Error -> onErrorAction()
        HoldContent.Loading, is HoldContent.Content -> Unit
    }
}
