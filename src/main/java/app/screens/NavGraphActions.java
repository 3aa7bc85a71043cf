package app.screens;

import lambdas.BackStackEntry;
import lambdas.GraphBuilder;
import lambdas.HostNavigationController;
import lambdas.NavDestinationOption;
import lambdas.NavigationController;
import lambdas.NavigatorRegistry;

import androidx.lifecycle.SavedStateHandle;

import nc.ForgotPasswordScreen;
import app.navigation.SwitchableRouteContent;
import app.news.NewsItem;
import app.alrarex.actions.ConditionalNavigationAction;
import app.wallet.model.WalletBalance;

import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.NewsRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;

import composable.TrackedComposableLambda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function1;

import navcompose.ComposableDestinationBuilder;
import navcompose.ComposableNavigator;

import reflection.KotlinClasses;

/**
 * Dispatches on kind. 0 opens a transaction receipt, 1 opens a news detail, and 2 opens the
 * withdraw cash flow. Any other value registers the two forgot-password destinations on a graph
 * builder.
 */
public final class NavGraphActions implements Function1 {
  public final HostNavigationController navigator;

  public final int kind;

  public NavGraphActions(HostNavigationController navigator, int kind) {
    this.kind = kind;
    this.navigator = navigator;
  }

  @Override
  public Object invoke(Object payload) {
    int i2;
    switch (this.kind) {
    case 1:
        NewsItem item = (NewsItem) payload;
        NewsRoute.Detail detail = new NewsRoute.Detail(item.slug);
        int i = 2;
        boolean z = false;
        ConditionalNavigationAction conditionalNavigationAction = new ConditionalNavigationAction(z, i);
        this.navigator.navigate(detail, conditionalNavigationAction);
        return Unit.INSTANCE;
    case 0:
        // The payload is cast to Integer, so a null payload reaches the route unchanged.
        TransactionRoute.TransactionReceipt transactionRoute = new TransactionRoute.TransactionReceipt((Integer) payload);
        NavigationController.navigateWithDefaults(this.navigator, transactionRoute, null, 6);
        return Unit.INSTANCE;
    default:
        // Both destinations use an empty type map and an empty option list, so the option loops
        // add nothing. ForgotPassword is added before ForgotPasswordInbox.
        GraphBuilder navGraphBuilder = (GraphBuilder) payload;
        i2 = 806603545;
        boolean z2 = true;
        TrackedComposableLambda forgotPasswordComposableLambda = new TrackedComposableLambda(z2, i2, new ForgotPasswordScreen(this.navigator));
        EmptyMap forgotPasswordTypeMap = EmptyMap.INSTANCE;
        Iterable forgotPasswordOptions = CollectionsKt.emptyList();
        NavigatorRegistry navigatorRegistry = navGraphBuilder.provider;
        ComposableDestinationBuilder forgotPasswordDestination = new ComposableDestinationBuilder(navigatorRegistry.getNavigator(ComposableNavigator.class), KotlinClasses.of(AuthRoute.ForgotPassword.class), forgotPasswordTypeMap, forgotPasswordComposableLambda);
        for (NavDestinationOption option : (Iterable<NavDestinationOption>) forgotPasswordOptions) {
          forgotPasswordDestination.add(option);
        }
        navGraphBuilder.addDestination(forgotPasswordDestination);
        HostNavigationController inboxNavController = this.navigator;
        TrackedComposableLambda inboxComposableLambda = new TrackedComposableLambda(true, -843139390, new SwitchableRouteContent(inboxNavController, 2));
        EmptyMap inboxTypeMap = EmptyMap.INSTANCE;
        Iterable inboxOptions = CollectionsKt.emptyList();
        ComposableDestinationBuilder inboxDestination = new ComposableDestinationBuilder(navigatorRegistry.getNavigator(ComposableNavigator.class), KotlinClasses.of(AuthRoute.ForgotPasswordInbox.class), inboxTypeMap, inboxComposableLambda);
        for (NavDestinationOption option : (Iterable<NavDestinationOption>) inboxOptions) {
          inboxDestination.add(option);
        }
        navGraphBuilder.addDestination(inboxDestination);
        return Unit.INSTANCE;
    case 2:
        WalletBalance walletBalance = (WalletBalance) payload;
        NavigationController withdrawMethodsNavController = this.navigator;
        // The currency code goes to the current entry before navigating, so it lands on the screen
        // being left, not on the withdraw flow. With no current entry or handle, navigation still
        // happens without it.
        BackStackEntry currentEntry = withdrawMethodsNavController.getCurrentBackStackEntry();
        if (currentEntry != null) {
          SavedStateHandle savedStateHandle = currentEntry.getSavedStateHandle();
          if (savedStateHandle != null) {
            savedStateHandle.e(walletBalance.currency.code, "wallet_context_currency_code");
          }
        }
        GraphRoute.WithdrawCashFlow withdrawCashStartDestinationRoute = GraphRoute.WithdrawCashFlow.INSTANCE;
        NavigationController.navigateWithDefaults(withdrawMethodsNavController, withdrawCashStartDestinationRoute, null, 6);
        return Unit.INSTANCE;
    }
  }
}
