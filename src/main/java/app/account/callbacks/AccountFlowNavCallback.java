package app.account.callbacks;

import T3.S_2;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.navigation.routes.AccountRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigates back from an account flow screen; {@code switching_field} selects the variant.
 */
public final class AccountFlowNavCallback implements Function0 {
    public final int switching_field;
    public final S_2 navController;
    public final AccountFlowViewModel viewModel;

    public AccountFlowNavCallback(S_2 navController, AccountFlowViewModel viewModel) {
      this.switching_field = 3;
      this.navController = navController;
      this.viewModel = viewModel;
   }

    public AccountFlowNavCallback(AccountFlowViewModel viewModel, S_2 navController, int variant) {
      this.switching_field = variant;
      this.viewModel = viewModel;
      this.navController = navController;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            this.viewModel.refreshHome(true);
            this.navController.r();
            return Unit.INSTANCE;
         case 1:
            this.viewModel.refreshHome(true);
            this.navController.r();
            return Unit.INSTANCE;
         case 2:
            this.viewModel.refreshHome(true);
            this.navController.r();
            return Unit.INSTANCE;
         default:
            AccountRoute.TransactionTwoFactorDisableMethod route = AccountRoute.TransactionTwoFactorDisableMethod.INSTANCE;
            S_2 navController = this.navController;
            if (AccountFlowNavigationKt.canResolveRoute(navController, route)) {
               navController.r();
            } else {
               this.viewModel.resetFlow();
               navController.r();
            }

            return Unit.INSTANCE;
      }
   }
}
