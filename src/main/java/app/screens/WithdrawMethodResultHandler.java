/*
 * Acts as a one-argument callback whose kind selects between adding a transactions list item and
 * handling a saved withdrawal method. For the saved method, it flags the first back stack entry
 * for a withdraw method refresh and then returns to one of three screens depending on the editor
 * route's flags. When returning to the sell receive account screen, it first finds the sell flow
 * entry on the back stack and passes it a refresh flag and the saved method id.
 */
package app.screens;

import app.state.WithdrawalSettingItem;

import androidx.lifecycle.SavedStateHandle;

import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;

import composable.TrackedComposableLambda;

import java.util.List;
import java.util.ListIterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.BackStackEntry;
import lambdas.HostNavigationController;
import lambdas.NavigationController;

import lazylist.ListContentScope;

import navroutes.RouteIdGenerator;

import reflection.KotlinClasses;

import runtime.MutableStateHolder;

public final class WithdrawMethodResultHandler implements Function1 {
  public final int kind;

  /**
   * For kind 0 these three fields hold the view model and two state holders instead of a back
   * stack entry, an editor route and a controller.
   */
  public final Object firstBackStackEntry;

  public final Object editorRoute;

  public final Object navController;

  public WithdrawMethodResultHandler(Object firstBackStackEntry, Object editorRoute, Object navController, int kind) {
    this.kind = kind;
    this.firstBackStackEntry = firstBackStackEntry;
    this.editorRoute = editorRoute;
    this.navController = navController;
  }

  @Override
  public Object invoke(Object payload) {
    switch (this.kind) {
    case 0:
      {
        ListContentScope scope = (ListContentScope) payload;
        TransactionsItemContent content = new TransactionsItemContent((TransactionsViewModel) firstBackStackEntry, (MutableStateHolder) editorRoute, (MutableStateHolder) navController);
        ListContentScope.item(scope, null, new TrackedComposableLambda(true, -476385180, content), 3);
        return Unit.INSTANCE;
      }
    default:
      {
        WithdrawalSettingItem item = (WithdrawalSettingItem) payload;
        BackStackEntry entry = (BackStackEntry) this.firstBackStackEntry;
        // The refresh flag goes on firstBackStackEntry through e before any branch runs, so it is
        // set whichever screen is returned to.
        entry.getSavedStateHandle().e(Boolean.TRUE, "refresh_withdraw_methods");
        WithdrawCashRoute.WithdrawalMethodEditor editorRouteValue = (WithdrawCashRoute.WithdrawalMethodEditor) this.editorRoute;
        int methodId = item.id;
        boolean returnToSell = editorRouteValue.returnToSellReceiveAfterSave;
        NavigationController controller = (HostNavigationController) this.navController;
        // returnToSellReceiveAfterSave is checked first, so if both flags are set the sell path
        // wins.
        if (returnToSell) {
          Object lookup;
          try {
            Result.Companion companion = Result.Companion;
            int routeId = RouteIdGenerator.generateRouteId(GraphRoute.AlraRexFlow.INSTANCE.serializer());
            // Throws when the flow route is absent from the graph; the catch below turns this into
            // a failed Result.
            if (NavigationController.findDestination(controller.getGraph(), routeId, true, null) == null) {
              String message = "Destination with route " + KotlinClasses.of(GraphRoute.AlraRexFlow.class).getName()
                  + " cannot be found in navigation graph " + controller.getGraph();
              throw new IllegalArgumentException(message.toString());
            }
            // Search the back stack from the top for the sell crypto flow entry.
            List backStack = (List) controller.navigatorState.backStack.getValue();
            // Starting the iterator at size makes the first previous call return the top entry;
            // for a back stack of A, Flow, Editor it checks Editor and then Flow, stopping there.
            ListIterator iterator = backStack.listIterator(backStack.size());
            Object candidate;
            do {
              if (!iterator.hasPrevious()) {
                // Reaching the bottom without a match leaves candidate null, which triggers the
                // exception just below.
                candidate = null;
                break;
              }
              candidate = iterator.previous();
            } while (((BackStackEntry) candidate).destination.id != routeId);
            BackStackEntry sellFlowEntry = (BackStackEntry) candidate;
            if (sellFlowEntry == null) {
              String message = "No destination with route " + KotlinClasses.of(GraphRoute.AlraRexFlow.class).getName()
                  + " is on the NavController's back stack. The current destination is " + controller.getCurrentDestination();
              throw new IllegalArgumentException(message.toString());
            }
            lookup = Result.constructor_impl(sellFlowEntry);
          } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            lookup = Result.constructor_impl(ResultKt.createFailure(error));
          }
          // Any failure, whether the route is missing from the graph or from the back stack,
          // yields null here, which skips the handle writes but still pops back.
          BackStackEntry sellFlowEntry = (BackStackEntry) (!(lookup instanceof Result.Failure) ? lookup : null);
          if (sellFlowEntry != null) {
            SavedStateHandle savedStateHandle = sellFlowEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
              savedStateHandle.e(Boolean.TRUE, "refresh_sell_payout_methods");
              savedStateHandle.e(methodId, "select_sell_payout_method_id");
            }
          }
          // The pop runs whether or not the sell flow entry was found.
          NavigationController.popBackStackTo(controller, AlraRexRoute.ReceiveAccount.INSTANCE, false);
        } else if (editorRouteValue.returnToWithdrawAfterSave) {
          // Unlike the sell path, the selected id goes on the same entry as the refresh flag
          // before popping to WithdrawCreate.
          entry.getSavedStateHandle().e(methodId, "select_withdraw_setting_id");
          NavigationController.popBackStackTo(controller, WithdrawCashRoute.WithdrawCreate.INSTANCE, false);
        } else {
          NavigationController.popBackStackTo(controller, WithdrawCashRoute.WithdrawalSettings.INSTANCE, false);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
