/*
 * Acts as one of four callbacks, picked by a fixed kind, that all share one host controller. Kind
 * 0 opens the detail screen for a tapped ticket row. Kind 1 registers the exchange screens on a
 * graph builder. Kind 2 stores a wallet currency code and opens the TelvaRoFlow graph. Every other
 * kind hands an ExchangeSource to ExchangeNavigationHelper. The argument given to invoke must be
 * of the type its kind casts to, or the cast throws, and every screen that kind 1 registers
 * navigates through the same controller.
 */
package app.navigation.graphs;

import app.exchange.launch.ExchangeNavigationHelper;
import app.exchange.navigation.EmailAndTotpScreenContentKt;
import app.exchange.navigation.ExchangeDestinationKt;
import app.exchange.navigation.ExchangeFlowContent;
import app.exchange.navigation.ExchangeLocalReceiptScreen;
import app.exchange.navigation.ExchangeReceiptScreen;
import app.exchange.navigation.ExchangeScreen;
import app.exchange.navigation.ExchangeScreenContentKt;
import app.exchange.navigation.ExchangeScreenContent2Kt;
import app.exchange.navigation.ExchangeVerificationScreenContentKt;

import app.navigation.host.EnableFlagAction;

import app.ticket.TicketListRowUi;

import app.ui.components.ExchangeSource;

import app.wallet.model.WalletBalance;

import androidx.navigation.NavDeepLink;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.NavBackStackEntry;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Lifecycle;

import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.TicketRoute;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Reflection;

/**
 * Implements the Kotlin one-argument function, so the class can be passed wherever a callback or a
 * graph-builder block is expected. The kind chosen at construction fixes which branch every later
 * call takes.
 */
public final class ExchangeGraphAction implements Function1<Object, Unit> {
    /**
     * Selects the branch in invoke. Only 0, 1 and 2 have their own cases, and any other value,
     * negative ones included, falls to the ExchangeSource branch.
     */
    public final int kind;
    /**
     * Used by all branches for navigation, back-stack reads and saved state, and captured by every
     * screen lambda that kind 1 creates.
     */
    public final NavHostController navigator;

    public ExchangeGraphAction(NavHostController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke(Object obj) {
        NavGraphBuilder navGraphBuilder;
        NavHostController navigator = this.navigator;
        switch (this.kind) {
            case 0:
                // Kind 0 expects a TicketListRowUi, and only its id is carried into the Detail
                // route.
                TicketListRowUi ticket = (TicketListRowUi) obj;

                TicketRoute.Detail detail = new TicketRoute.Detail(ticket.getId());
                NavBackStackEntry currentBackStackEntry = navigator.getCurrentBackStackEntry();
                Lifecycle lifecycleRegistry;
                // Resolves to null when there is no current entry, so with an empty back stack the
                // RESUMED check below fails and nothing is navigated.
                Lifecycle.State currentState = (currentBackStackEntry == null || (lifecycleRegistry = currentBackStackEntry.getLifecycle()) == null) ? null : lifecycleRegistry.getCurrentState();
                // Navigate only from a resumed entry that is not already showing the ticket detail.
                if (currentState == Lifecycle.State.RESUMED) {
                    // The entry is read again here. When it or its destination is missing, the
                    // else branch navigates without the duplicate check.
                    NavBackStackEntry currentBackStackEntry2 = navigator.getCurrentBackStackEntry();
                    NavDestination navDestination;
                    if (currentBackStackEntry2 != null && (navDestination = currentBackStackEntry2.getDestination()) != null) {
                        // hasRoute compares the destination with the Detail route class, not with
                        // the ticket id, so a second tap while any ticket detail is on top does
                        // nothing.
                        if (!NavDestination.hasRoute(navDestination, Reflection.getOrCreateKotlinClass(TicketRoute.Detail.class))) {
                            // EnableFlagAction is passed as the navigation options builder for
                            // this call; the options it sets are defined in that class.
                            navigator.navigate(detail, EnableFlagAction.INSTANCE);
                        }
                    } else {
                        navigator.navigate(detail, EnableFlagAction.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 1: {
                // Kind 1 receives the builder of the exchange graph and adds nine destinations to
                // it, each keyed by an ExchangeRoute class.
                navGraphBuilder = (NavGraphBuilder) obj;
                // Every destination builder below asks this provider for the ComposeNavigator that
                // will render it.
                NavigatorProvider provider = navGraphBuilder.getProvider();
                ExchangeFlowContent createScreen = new ExchangeFlowContent(navigator);
                // Wraps the screen object in a tracked composable lambda. The incoming changed
                // flags are dropped and 0 is passed on to the screen.
                ComposableLambdaImpl composableLambdaInstance = new ComposableLambdaImpl(-1563341448, true, (Function4) (scope, entry, composer, changed) -> { createScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                // With an empty type map, the route class can only use the argument types the
                // navigation library handles by default.
                Map typeMap = MapsKt.emptyMap();
                List emptyList = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeCreate.class), typeMap, (Function4) composableLambdaInstance);
                // The deep-link list is empty, so this loop adds nothing. Every destination below
                // repeats the same pattern, and putting entries in its list would make that route
                // reachable by deep link.
                Iterator it = emptyList.iterator();
                while (it.hasNext()) {
                    composableDestinationBuilder.deepLink((NavDeepLink) it.next());
                }
                // destination builds the route-keyed entry and adds it to the graph; a builder not
                // passed here is never reachable.
                navGraphBuilder.destination(composableDestinationBuilder);

                // The Kotlin factories return composable lambdas already, which the destinations take as they are.
                Function4 confirmContent = (Function4) ExchangeScreenContentKt.exchangeScreenContent(navigator);
                Iterable<NavDeepLink> confirmArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder confirmBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeConfirm.class),
                        MapsKt.emptyMap(), (Function4) confirmContent);
                for (NavDeepLink argument : confirmArguments) {
                    confirmBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(confirmBuilder);

                // Like the confirm content above, this factory and the next one take only the
                // controller and return the destination content ready to use.
                Function4 twoFactorMethodContent = (Function4) EmailAndTotpScreenContentKt.emailAndTotpScreenContent(navigator);
                Iterable<NavDeepLink> twoFactorMethodArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder twoFactorMethodBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeTwoFactorMethod.class), MapsKt.emptyMap(), (Function4) twoFactorMethodContent);
                for (NavDeepLink argument : twoFactorMethodArguments) {
                    twoFactorMethodBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(twoFactorMethodBuilder);

                Function4 emailVerificationContent = (Function4) ExchangeVerificationScreenContentKt.exchangeVerificationScreenContent(navigator);
                Iterable<NavDeepLink> emailVerificationArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder emailVerificationBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeEmailVerification.class), MapsKt.emptyMap(), (Function4) emailVerificationContent);
                for (NavDeepLink argument : emailVerificationArguments) {
                    emailVerificationBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(emailVerificationBuilder);

                // This destination and the next call top-level composables directly with the
                // controller and the entry, and they ignore the animation scope.
                ComposableLambdaImpl twoFactorContent = new ComposableLambdaImpl(1498030642, true, (Function4) (scope, entry, composer, changed) -> { ExchangeDestinationKt.ExchangeDestination(navigator, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> twoFactorArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder twoFactorBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeTwoFactor.class), MapsKt.emptyMap(), (Function4) twoFactorContent);
                for (NavDeepLink argument : twoFactorArguments) {
                    twoFactorBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(twoFactorBuilder);

                ComposableLambdaImpl completeContent = new ComposableLambdaImpl(229360563, true, (Function4) (scope, entry, composer, changed) -> { ExchangeScreenContent2Kt.ExchangeScreenContent2(navigator, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> completeArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder completeBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeComplete.class), MapsKt.emptyMap(), (Function4) completeContent);
                for (NavDeepLink argument : completeArguments) {
                    completeBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(completeBuilder);

                // The screen object is created once per graph build and shared by every
                // composition of this destination; the receipt and SelectCurrency screens below do
                // the same.
                ExchangeLocalReceiptScreen localReceiptScreen = new ExchangeLocalReceiptScreen(navigator);
                ComposableLambdaImpl localReceiptContent = new ComposableLambdaImpl(-1039309516, true, (Function4) (scope, entry, composer, changed) -> { localReceiptScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> localReceiptArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder localReceiptBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeLocalReceipt.class), MapsKt.emptyMap(), (Function4) localReceiptContent);
                for (NavDeepLink argument : localReceiptArguments) {
                    localReceiptBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(localReceiptBuilder);

                ExchangeReceiptScreen receiptScreen = new ExchangeReceiptScreen(navigator);
                ComposableLambdaImpl receiptContent = new ComposableLambdaImpl(1986987701, true, (Function4) (scope, entry, composer, changed) -> { receiptScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> receiptArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder receiptBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.ExchangeReceipt.class), MapsKt.emptyMap(), (Function4) receiptContent);
                for (NavDeepLink argument : receiptArguments) {
                    receiptBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(receiptBuilder);

                ExchangeScreen selectCurrencyScreen = new ExchangeScreen(navigator);
                ComposableLambdaImpl selectCurrencyContent = new ComposableLambdaImpl(718317622, true, (Function4) (scope, entry, composer, changed) -> { selectCurrencyScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> selectCurrencyArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder selectCurrencyBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(ExchangeRoute.SelectCurrency.class), MapsKt.emptyMap(), (Function4) selectCurrencyContent);
                for (NavDeepLink argument : selectCurrencyArguments) {
                    selectCurrencyBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(selectCurrencyBuilder);
                // All nine destinations are in place before returning; nothing here chooses the
                // graph's start route.
                return Unit.INSTANCE;
            }
            case 2:
                // Kind 2 expects the WalletBalance that was picked, and only its currency code is
                // used.
                WalletBalance balance = (WalletBalance) obj;

                // Hand the selected currency to the receive flow through the current entry's saved state.
                NavBackStackEntry currentBackStackEntry3 = navigator.getCurrentBackStackEntry();
                SavedStateHandle savedStateHandle;
                if (currentBackStackEntry3 != null && (savedStateHandle = currentBackStackEntry3.getSavedStateHandle()) != null) {
                    // Stored before navigate, because afterwards the current entry is the new one.
                    // With no current entry the code is not stored, but navigation still happens.
                    // Readers must use the same key and will get the currency code string.
                    savedStateHandle.set("wallet_context_currency_code", balance.getCurrency().getCode());
                }
                // Uses default options, with no lifecycle or duplicate check as in kind 0, so
                // repeated calls each push the flow again.
                navigator.navigate(GraphRoute.TelvaRoFlow.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Any other kind expects an ExchangeSource, and ExchangeNavigationHelper decides
                // which exchange route to open.
                ExchangeSource source = (ExchangeSource) obj;

                ExchangeNavigationHelper.navigate(navigator, source);
                return Unit.INSTANCE;
        }
    }
}
