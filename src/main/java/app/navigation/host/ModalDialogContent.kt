/*
 * Shows the exchange tab bar for the given source only while visible is true.
 */
package app.navigation.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.navigation.graphs.ExchangeGraphAction
import app.ui.components.ExchangeSource
import app.ui.components.TabBar

@Composable
fun ModalDialogContent(
    visible: Boolean,
    sheetState: ExchangeSource,
    navigator: NavHostController
) {
    // Returning early leaves the tab bar out of composition, so its remembered click handler is
    // dropped and rebuilt when it shows again.
    if (!visible) return
    // Any kind outside 0 to 2 makes ExchangeGraphAction the tab click.
    TabBar(
        selected = sheetState,
        onSelect = remember(navigator) { ExchangeGraphAction(navigator, 3) }
    )
}
