package app.login.navigation

import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel

/**
 * Resets the two-factor setup ViewModel when launched.
 */
internal class TwoFactorSetupDismissCollector(
    private val twoFactorSetupViewModel: TwoFactorSetupViewModel
) {
    /**
     * Calls the ViewModel's reset with `false`.
     */
    suspend operator fun invoke() {
        // The argument is always false here, on every invocation.
        twoFactorSetupViewModel.resetSetup(false)
    }
}
