/*
 * Loads the gate status once per view model, neither forcing a refresh nor keeping the current
 * step.
 */
package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

@Composable
internal fun WelviRoResetEffect(viewModel: WelviRoViewModel) {
    LaunchedEffect(viewModel) {
        viewModel.requestLoad(forceRefresh = false, keepStepOnLoad = false)
    }
}
