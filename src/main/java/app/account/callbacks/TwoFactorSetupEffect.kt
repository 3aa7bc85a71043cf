/*
 * Requests the setup secret from the model with force set to true.
 */
package app.account.callbacks

import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel

suspend fun TwoFactorSetupEffect(model: TwoFactorSetupViewModel) {
        model.loadSecretIfNeeded(force = true)
}
