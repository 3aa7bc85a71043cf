/*
 * Effect body used by both gate screens; it asks the setup view model to load its secret if
 * needed, passing true.
 */
package app.welviro.navigation

import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import kotlinx.coroutines.CoroutineScope

internal class WelviRoSetupEffect(
    private val twoFactorSetupViewModel: TwoFactorSetupViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        twoFactorSetupViewModel.loadSecretIfNeeded(true)
    }
}
