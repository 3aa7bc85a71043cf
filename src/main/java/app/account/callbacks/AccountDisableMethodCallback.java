/*
 * Pops the navigation back stack when invoked, and may first ask the view model to sync
 * transaction two-factor state. Variant 0 checks the TransactionTwoFactorDisableMethod route with
 * AccountFlowNavigationKt.canResolveRoute and syncs only when that check fails. Variant 1 always
 * syncs. Both variants pop exactly once.
 */
package app.account.callbacks;

import androidx.navigation.NavHostController;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.navigation.routes.AccountRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Leaves the two-factor disable flow; {@code switching_field} selects the variant.
 */
public final class AccountDisableMethodCallback implements Function0 {
    public final int switching_field;
    public final NavHostController navController;
    public final AccountFlowViewModel viewModel;

    /**
     * Parameter order picks the variant: navController first gives 0, and viewModel first (the
     * next constructor) gives 1.
     */
    public AccountDisableMethodCallback(NavHostController navController, AccountFlowViewModel viewModel) {
      this.switching_field = 0;
      this.navController = navController;
      this.viewModel = viewModel;
   }

    public AccountDisableMethodCallback(AccountFlowViewModel viewModel, NavHostController navController) {
      this.switching_field = 1;
      this.viewModel = viewModel;
      this.navController = navController;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            AccountRoute.TransactionTwoFactorDisableMethod route = AccountRoute.TransactionTwoFactorDisableMethod.INSTANCE;
            NavHostController navController = this.navController;
            // syncTransactionTwoFa runs only when the route check returns false, and both paths
            // then pop once.
            if (AccountFlowNavigationKt.canResolveRoute(navController, route)) {
               navController.popBackStack();
            } else {
               this.viewModel.syncTransactionTwoFa();
               navController.popBackStack();
            }

            return Unit.INSTANCE;
         default:
            // Variant 1 skips the route check, so the sync always comes before the pop.
            this.viewModel.syncTransactionTwoFa();
            this.navController.popBackStack();
            return Unit.INSTANCE;
      }
   }
}
