/*
 * Handles a resend-email tap by calling the view model's resendEmailCode.
 */
package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

suspend fun AlraRexViewModel.onEmailResendClicked() {
    resendEmailCode()
}
