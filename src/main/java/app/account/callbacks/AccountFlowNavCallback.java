/*
 * Refreshes and pops, or runs a two-factor route check, when invoked, chosen by switching_field.
 * Variants 0, 1 and 2 all call refreshHome(true) and then pop the back stack. Every other value
 * runs the route check: it pops directly when canResolveRoute returns true, and otherwise calls
 * syncTransactionTwoFa before popping. AccountNavigationCallback builds instances with variants 0
 * to 2 and hands them to its save coroutines.
 */
package app.account.callbacks;

import androidx.navigation.NavHostController;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.navigation.routes.AccountRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigates back from an account flow screen; {@code switching_field} selects the variant.
 */
public final class AccountFlowNavCallback implements Function0 {
    public final int switching_field;
    public final NavHostController navController;
    public final AccountFlowViewModel viewModel;

    /**
     * The two-argument form always selects variant 3, the route-check branch.
     */
    public AccountFlowNavCallback(NavHostController navController, AccountFlowViewModel viewModel) {
      this.switching_field = 3;
      this.navController = navController;
      this.viewModel = viewModel;
   }

    /**
     * Any variant outside 0 to 2, negative values included, also falls through to the route-check
     * branch.
     */
    public AccountFlowNavCallback(AccountFlowViewModel viewModel, NavHostController navController, int variant) {
      this.switching_field = variant;
      this.viewModel = viewModel;
      this.navController = navController;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            this.viewModel.refreshHome(true);
            this.navController.popBackStack();
            return Unit.INSTANCE;
         case 1:
            this.viewModel.refreshHome(true);
            this.navController.popBackStack();
            return Unit.INSTANCE;
         case 2:
            this.viewModel.refreshHome(true);
            this.navController.popBackStack();
            return Unit.INSTANCE;
         default:
            AccountRoute.TransactionTwoFactorDisableMethod route = AccountRoute.TransactionTwoFactorDisableMethod.INSTANCE;
            NavHostController navController = this.navController;
            // Only a false result adds the sync; both paths pop exactly once.
            if (AccountFlowNavigationKt.canResolveRoute(navController, route)) {
               navController.popBackStack();
            } else {
               this.viewModel.syncTransactionTwoFa();
               navController.popBackStack();
            }

            return Unit.INSTANCE;
      }
   }
}
