package app.holds.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.hold.ui.HoldContent
import app.hold.ui.HoldTypeLabels
import app.holds.ui.FundsOnHoldContent
import com.lordavo.app.R
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel
import com.lordavo.app.navigation.routes.WalletsRoute

/**
 * The WalletsRoute.HoldDetail destination: the hold the route names, from the holds the view model
 * loads, as its card with the expanded part (release dates and reason) open.
 */
fun holdDetailContent(
    navController: NavController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<WalletsRoute.HoldDetail>()
    val viewModel = hiltViewModel<HoldsViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.load(false) }
    val hold = (state as? HoldContent.Content)?.holdItems?.firstOrNull { it.id == route.holdId.toString() }
    if (hold != null) {
        val context = LocalContext.current
        FundsOnHoldContent(
            buttonLabel = stringResource(R.string.holds_step_pending),
            holdDetails = hold,
            description = hold.reason,
            title = HoldTypeLabels.formatTypeLabel(context, hold.typeName, hold.type),
            iconAlpha = remember { mutableFloatStateOf(1f) },
            showButton = remember { mutableStateOf(true) }
        )
    }
}
