package paymentrequest.flow

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.PaymentRequestRoute

import payment.ui.PaymentNavigation

internal suspend fun collectPaymentRequestSuccess(
    model: PaymentRequestCreateViewModel,
    navController: NavHostController,
) {
    // Only NavigateToSuccess is acted on. Every other event on the shared stream is ignored by
    // this collector.
    model.navEvents.collect(object : FlowCollector<PaymentNavigation> {
        override suspend fun emit(value: PaymentNavigation) {
            if (value is PaymentNavigation.NavigateToSuccess) {
                val destination = PaymentRequestRoute.Success
                // Navigation goes to the success route with the options builder applied: the
                // review leaves the back stack, so Back from the success screen skips it.
                navController.navigate(destination) { popUpTo(PaymentRequestRoute.Confirm) { inclusive = true } }
            }
        }
    })
}
