/*
 * Fills the available space and hands renderPagerItem the held content state, or ContentState.Main
 * when it is null, with the splash navigation host as its content.
 */
package app.navigation.host

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.components.ContentState
import app.ui.components.renderPagerItem

@Composable
fun MainScaffoldContent(
    errorState: MutableState<ContentState?>,
    navigator: NavHostController,
    innerPadding: PaddingValues
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Reading errorState.value here subscribes this composable, so it recomposes whenever the
        // state changes.
        renderPagerItem(
            state = errorState.value ?: ContentState.Main
        ) {
            SplashContent(navigator = navigator, innerPadding = innerPadding)
        }
    }
}
