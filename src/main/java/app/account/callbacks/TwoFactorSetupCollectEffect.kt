/*
 * Suspends while collecting the setup model's event flow, handing each event to a
 * TwoFactorSetupEventCollector until the calling coroutine is cancelled or the flow completes.
 */
package app.account.callbacks

import androidx.navigation.NavController
import app.toast.ToastSink
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import guard.StateHolder

suspend fun TwoFactorSetupCollectEffect(
        model: TwoFactorSetupViewModel,
        exchangeRateUseCase: StateHolder,
        navController: NavController,
        snackbarController: ToastSink
) {
        model.event.collect(TwoFactorSetupEventCollector(exchangeRateUseCase, navController, snackbarController))
}
