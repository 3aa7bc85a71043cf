/*
 * Routes navigation callbacks and graph setup through one NavHostController, choosing the action
 * by kind. Kind 0 opens a transaction receipt for an Integer id, kind 1 opens a news detail by
 * slug, and kind 2 records the selected wallet's currency code on the current back stack entry
 * before entering the withdraw cash flow. Any other kind reads the argument as a NavGraphBuilder
 * and registers the forgot password and forgot password inbox destinations, both drawing their
 * content from the same controller.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import androidx.lifecycle.SavedStateHandle;

import forgotpassword.ForgotPasswordScreenKt;
import app.navigation.SwitchableRouteContentKt;
import news.NewsPost;
import app.alrarex.actions.ConditionalNavigationAction;
import app.wallet.model.WalletBalance;

import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.NewsRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import java.util.Map;

public final class NavGraphActions implements Function1<Object, Unit> {
  public final NavHostController navigator;

  /**
   * Selects the branch in invoke; kinds outside 0 to 2 reach the graph-building default.
   */
  public final int kind;

  public NavGraphActions(NavHostController navigator, int kind) {
    this.kind = kind;
    this.navigator = navigator;
  }

  @Override
  public Unit invoke(Object payload) {
    int i2;
    switch (this.kind) {
    case 1:
        NewsPost item = (NewsPost) payload;
        NewsRoute.Detail detail = new NewsRoute.Detail(item.getSlug());
        int i = 2;
        boolean z = false;
        // The news detail route is passed together with a ConditionalNavigationAction built from
        // false and 2 as the second navigate argument.
        ConditionalNavigationAction conditionalNavigationAction = new ConditionalNavigationAction(z, i);
        this.navigator.navigate(detail, conditionalNavigationAction);
        return Unit.INSTANCE;
    case 0:
        // The payload must be an Integer; any other type throws ClassCastException before
        // navigation starts.
        TransactionRoute.TransactionReceipt transactionRoute = new TransactionRoute.TransactionReceipt((Integer) payload);
        this.navigator.navigate(transactionRoute);
        return Unit.INSTANCE;
    default:
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) payload;
        i2 = 806603545;
        boolean z2 = true;
        // The Kotlin factories return composable lambdas already, which the destination takes as they are.
        Function4 forgotPasswordComposableLambda = (Function4) ForgotPasswordScreenKt.ForgotPasswordScreen(this.navigator);
        Map forgotPasswordTypeMap = MapsKt.emptyMap();
        Iterable forgotPasswordOptions = CollectionsKt.emptyList();
        NavigatorProvider navigatorRegistry = navGraphBuilder.getProvider();
        // The destination is keyed by the ForgotPassword route class and takes its Compose
        // navigator from the builder's provider, which the inbox destination below reuses.
        ComposeNavigatorDestinationBuilder forgotPasswordDestination = new ComposeNavigatorDestinationBuilder(navigatorRegistry.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.ForgotPassword.class), forgotPasswordTypeMap, (Function4) forgotPasswordComposableLambda);
        // Both the type map and the deep link list are empty, so this loop runs zero times.
        for (NavDeepLink option : (Iterable<NavDeepLink>) forgotPasswordOptions) {
          forgotPasswordDestination.deepLink(option);
        }
        navGraphBuilder.destination(forgotPasswordDestination);
        NavHostController inboxNavController = this.navigator;
        // The inbox content comes from switchableRouteContent called with the same controller and
        // the argument 2.
        Function4 inboxComposableLambda = (Function4) SwitchableRouteContentKt.switchableRouteContent(inboxNavController, 2);
        Map inboxTypeMap = MapsKt.emptyMap();
        Iterable inboxOptions = CollectionsKt.emptyList();
        ComposeNavigatorDestinationBuilder inboxDestination = new ComposeNavigatorDestinationBuilder(navigatorRegistry.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.ForgotPasswordInbox.class), inboxTypeMap, (Function4) inboxComposableLambda);
        for (NavDeepLink option : (Iterable<NavDeepLink>) inboxOptions) {
          inboxDestination.deepLink(option);
        }
        navGraphBuilder.destination(inboxDestination);
        return Unit.INSTANCE;
    case 2:
        WalletBalance walletBalance = (WalletBalance) payload;
        NavController withdrawMethodsNavController = this.navigator;
        NavBackStackEntry currentEntry = withdrawMethodsNavController.getCurrentBackStackEntry();
        // With no current entry, or no saved state handle, the currency code is skipped but
        // navigation still happens.
        if (currentEntry != null) {
          SavedStateHandle savedStateHandle = currentEntry.getSavedStateHandle();
          if (savedStateHandle != null) {
            // The currency code is written under wallet_context_currency_code on the entry being
            // left, so it stays on that entry once the withdraw flow is pushed above it.
            savedStateHandle.set("wallet_context_currency_code", walletBalance.getCurrency().getCode());
          }
        }
        GraphRoute.WithdrawCashFlow withdrawCashStartDestinationRoute = GraphRoute.WithdrawCashFlow.INSTANCE;
        withdrawMethodsNavController.navigate(withdrawCashStartDestinationRoute);
        return Unit.INSTANCE;
    }
  }
}
