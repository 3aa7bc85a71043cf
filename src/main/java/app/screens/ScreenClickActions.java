/*
 * Implements no-argument click handlers for several screens, with kind choosing the action and
 * with target and state read per kind as callbacks, view models, state holders or items. Most
 * branches update state or call a view model, some then navigating up; others forward a value to a
 * callback.
 */
package app.screens;

import lambdas.HostNavigationController;

import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel;
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel;

import app.savings.SavingsHistoryItemUiModel;
import app.wallet.ChartInterval;
import app.wallet.WalletDetailState;
import app.wallet.model.WalletBalance;
import app.wallet2.WalletDetailComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.MutableStateHolder;

public final class ScreenClickActions implements Function0 {
  public final int kind;

  /**
   * Holds the callback or view model that a branch acts on; its type depends on kind.
   */
  public final Object target;

  /**
   * Holds the state holder, navigation controller or value passed along; its type also depends on
   * kind.
   */
  public final Object state;

  public ScreenClickActions(int kind, Object target, Object state) {
    this.kind = kind;
    this.target = target;
    this.state = state;
  }

  @Override
  public Object invoke() {
    switch (this.kind) {
    case 4:
      Function1 onChartIntervalSelect = (Function1) target;
      onChartIntervalSelect.invoke((ChartInterval) state);
      return Unit.INSTANCE;
    case 0:
      TransactionsViewModel viewModel = (TransactionsViewModel) target;
      viewModel.setTypeFilter(null);
      MutableStateHolder isFilterMenuOpen = (MutableStateHolder) state;
      isFilterMenuOpen.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
    case 1:
      // The submitting flag is raised before submitIdentity is called; this branch never lowers
      // it.
      MutableStateHolder isSubmitting = (MutableStateHolder) state;
      Boolean value = Boolean.TRUE;
      isSubmitting.setValue(value);
      VerifyKycViewModel viewModel2 = (VerifyKycViewModel) target;
      viewModel2.submitIdentity();
      return Unit.INSTANCE;
    case 2:
      MutableStateHolder isRefreshing = (MutableStateHolder) state;
      Boolean refreshingValue = Boolean.TRUE;
      isRefreshing.setValue(refreshingValue);
      HoldsViewModel viewModel3 = (HoldsViewModel) target;
      viewModel3.load(true);
      return Unit.INSTANCE;
    case 3:
      WalletDetailState onWithdrawClick = (WalletDetailState) state;
      // When extractWallet returns null the click is ignored and onNavigate is not called.
      WalletBalance walletBalanceA = WalletDetailComponents.extractWallet(onWithdrawClick);
      if (walletBalanceA != null) {
        Function1 onNavigate = (Function1) target;
        onNavigate.invoke(walletBalanceA);
      }

      return Unit.INSTANCE;
    case 5:
      WithdrawalSettingsViewModel viewModel4 = (WithdrawalSettingsViewModel) target;
      viewModel4.clearError();
      HostNavigationController navigateBack = (HostNavigationController) state;
      // clearError runs before navigateUp; case 7 follows the same order with resetState.
      navigateBack.navigateUp();
      return Unit.INSTANCE;
    case 6:
      // A pending consent value is delivered only if set, and the holder is cleared either way, so
      // a second click with nothing pending just writes null again.
      MutableStateHolder pendingConsentAction = (MutableStateHolder) state;
      Integer pendingValue = (Integer) pendingConsentAction.getValue();
      if (pendingValue != null) {
        Function1 onConsentResult = (Function1) target;
        onConsentResult.invoke(pendingValue);
      }

      pendingConsentAction.setValue(null);
      return Unit.INSTANCE;
    case 7:
      TelvaRoViewModel viewModel5 = (TelvaRoViewModel) target;
      viewModel5.resetState();
      HostNavigationController navigateBack2 = (HostNavigationController) state;
      navigateBack2.navigateUp();
      return Unit.INSTANCE;
    default:
      // The default branch, for kinds outside 0 to 7, passes the savings history item's id to the
      // click callback.
      SavingsHistoryItemUiModel item = (SavingsHistoryItemUiModel) state;
      String id = item.id;
      Function1 onClick = (Function1) target;
      onClick.invoke(id);
      return Unit.INSTANCE;
    }
  }
}
