/*
 * Collects the view model's navigation events while this composable stays composed, and restarts
 * the collection when a different view model is passed.
 */
package app.navigation.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

@Composable
fun AlraRexEventsEffect(navController: NavHostController, state: AlraRexViewModel) {
    LaunchedEffect(state) {
        state.navigationEvents.collect(AlraRexEventCollector(navController))
    }
}
