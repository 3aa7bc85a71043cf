package app.account.callbacks;

import T3.S_2;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.navigation.routes.AccountRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Leaves the two-factor disable flow; {@code switching_field} selects the variant.
 */
public final class AccountDisableMethodCallback implements Function0 {
    public final int switching_field;
    public final S_2 navController;
    public final AccountFlowViewModel viewModel;

    public AccountDisableMethodCallback(S_2 navController, AccountFlowViewModel viewModel) {
      this.switching_field = 0;
      this.navController = navController;
      this.viewModel = viewModel;
   }

    public AccountDisableMethodCallback(AccountFlowViewModel viewModel, S_2 navController) {
      this.switching_field = 1;
      this.viewModel = viewModel;
      this.navController = navController;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            AccountRoute.TransactionTwoFactorDisableMethod route = AccountRoute.TransactionTwoFactorDisableMethod.INSTANCE;
            S_2 navController = this.navController;
            if (AccountFlowNavigationKt.canResolveRoute(navController, route)) {
               navController.r();
            } else {
               this.viewModel.resetFlow();
               navController.r();
            }

            return Unit.INSTANCE;
         default:
            this.viewModel.resetFlow();
            this.navController.r();
            return Unit.INSTANCE;
      }
   }
}
