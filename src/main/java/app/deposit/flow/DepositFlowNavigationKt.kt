/*
 * Turns the deposit view model's one-shot effects into navigation calls and toasts, and supplies
 * the badge label shared by the payment method and currency rows. Effects are collected in a
 * coroutine tied to the composition, so each is handled once, in emission order, while the host
 * composable is shown.
 */
@file:JvmName("DepositFlowNavigationKt")

package app.deposit.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.navigation.routes.DepositRoute
import deposit.state.DepositEffect

@Composable
fun DepositEventsEffect(
    navController: NavController,
    viewModel: DepositViewModel,
) {
    // Keyed on the view model, so collection restarts only if a different view model instance is
    // passed; it is cancelled when this composable leaves the composition.
    LaunchedEffect(viewModel) {
        // collect runs for the effect's lifetime, and each effect is handled before the next one
        // is taken.
        viewModel.effects.collect { effect ->
            when (effect) {
                DepositEffect.NavigateToConfirm -> {
                    navController.navigate(DepositRoute.DepositConfirm)
                }

                DepositEffect.NavigateToComplete -> {
                    navController.navigate(DepositRoute.DepositComplete) {
                        // Popping up to DepositCreate inclusive clears the flow's steps before
                        // showing the complete screen, so Back cannot return to the confirm or
                        // checkout screens; the flow's graph entry, which holds the deposit, stays.
                        popUpTo<DepositRoute.DepositCreate> { inclusive = true }
                    }
                }

                is DepositEffect.OpenCheckout -> {
                    // The checkout URL travels as a route argument of the web screen.
                    navController.navigate(DepositRoute.CheckoutWeb(effect.url))
                }

                is DepositEffect.OpenReceipt -> {
                    navController.navigate(DepositRoute.DepositReceipt(effect.filePath))
                }

                is DepositEffect.ShowToast -> viewModel.showToast(effect.message, effect.type)
                is DepositEffect.WebViewError -> navController.popBackStack()
            }
        }
    }
}

/**
 * Pill-shaped label drawn on the surface colour with extra-large rounded corners.
 */
@Composable
internal fun DepositTitleText() {
    Text(
        stringResource(R.string.title_deposit),
        modifier = Modifier.background(AppColors.surface, DimensionDefaults.cornerExtraLarge)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.textPrimary,
        style = TextStyles.titleMedium
    )
}
