/*
 * Shows a full-screen, centered progress spinner while a one-time effect passes the passkey view
 * model, context and nav controller to passkeyListNavigation. The view model comes from Hilt and
 * is scoped to an entry found on the nav controller's back stack, so the instance lives as long as
 * that entry rather than as long as this composable.
 */
package app.passkey.flow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.navigation.routes.AccountRoute

class PasskeysScreen(
    private val navController: NavHostController
) {

    @Composable
    fun Content(backStackEntry: NavBackStackEntry?) {

        // The view model is scoped to the passkey devices entry on the back stack.
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws IllegalArgumentException when no matching entry is on the
            // back stack, so this screen may only be shown while that destination is below it.
            // Because remember is keyed on backStackEntry, the lookup runs again only when a
            // different entry is passed in.
            navController.getBackStackEntry<AccountRoute.PasskeysDevices>()
        }
        val model: PasskeysViewModel = hiltViewModel(parentEntry)
        val context = LocalContext.current

        // Keyed on Unit, the effect starts once when Content enters composition, is not restarted
        // by recomposition, and is cancelled when Content leaves composition.
        LaunchedEffect(Unit) {
            passkeyListNavigation(model, context, navController)
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(46.dp),
                color = AppColors.primary
            )
        }
    }
}
