package app.navigation.actions

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.buycrypto.navigation.NavigationEvent
import com.lordavo.app.navigation.routes.AlraRexRoute
import kotlinx.coroutines.flow.FlowCollector

class AlraRexEventCollector(private val navController: NavHostController) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        // Each event maps to exactly one destination in the sell flow.
        // The events replay their latest one to each new collector, which the step it opened is: a
        // step already on top is not opened again (that would open it anew, and replay again).
        if (navController.currentDestination?.hasRoute(
                when (value) {
                    NavigationEvent.NavigateConfirm -> AlraRexRoute.Confirm::class
                    NavigationEvent.NavigateComplete -> AlraRexRoute.Complete::class
                    NavigationEvent.NavigateSellTwoFactor -> AlraRexRoute.SellTwoFactor::class
                },
            ) == true
        ) return
        when (value) {
            NavigationEvent.NavigateConfirm -> navController.navigate(AlraRexRoute.Confirm)
            // Confirm is removed from the back stack, so back from Complete cannot return to a
            // used confirmation.
            NavigationEvent.NavigateComplete -> navController.navigate(AlraRexRoute.Complete) {
                popUpTo<AlraRexRoute.Confirm> { inclusive = true }
            }
            NavigationEvent.NavigateSellTwoFactor -> navController.navigate(AlraRexRoute.SellTwoFactor)
        }
    }
}
