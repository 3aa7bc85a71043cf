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
        // Suspends for as long as collection runs; stop it by cancelling the calling coroutine.
        model.events.flow.collect(TwoFactorSetupEventCollector(exchangeRateUseCase, navController, snackbarController))
}
