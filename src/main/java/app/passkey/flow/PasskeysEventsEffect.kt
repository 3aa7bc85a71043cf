/*
 * Sends the view model's events to NavigationEventCollector while this stays in composition, and
 * restarts collecting only when a different view model is passed.
 */
package app.passkey.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel

@Composable
fun PasskeysEventsEffect(navController: NavHostController, viewModel: PasskeysViewModel) {
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect(NavigationEventCollector(navController))
    }
}
