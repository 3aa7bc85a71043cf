/*
 * Turns each event from the address verification view model into navigation to the KYC main tabs,
 * with the address form cleared from the back stack.
 */
package verifykyc.navigation

import androidx.navigation.NavHostController
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.navigation.routes.VerifyKycRoute
import kotlinx.coroutines.flow.collectLatest
import navigation.mainTabArgOf

internal suspend fun AddressVerifyFlow(
    viewModel: VerifyAddressViewModel,
    navController: NavHostController
) {
    // The event's value is never read, so any emission triggers this navigation.
    viewModel.events.collectLatest {
        // Each success event of the address form continues to the main tabs
        when (KycStartDestination.ADDRESS_FORM) {
            KycStartDestination.ADDRESS_FORM -> {
                val mainTabArg = navController.mainTabArgOf()
                navController.navigate(VerifyKycRoute.Main(mainTabArg)) {
                    // The inclusive pop removes the form itself, so going back from the main tabs
                    // does not reopen it.
                    popUpTo<VerifyKycRoute.AddressForm> { inclusive = true }
                }
            }
            else -> error("Address form success must open main tabs")
        }
    }
}
