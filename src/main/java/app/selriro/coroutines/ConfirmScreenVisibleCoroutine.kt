/*
 * Reloads the confirmation data, asking for both the OTP status and the two-factor state to be
 * refreshed together.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

class ConfirmScreenVisibleCoroutine(private val viewModel: SelriRoViewModel) {
    suspend operator fun invoke() {
        viewModel.loadConfirmationData(reloadOtpStatus = true, syncTwoFaState = true)
    }
}
