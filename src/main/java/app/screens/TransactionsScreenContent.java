/*
 * Adds one item to a lazy list scope, wrapping a ClearSearchItem built from the transactions view
 * model and the query and filter state holders in a tracked composable lambda.
 */
package app.screens;

import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;

import composable.TrackedComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lazylist.ListContentScope;

import runtime.MutableStateHolder;

public final class TransactionsScreenContent implements Function1 {
  public final TransactionsViewModel viewModel;

  public final MutableStateHolder queryState;

  public final MutableStateHolder filterState;

  public TransactionsScreenContent(TransactionsViewModel viewModel, MutableStateHolder queryState, MutableStateHolder filterState) {
    this.viewModel = viewModel;
    this.queryState = queryState;
    this.filterState = filterState;
  }

  @Override
  public Object invoke(Object payload) {
    ListContentScope scope = (ListContentScope) payload;
    ClearSearchItem content = new ClearSearchItem(viewModel, queryState, filterState);
    // The same item call shape, with a null second argument and 3 as the last, appears in the list
    // builders of KycCaptureLauncher and WithdrawMethodResultHandler.
    ListContentScope.item(scope, null, new TrackedComposableLambda(true, 1779118629, content), 3);
    return Unit.INSTANCE;
  }
}
