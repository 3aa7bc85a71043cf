/*
 * Picks the first KYC screen from the start view model's next step and navigates there, dropping
 * the start route from the back stack. Only the main tabs route receives the caller's tab
 * argument, which may be null.
 */
package verifykyc.navigation

import androidx.navigation.NavHostController
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycStartViewModel
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg
import com.lordavo.app.navigation.routes.VerifyKycRoute
import verifykyc.viewmodel.coroutines.NextStep

internal suspend fun StartKycFlow(
    startViewModel: VerifyKycStartViewModel,
    navController: NavHostController,
    mainTabArg: VerifyKycMainTabArg?
) {
    // Maps the view model's step to the navigation destination handled below.
    val destination = when (startViewModel.resolveNextStep()) {
        NextStep.ADDRESS_FORM -> KycStartDestination.ADDRESS_FORM
        NextStep.MAIN_TABS -> KycStartDestination.MAIN
    }
    when (destination) {
        KycStartDestination.ADDRESS_FORM -> navController.navigate(VerifyKycRoute.AddressForm) {
            // The inclusive pop clears the start route, so going back from the next screen does
            // not return to it.
            popUpTo<VerifyKycStartRoute> { inclusive = true }
        }
        KycStartDestination.MAIN -> navController.navigate(VerifyKycRoute.Main(mainTabArg)) {
            popUpTo<VerifyKycStartRoute> { inclusive = true }
        }
        else -> error("KYC start must open address form or main tabs")
    }
}
