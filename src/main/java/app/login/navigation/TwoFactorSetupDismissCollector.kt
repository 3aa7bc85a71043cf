package app.login.navigation

import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel

/**
 * Starts loading the two-factor secret when launched.
 */
internal class TwoFactorSetupDismissCollector(
    private val twoFactorSetupViewModel: TwoFactorSetupViewModel
) {
    /**
     * Calls the ViewModel's loadSecretIfNeeded with `false`.
     */
    suspend operator fun invoke() {
        // The argument is always false here, on every invocation.
        twoFactorSetupViewModel.loadSecretIfNeeded(false)
    }
}
