/*
 * Calls refreshHome on the view model once per invoke and returns Unit, with no navigation.
 */
package app.account.callbacks;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Refreshes the account home; {@code switching_field} 0 passes true, any other value false.
 */
public final class AccountFlowVisibilityCallback implements Function0 {
    /**
     * Example: variant 0 calls refreshHome(true), while 1, 7 or -1 all call refreshHome(false).
     */
    public final int switching_field;
    public final AccountFlowViewModel viewModel;

    public AccountFlowVisibilityCallback(AccountFlowViewModel viewModel, int variant) {
      this.switching_field = variant;
      this.viewModel = viewModel;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            this.viewModel.refreshHome(true);
            return Unit.INSTANCE;
         default:
            this.viewModel.refreshHome(false);
            return Unit.INSTANCE;
      }
   }
}
