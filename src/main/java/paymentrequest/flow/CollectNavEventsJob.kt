/*
 * Listens to the create view model's navEvents and turns them into NavController calls. run
 * suspends for as long as collection lasts, so it ends only when the flow completes or the calling
 * coroutine is cancelled. Each event goes to NavEventCollector.emit. There, only NavigateToSuccess
 * leads to navigation, and the other event kinds are accepted and ignored.
 */
package paymentrequest.flow

import androidx.navigation.NavController
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.PaymentRequestRoute
import kotlinx.coroutines.flow.FlowCollector
import payment.ui.PaymentNavigation

class CollectNavEventsJob(
    private val viewModel: PaymentRequestCreateViewModel,
    private val navController: NavController
) {

    suspend fun run() {
        viewModel.navEvents.collect(
            NavEventCollector(navController)
        )
    }

    /**
     * Holds the NavController it was given, so navigation always targets the controller passed to
     * the job.
     */
    private class NavEventCollector(val navController: NavController) : FlowCollector<PaymentNavigation> {

        override suspend fun emit(value: PaymentNavigation) {
            when (value) {
                // Only the success event moves to another screen from here
                PaymentNavigation.NavigateToSuccess -> {
                    val route = when (value) {
                        PaymentNavigation.NavigateToSuccess -> PaymentRequestRoute.Success
                        PaymentNavigation.NavigateToConfirm -> PaymentRequestRoute.Confirm
                        is PaymentNavigation.NavigateToReceipt -> PaymentRequestRoute.Receipt(value.requestId)
                    }
                    // launchSingleTop keeps a repeated success event from stacking a second
                    // Success destination on top of one already shown.
                    navController.navigate(route) { launchSingleTop = true }
                }

                // These events are consumed here without navigating.
                PaymentNavigation.NavigateToConfirm, is PaymentNavigation.NavigateToReceipt -> Unit
            }
        }

    }
}
