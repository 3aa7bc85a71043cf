/*
 * Waits for the view model's add-passkey call to return, then pops back to the passkey list and
 * keeps that list entry on the stack.
 */
package app.passkey.flow

import android.content.Context
import androidx.navigation.NavHostController
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.navigation.routes.PasskeysRoute

suspend fun passkeyListNavigation(
    viewModel: PasskeysViewModel,
    context: Context,
    navController: NavHostController
) {
    viewModel.addPasskey(context)
    navController.popBackStack(PasskeysRoute.PasskeysList, false)
}
