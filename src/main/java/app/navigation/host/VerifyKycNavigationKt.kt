package app.navigation.host

import androidx.navigation.NavHostController
import lambdas.NavigationHelper
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg

/**
 * Opens the Verify KYC flow.
 * @param arg Optional initial tab to show first.
 */
fun navigateToVerifyKyc(
    navController: NavHostController,
    arg: VerifyKycMainTabArg? = null
) {
    // arg is passed through as given, so null reaches the route; the second route argument is
    // always false from here.
    navController.navigate(
        route = GraphRoute.VerifyKycFlow(arg, false),
        builder = NavigationHelper.toTab()
    )
}
