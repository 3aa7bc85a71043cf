/*
 * Registers one of two groups of Compose destinations on a navigation graph builder, chosen by the
 * kind given at construction. Each destination pairs a route class with content that captures the
 * same host controller, so every screen navigates through it. Each registration follows one
 * pattern. It wraps the screen, builds a ComposeNavigatorDestinationBuilder from the provider's
 * ComposeNavigator, the route class and an empty type map, adds deep links from an empty list, and
 * hands the builder to the graph.
 */
package app.navigation.graphs;

import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;

import app.buycrypto.screen.BuyCryptoNavContent;
import app.deposit.flow.NavigationContentLambda;
import app.navigation.SwitchableRouteContentKt;

import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.TicketRoute;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Reflection;

import paymentrequest.flow.PaymentRequestCreateContent;
import paymentrequest.flow.PaymentRequestFlowComposable;
import paymentrequest.flow.PaymentRequestReviewContent;
import paymentrequest.flow.PaymentRequestStatusContent;

/**
 * Adds the ticket destinations (kind 0) or the payment request destinations (any other kind)
 * to the given graph builder.
 */
public final class TicketAndPaymentGraph implements Function1 {
    /**
     * Zero selects the ticket group; any other value, negative ones included, selects the payment
     * request group.
     */
    public final int kind;
    /**
     * Captured by every content object created in invoke.
     */
    public final NavHostController navigator;

    public TicketAndPaymentGraph(NavHostController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a NavGraphBuilder, such as the receiver of a navigation or
        // nested-graph block; any other type makes this cast throw.
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
        int i = this.kind;
        NavHostController navigator = this.navigator;
        // Read once and reused, because every destination in both groups asks it for the same
        // ComposeNavigator.
        NavigatorProvider provider = navGraphBuilder.getProvider();
        switch (i) {
            case 0: {
                // The screen object is created once per graph build and reused for each
                // composition of the List destination.
                TicketsListRouteContent listScreen = new TicketsListRouteContent(navigator);
                // The composable wrapper drops the incoming changed flags and passes 0 to the
                // screen, as every wrapper in this class does.
                ComposableLambdaImpl listContent = new ComposableLambdaImpl(313570034, true, (Function4) (scope, entry, composer, changed) -> { listScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> listArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder listBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(TicketRoute.List.class), MapsKt.emptyMap(),
                        (Function4) listContent);
                // The list is empty, so no deep links are added; entries placed in it would make
                // this route reachable by deep link.
                for (NavDeepLink argument : listArguments) {
                    listBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(listBuilder);

                // Ticket creation reuses BuyCryptoNavContent with selector 1; what that selector
                // shows is decided inside that class.
                BuyCryptoNavContent createScreen = new BuyCryptoNavContent(1, navigator);
                ComposableLambdaImpl createContent = new ComposableLambdaImpl(817530395, true, (Function4) (scope, entry, composer, changed) -> { createScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> createArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder createBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(TicketRoute.Create.class), MapsKt.emptyMap(),
                        (Function4) createContent);
                for (NavDeepLink argument : createArguments) {
                    createBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(createBuilder);

                NavigationContentLambda detailScreen = new NavigationContentLambda(1, navigator);
                // Unlike the other wrappers, this one passes the scope and entry on without
                // casting them.
                ComposableLambdaImpl detailContent = new ComposableLambdaImpl(-165462982, true, (Function4) (scope, entry, composer, changed) -> { detailScreen.invoke(scope, entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> detailArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder detailBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(TicketRoute.Detail.class), MapsKt.emptyMap(),
                        (Function4) detailContent);
                for (NavDeepLink argument : detailArguments) {
                    detailBuilder.deepLink(argument);
                }
                // ExchangeGraphAction kind 0 navigates to TicketRoute.Detail, and that route
                // resolves only if this registration is part of the host's graph.
                navGraphBuilder.destination(detailBuilder);

                TicketChatRouteContent chatScreen = new TicketChatRouteContent(navigator);
                ComposableLambdaImpl chatContent = new ComposableLambdaImpl(-1148456359, true, (Function4) (scope, entry, composer, changed) -> { chatScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> chatArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder chatBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(TicketRoute.Chat.class), MapsKt.emptyMap(),
                        (Function4) chatContent);
                for (NavDeepLink argument : chatArguments) {
                    chatBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(chatBuilder);
                // Four ticket destinations are added: List, Create, Detail and Chat. None of them
                // is made the start destination here.
                return Unit.INSTANCE;
            }
            default: {
                // The payment list calls the shared PaymentRequestFlowComposable with the
                // controller and the entry, and ignores the animation scope.
                ComposableLambdaImpl listContent = new ComposableLambdaImpl(-1409974458, true, (Function4) (scope, entry, composer, changed) -> { PaymentRequestFlowComposable.INSTANCE.invoke(navigator, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> listArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder listBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PaymentRequestRoute.List.class),
                        MapsKt.emptyMap(), (Function4) listContent);
                for (NavDeepLink argument : listArguments) {
                    listBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(listBuilder);

                // Create, Confirm and Success each get their own content object bound to the
                // controller, created once per graph build.
                PaymentRequestCreateContent paymentCreate = new PaymentRequestCreateContent(navigator);
                ComposableLambdaImpl createContent = new ComposableLambdaImpl(-1580699715, true, (Function4) (scope, entry, composer, changed) -> { paymentCreate.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> createArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder createBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PaymentRequestRoute.Create.class),
                        MapsKt.emptyMap(), (Function4) createContent);
                for (NavDeepLink argument : createArguments) {
                    createBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(createBuilder);

                PaymentRequestReviewContent paymentReview = new PaymentRequestReviewContent(navigator);
                // The Confirm route is rendered by PaymentRequestReviewContent.
                ComposableLambdaImpl confirmContent = new ComposableLambdaImpl(708776702, true, (Function4) (scope, entry, composer, changed) -> { paymentReview.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> confirmArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder confirmBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PaymentRequestRoute.Confirm.class),
                        MapsKt.emptyMap(), (Function4) confirmContent);
                for (NavDeepLink argument : confirmArguments) {
                    confirmBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(confirmBuilder);

                PaymentRequestStatusContent paymentStatus = new PaymentRequestStatusContent(navigator);
                // The Success route is rendered by PaymentRequestStatusContent.
                ComposableLambdaImpl successContent = new ComposableLambdaImpl(-1296714177, true, (Function4) (scope, entry, composer, changed) -> { paymentStatus.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Iterable<NavDeepLink> successArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder successBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PaymentRequestRoute.Success.class),
                        MapsKt.emptyMap(), (Function4) successContent);
                for (NavDeepLink argument : successArguments) {
                    successBuilder.deepLink(argument);
                }
                navGraphBuilder.destination(successBuilder);

                // The Receipt route reuses SwitchableRouteContent with selector 1; the factory's lambda is the content as it is.
                Function4 receiptContent = (Function4) SwitchableRouteContentKt.switchableRouteContent(navigator, 1);
                Iterable<NavDeepLink> receiptArguments = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder receiptBuilder = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PaymentRequestRoute.Receipt.class),
                        MapsKt.emptyMap(), (Function4) receiptContent);
                for (NavDeepLink argument : receiptArguments) {
                    receiptBuilder.deepLink(argument);
                }
                // Receipt is added last; with it, this branch has registered five payment request
                // destinations.
                navGraphBuilder.destination(receiptBuilder);
                return Unit.INSTANCE;
            }
        }
    }
}
