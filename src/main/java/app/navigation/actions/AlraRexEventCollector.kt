/*
 * Maps each NavigationEvent from the AlraRex view model to one navigation call on the held
 * controller. AlraRexEventsEffect passes an instance of it to collect.
 */
package app.navigation.actions

import androidx.navigation.NavHostController
import app.buycrypto.navigation.NavigationEvent
import com.lordavo.app.navigation.routes.AlraRexRoute
import kotlinx.coroutines.flow.FlowCollector

class AlraRexEventCollector(private val navController: NavHostController) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            NavigationEvent.NavigateConfirm -> navController.navigate(AlraRexRoute.Confirm)
            // Confirm is popped inclusively, so going back from Complete skips the confirm screen.
            NavigationEvent.NavigateComplete -> navController.navigate(AlraRexRoute.Complete) {
                popUpTo<AlraRexRoute.Confirm> { inclusive = true }
            }
            NavigationEvent.NavigateSellTwoFactor -> navController.navigate(AlraRexRoute.SellTwoFactor)
        }
    }
}
