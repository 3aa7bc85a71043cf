/*
 * Calls refreshHome(true) on the view model and then pops one entry off the navigation back stack.
 * Both switch branches run the same two calls, so the variant passed to the constructor does not
 * change the outcome.
 */
package app.account.callbacks;

import androidx.navigation.NavHostController;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Refreshes the account home and navigates back.
 */
public final class AccountFlowAction2 implements Function0 {
    public final int switching_field;
    public final AccountFlowViewModel viewModel;
    public final NavHostController navController;

    public AccountFlowAction2(AccountFlowViewModel viewModel, NavHostController navController, int variant) {
      this.switching_field = variant;
      this.viewModel = viewModel;
      this.navController = navController;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            // The refresh is requested before the pop, in both branches.
            this.viewModel.refreshHome(true);
            this.navController.popBackStack();
            return Unit.INSTANCE;
         default:
            this.viewModel.refreshHome(true);
            this.navController.popBackStack();
            return Unit.INSTANCE;
      }
   }
}
