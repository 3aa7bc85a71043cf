package navigation

import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg

/** The tab the KYC graph was opened on, read from the GraphRoute.VerifyKycFlow entry's route. */
fun NavHostController.mainTabArgOf(): VerifyKycMainTabArg? =
    getBackStackEntry<GraphRoute.VerifyKycFlow>().toRoute<GraphRoute.VerifyKycFlow>().initialMainTab
