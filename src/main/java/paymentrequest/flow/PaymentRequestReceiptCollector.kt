/*
 * Turns the shared view model's navigation events into receipt navigation and ignores every other
 * event kind; collection runs until the calling coroutine is cancelled.
 */
package paymentrequest.flow

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.PaymentRequestRoute

import payment.ui.PaymentNavigation

internal suspend fun collectPaymentRequestReceipt(
    model: PaymentRequestCreateViewModel,
    navController: NavHostController,
) {
    model.navEvents.collect(object : FlowCollector<PaymentNavigation> {
        override suspend fun emit(value: PaymentNavigation) {
            if (value is PaymentNavigation.NavigateToReceipt) {
                // The receipt route carries the event's request id.
                val destination = PaymentRequestRoute.Receipt(value.requestId)
                // No launchSingleTop or popUpTo option is set, so each receipt event pushes a new
                // back stack entry.
                navController.navigate(destination)
            }
        }
    })
}
