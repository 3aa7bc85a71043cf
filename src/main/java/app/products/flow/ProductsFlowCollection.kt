/*
 * Turns one-shot events from ProductsViewModel into navigation or toasts for the products screen.
 * collectEvents suspends while it collects, so it must run in a coroutine scoped to the screen.
 */
package app.products.flow

import android.content.Context
import androidx.navigation.NavHostController
import app.products.NavigationEvent
import com.lordavo.app.R
import com.lordavo.app.feature.products.viewmodel.ProductsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import kotlinx.coroutines.flow.drop

/**
 * Recolector de flujos específico para el ProductsScreen.
 */
class ProductsFlowCollection(
    private val viewModel: ProductsViewModel,
    private val navigator: NavHostController,
    private val context: Context
) {

    /**
     * The drop count is read once, when collection starts. For example, if the replay cache holds
     * 1 event, the first emission is skipped, and that emission is the replayed event.
     */
    suspend fun collectEvents() {
        // The replayed event was handled by the screen that saw it, so a new screen skips it.
        viewModel.events.drop(viewModel.events.replayCache.size).collect { event ->
            when (event) {
                NavigationEvent.NavigateToSavingsReward -> {
                    navigator.navigate(GraphRoute.SavingsFlow)
                }
                NavigationEvent.NavigateToPaymentRequests -> {
                    navigator.navigate(GraphRoute.PaymentRequestFlow)
                }
                is NavigationEvent.ShowToast -> {
                    // The toast text joins the event's own title and a fixed completion message as
                    // "title: message".
                    val title = context.getString(event.titleRes)
                    val message = context.getString(R.string.products_request_completed)
                    viewModel.showToast(
                        message = "$title: $message",
                        type = event.type
                    )
                }
            }
        }
    }
}
