/*
 * Collects the buy view model's events while the caller stays composed and hands each to a
 * BuyCryptoEventCollector; collection restarts only if the view model instance changes.
 */
package app.buycrypto.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

@Composable
fun BuyCryptoEventsEffect(
    navController: NavHostController,
    viewModel: BuyCryptoViewModel,
) {
    LaunchedEffect(viewModel) {
        viewModel.events.collect(BuyCryptoEventCollector(navController, viewModel))
    }
}
