/*
 * Builds navigation graph sections and performs one navigation, sharing a single NavHostController
 * and switching on kind. Kind 0 adds the five deposit destinations to a NavGraphBuilder. Kind 1
 * takes a news id string and navigates. Any other kind adds the three currency, network and
 * address destinations. Each destination follows the same steps: wrap a content object holding the
 * controller in a ComposableLambdaImpl, create a ComposeNavigatorDestinationBuilder keyed by a
 * route class with an empty type map, apply an empty deep-link list, then add it to the graph.
 */
package app.deposit.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import com.lordavo.app.navigation.routes.DepositRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.NewsRoute;
import com.lordavo.app.navigation.routes.TelvaRoRoute;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import telvaro.navigation.TelvaRoAddressContent;
import telvaro.navigation.TelvaRoSelectCurrencyContent;
import telvaro.navigation.TelvaRoSelectNetworkContent;

public final class RouteRegistrar implements Function1 {
    public final int kind;
    /**
     * Despite its name, this holds the NavHostController, not a NavGraphBuilder. It is handed to
     * every screen content object, and case 1 navigates with it.
     */
    public final NavHostController graphBuilder;

    /**
     * The controller comes first and the kind second, the reverse of the field order.
     */
    public RouteRegistrar(NavHostController navController, int k) {
        this.kind = k;
        this.graphBuilder = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's type depends on kind: a NavGraphBuilder for 0 and the default, a String
        // for 1. Passing anything else throws ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    // Deposit flow destinations, each without deep links
                    NavGraphBuilder builder = (NavGraphBuilder) obj;
                    NavHostController navController = this.graphBuilder;
                    // Each content object receives the controller, so the screen can navigate
                    // after it is shown.
                    DepositCreateScreenContent createContent = new DepositCreateScreenContent(navController);
                    // Every lambda in this branch is built with its own distinct integer, and
                    // tracked is true. If you copy this block for a new destination, give it a new
                    // integer rather than reusing one.
                    ComposableLambdaImpl createLambda = new ComposableLambdaImpl(724926907, true, createContent);
                    // An empty type map means the route class is registered with no custom NavType
                    // entries for its properties.
                    Map createTypeMap = MapsKt.emptyMap();
                    Iterable createDeepLinks = CollectionsKt.emptyList();
                    // The ComposeNavigator is looked up again from this one provider for each of
                    // the five destinations.
                    NavigatorProvider provider = builder.getProvider();
                    // The destination is identified by the DepositCreate route class, so
                    // navigating with an instance of that class reaches this screen.
                    ComposeNavigatorDestinationBuilder createDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(DepositRoute.DepositCreate.class), createTypeMap, (Function4) createLambda);
                    // The list is empty, so this loop runs zero times. Anything added to the list
                    // must be applied before the destination call below builds the destination.
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) createDeepLinks) {
                        createDestination.deepLink(deepLink);
                    }
                    // NavGraphBuilder.destination builds the destination at this point, so deep
                    // links or other changes must already be on the builder.
                    builder.destination(createDestination);
                    // Confirm, complete, checkout and receipt repeat the create steps with their
                    // own route classes and lambda integers.
                    DepositConfirmScreenContent confirmContent = new DepositConfirmScreenContent(navController);
                    ComposableLambdaImpl confirmLambda = new ComposableLambdaImpl(1228887268, true, confirmContent);
                    Map confirmTypeMap = MapsKt.emptyMap();
                    Iterable confirmDeepLinks = CollectionsKt.emptyList();
                    ComposeNavigatorDestinationBuilder confirmDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(DepositRoute.DepositConfirm.class), confirmTypeMap, (Function4) confirmLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) confirmDeepLinks) {
                        confirmDestination.deepLink(deepLink);
                    }
                    builder.destination(confirmDestination);
                    DepositCompleteScreenContent completeContent = new DepositCompleteScreenContent(navController);
                    ComposableLambdaImpl completeLambda = new ComposableLambdaImpl(245893891, true, completeContent);
                    Map completeTypeMap = MapsKt.emptyMap();
                    Iterable completeDeepLinks = CollectionsKt.emptyList();
                    ComposeNavigatorDestinationBuilder completeDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(DepositRoute.DepositComplete.class), completeTypeMap, (Function4) completeLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) completeDeepLinks) {
                        completeDestination.deepLink(deepLink);
                    }
                    builder.destination(completeDestination);
                    // Unlike the other content objects, this one also takes a second argument, 0,
                    // which is passed through unchanged.
                    CheckoutWebScreenContent checkoutContent = new CheckoutWebScreenContent(navController, 0);
                    ComposableLambdaImpl checkoutLambda = new ComposableLambdaImpl(-737099486, true, checkoutContent);
                    Map checkoutTypeMap = MapsKt.emptyMap();
                    Iterable checkoutDeepLinks = CollectionsKt.emptyList();
                    ComposeNavigatorDestinationBuilder checkoutDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(DepositRoute.CheckoutWeb.class), checkoutTypeMap, (Function4) checkoutLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) checkoutDeepLinks) {
                        checkoutDestination.deepLink(deepLink);
                    }
                    builder.destination(checkoutDestination);
                    DepositReceiptScreenContent receiptContent = new DepositReceiptScreenContent(navController);
                    ComposableLambdaImpl receiptLambda = new ComposableLambdaImpl(-1720092863, true, receiptContent);
                    Map receiptTypeMap = MapsKt.emptyMap();
                    Iterable receiptDeepLinks = CollectionsKt.emptyList();
                    ComposeNavigatorDestinationBuilder receiptDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(DepositRoute.DepositReceipt.class), receiptTypeMap, (Function4) receiptLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) receiptDeepLinks) {
                        receiptDestination.deepLink(deepLink);
                    }
                    builder.destination(receiptDestination);
                    // All five destinations are added in the order written before Unit is
                    // returned.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Opens the news flow, then the article with the given id
                    String newsId = (String) obj;
                    // Two pushes happen in sequence: first the news flow graph, then the detail
                    // route built from the id. Going back from the article therefore returns to
                    // the entry that the first navigate pushed.
                    GraphRoute.NewsFlow flow = GraphRoute.NewsFlow.INSTANCE;
                    NavHostController navController = this.graphBuilder;
                    navController.navigate(flow);
                    navController.navigate(new NewsRoute.Detail(newsId));
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 and 1 lands here and builds the three selection destinations
            // the same way as in case 0.
            default:
                {
                    // Receive crypto destinations, each without deep links
                    NavGraphBuilder builder = (NavGraphBuilder) obj;
                    NavHostController navController = this.graphBuilder;
                    TelvaRoSelectCurrencyContent cryptoContent = new TelvaRoSelectCurrencyContent(navController);
                    ComposableLambdaImpl cryptoLambda = new ComposableLambdaImpl(-82818379, true, cryptoContent);
                    Map cryptoTypeMap = MapsKt.emptyMap();
                    Iterable cryptoDeepLinks = CollectionsKt.emptyList();
                    // The provider is read once and reused for all three destinations in this
                    // branch.
                    NavigatorProvider provider = builder.getProvider();
                    ComposeNavigatorDestinationBuilder cryptoDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(TelvaRoRoute.SelectCrypto.class), cryptoTypeMap, (Function4) cryptoLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) cryptoDeepLinks) {
                        cryptoDestination.deepLink(deepLink);
                    }
                    // Each destination is added right after its (empty) deep-link loop; the
                    // network and address blocks below follow the same order.
                    builder.destination(cryptoDestination);
                    TelvaRoSelectNetworkContent networkContent = new TelvaRoSelectNetworkContent(navController);
                    ComposableLambdaImpl networkLambda = new ComposableLambdaImpl(1739916702, true, networkContent);
                    Map networkTypeMap = MapsKt.emptyMap();
                    Iterable networkDeepLinks = CollectionsKt.emptyList();
                    ComposeNavigatorDestinationBuilder networkDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(TelvaRoRoute.SelectNetwork.class), networkTypeMap, (Function4) networkLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) networkDeepLinks) {
                        networkDestination.deepLink(deepLink);
                    }
                    builder.destination(networkDestination);
                    TelvaRoAddressContent addressContent = new TelvaRoAddressContent(navController);
                    ComposableLambdaImpl addressLambda = new ComposableLambdaImpl(-1405218307, true, addressContent);
                    Map addressTypeMap = MapsKt.emptyMap();
                    Iterable addressDeepLinks = CollectionsKt.emptyList();
                    ComposeNavigatorDestinationBuilder addressDestination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                            Reflection.getOrCreateKotlinClass(TelvaRoRoute.SelectAddress.class), addressTypeMap, (Function4) addressLambda);
                    for (NavDeepLink deepLink : (Iterable<NavDeepLink>) addressDeepLinks) {
                        addressDestination.deepLink(deepLink);
                    }
                    builder.destination(addressDestination);
                    return Unit.INSTANCE;
                }
        }
    }
}
