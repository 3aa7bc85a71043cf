/*
 * Depending on an int fixed at construction, either registers the AlraRexRoute destinations on the
 * builder passed in, or hands a wallet's currency code to the host and then calls q with the
 * BuyCryptoFlow route, or registers the AccountRoute destinations and nested graphs on a
 * NavGraphBuilder. invoke switches on kind and casts its single argument to whatever that branch
 * expects, so the caller must pair each kind with the matching argument type or the cast throws.
 * Every branch works through the same host controller, and every screen content object or
 * nested-graph builder it creates is constructed with that controller. The registration branches
 * add their destinations one by one in a fixed order and return Unit.
 */
package app.navigation.actions;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.ChangePasswordRoute;
import com.lordavo.app.navigation.routes.PasskeysRoute;
import com.lordavo.app.navigation.routes.TicketRoute;
import com.lordavo.app.navigation.routes.GraphRoute$BuyCryptoFlow;
import com.lordavo.app.navigation.routes.AlraRexRoute$Complete;
import com.lordavo.app.navigation.routes.AlraRexRoute$Confirm;
import com.lordavo.app.navigation.routes.AlraRexRoute$Form;
import com.lordavo.app.navigation.routes.AlraRexRoute$ReceiveAccount;
import com.lordavo.app.navigation.routes.AlraRexRoute$SelectCrypto;
import com.lordavo.app.navigation.routes.AlraRexRoute$SelectNetwork;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellEmailVerification;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactor;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactorMethod;

import accountflow.ApyLambda;
import accountflow.HistoryTableLambda;
import accountflow.PaginationLambda;
import accountflow.PendingStatusLambda;
import accountflow.ProfitLambda;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import app.account.callbacks.AccountChangeAddress1Screen;
import app.account.callbacks.AccountChangeAddress2Screen;
import app.account.callbacks.AccountChangeCityScreen;
import app.account.callbacks.AccountChangeCountryContent;
import app.account.callbacks.AccountChangeNameScreen;
import app.account.callbacks.AccountChangePhoneContent;
import app.account.callbacks.AccountChangeStateContent;
import app.account.callbacks.AccountChangeTimeZoneContent;
import app.account.callbacks.AccountFlowContent;
import app.account.callbacks.AccountFlowScreen;
import app.account.callbacks.AccountFlowScreen2;
import app.account.callbacks.AccountFlowScreen3;
import app.account.callbacks.AccountTwoFactorSettingsScreen;
import app.account.callbacks.TwoFactorSetupScreen;
import app.buycrypto.screen.NavGraphRegistration;
import app.deposit.flow.DepositFlowContent;
import app.navigation.graphs.TicketAndPaymentGraph;
import app.news.navigation.NewsFlowComposable;
import app.wallet.model.WalletBalance;
import kotlin.Unit;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import withdrawal.ChangePasswordContent;

/**
 * Depending on kind: 0 registers the sell-crypto destinations on a graph builder,
 * 1 opens the buy-crypto flow for a wallet's currency, anything else registers
 * the account destinations on a graph builder.
 */
public final class AccountSellRouteRegistrar implements Function1 {
    /**
     * Chooses the branch invoke runs: 0 for the AlraRexRoute registrations, 1 for the wallet case,
     * and any other value, negative ones included, for the account registrations. Because it is
     * final, one instance always does the same job; a caller wanting another job builds another
     * instance.
     */
    public final int kind;
    /**
     * The controller every branch reads; it is handed to each content object and nested-graph
     * builder, so all registered screens share this one instance.
     */
    public final NavHostController host;

    /**
     * Takes the controller first and the kind second, which is the reverse of the order in which
     * the fields are declared; keep that in mind when adding call sites.
     */
    public AccountSellRouteRegistrar(NavHostController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Runs the branch chosen by kind on obj and returns Unit.INSTANCE from every branch, so
     * callers get no result beyond the side effects on the builder or the host.
     */
    @Override
    public final Object invoke(Object obj) {
        // Only 0 and 1 have their own cases; every other value falls through to default, so a new
        // kind needs its own case placed before default or it will silently run the account
        // registration.
        switch (this.kind) {
            case 0:
                // obj must be an instance of T3.O_2 here; passing a NavGraphBuilder or a
                // WalletBalance with kind 0 throws ClassCastException before anything is
                // registered.
                T3.O_2 navGraphBuilder = (T3.O_2) obj;
                // Read once into a local so that all nine content objects below receive the same
                // controller reference.
                T3.S_2 navController = this.host;
                // The content object for the Form route, built from the controller; it is wrapped
                // and attached below, and nothing else keeps a reference to it.
                AlraRexScreenContent alraRexScreenContent = new AlraRexScreenContent(navController);
                // Wraps the content with true and a fixed int key. Each of the nine wrappers in
                // this branch uses a different key, so a route added here needs its own value
                // rather than a copy of a neighbour's.
                B0.a_2 ComposableLambda = new B0.a_2(true, 1705830440, alraRexScreenContent);
                // y_2.a sits in the same argument slot where the default branch passes its empty
                // type map; it is read again for every route.
                kotlin.collections.y_2 typeMap = kotlin.collections.y_2.a;
                // The provider is read from the builder once and reused for all nine routes; each
                // route still calls b(U3.d_2.class) on it separately.
                T3.b0_2 navGraphProvider = navGraphBuilder.g;
                // Combines the provider lookup, the route's class from nf.u_2.a, the map and the
                // wrapped content into one builder; the route class is what distinguishes this
                // destination from the other eight.
                U3.e_2 composableDestinationBuilder = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$Form.class), typeMap, ComposableLambda);
                // Iterates an empty list, so b is never called and no entry is attached; this
                // holds for every route in this branch.
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder.b(argument);
                }
                // Hands the finished builder to e. Routes go in one after another in the order
                // Form, ReceiveAccount, Confirm, SellTwoFactorMethod, SellEmailVerification,
                // SellTwoFactor, Complete, SelectCrypto, SelectNetwork.
                navGraphBuilder.e(composableDestinationBuilder);
                AlraRexFlowContent alraRexFlowContent = new AlraRexFlowContent(navController);
                B0.a_2 ComposableLambda2 = new B0.a_2(true, -1446800609, alraRexFlowContent);
                kotlin.collections.y_2 typeMap2 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder2 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$ReceiveAccount.class), typeMap2, ComposableLambda2);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder2.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder2);
                // The Confirm route gets a content object of type AlraRexRoute, a class in this
                // package that is separate from the route classes imported with the $ names.
                AlraRexRoute alraRexRoute = new AlraRexRoute(navController);
                B0.a_2 ComposableLambda3 = new B0.a_2(true, 1152143328, alraRexRoute);
                kotlin.collections.y_2 typeMap3 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder3 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$Confirm.class), typeMap3, ComposableLambda3);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder3.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder3);
                // SellTwoFactorMethod follows the same four steps: build the content object from
                // the controller, wrap it with its own key, create a builder for the route class,
                // and pass it to e.
                AlraRexSheetRoute alraRexSheetRoute = new AlraRexSheetRoute(navController);
                B0.a_2 ComposableLambda4 = new B0.a_2(true, -543880031, alraRexSheetRoute);
                kotlin.collections.y_2 typeMap4 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder4 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$SellTwoFactorMethod.class), typeMap4, ComposableLambda4);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder4.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder4);
                // SellEmailVerification and SellTwoFactor below use the second and third
                // AlraRexFlowContent variants; each variant is bound to exactly one route here.
                AlraRexFlowContent2 alraRexFlowContent2 = new AlraRexFlowContent2(navController);
                B0.a_2 ComposableLambda5 = new B0.a_2(true, 2055063906, alraRexFlowContent2);
                kotlin.collections.y_2 typeMap5 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder5 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$SellEmailVerification.class), typeMap5, ComposableLambda5);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder5.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder5);
                AlraRexFlowContent3 alraRexFlowContent3 = new AlraRexFlowContent3(navController);
                B0.a_2 ComposableLambda6 = new B0.a_2(true, 359040547, alraRexFlowContent3);
                kotlin.collections.y_2 typeMap6 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder6 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$SellTwoFactor.class), typeMap6, ComposableLambda6);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder6.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder6);
                // The Complete route uses AlraRexConfirmContent while Confirm uses AlraRexRoute,
                // so the content class names do not line up with the route names; match a screen
                // by the route class passed to the builder.
                AlraRexConfirmContent alraRexConfirmContent = new AlraRexConfirmContent(navController);
                B0.a_2 ComposableLambda7 = new B0.a_2(true, -1336982812, alraRexConfirmContent);
                kotlin.collections.y_2 typeMap7 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder7 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$Complete.class), typeMap7, ComposableLambda7);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder7.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder7);
                // SelectCrypto and SelectNetwork are the last two routes registered in this
                // branch.
                AlraRexScreenDestination alraRexScreenDestination = new AlraRexScreenDestination(navController);
                B0.a_2 ComposableLambda8 = new B0.a_2(true, 1261961125, alraRexScreenDestination);
                kotlin.collections.y_2 typeMap8 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder8 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$SelectCrypto.class), typeMap8, ComposableLambda8);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder8.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder8);
                AlraRexListDestination alraRexListDestination = new AlraRexListDestination(navController);
                B0.a_2 ComposableLambda9 = new B0.a_2(true, -434062234, alraRexListDestination);
                kotlin.collections.y_2 typeMap9 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder9 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$SelectNetwork.class), typeMap9, ComposableLambda9);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder9.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder9);
                // Reached only after all nine calls to e have run; if any constructor or cast
                // above throws, the routes already passed to e stay on the builder.
                return Unit.INSTANCE;
            case 1:
                // obj must be a WalletBalance here; currency and its code are read without null
                // checks, so a null currency throws NullPointerException before q is reached.
                WalletBalance walletBalance = (WalletBalance) obj;
                T3.m_2 navigationHelper = this.host;
                // Whatever i() returns may be null, and the branch tolerates that: the currency
                // step is skipped and q still runs.
                T3.j backStackEntry = navigationHelper.i();
                // When i() returns null, nothing is written, but the call to q below still
                // happens, so that screen can open without the currency value.
                if (backStackEntry != null) {
                    androidx.lifecycle.H_2 savedState = backStackEntry.b();
                    // b() may also yield null, and the write is guarded again for that case.
                    if (savedState != null) {
                        // The value comes first and the key string second; swapping them would
                        // store the key text under the code. The call is made before q, so it acts
                        // on the object obtained before q runs.
                        savedState.e(walletBalance.currency.code, "wallet_context_currency_code");
                    }
                }
                // Passes the BuyCryptoFlow singleton route to the static q together with null and
                // 6, which are kept exactly as they are.
                T3.m_2.q(navigationHelper, GraphRoute$BuyCryptoFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                // obj must be a NavGraphBuilder in this branch, and the same builder receives
                // every destination and nested graph below.
                NavGraphBuilder navGraphBuilder2 = (NavGraphBuilder) obj;
                // One controller is shared by all content objects and by the three nested-graph
                // builders in this branch.
                NavHostController navController2 = this.host;
                // Content for AccountHome, the first destination registered in this branch.
                AccountFlowScreen2 accountFlowScreen2 = new AccountFlowScreen2(navController2);
                // Adapts the content object to the Compose Function4 form with a fixed key and
                // tracking enabled. The incoming changed flag is discarded and 0 is passed
                // instead, and the casts require the scope and entry the Compose navigator
                // supplies. Every destination below repeats this adapter with its own content
                // object and its own key.
                ComposableLambdaImpl ComposableLambda10 = new ComposableLambdaImpl(1209082028, true, (Function4) (scope, entry, composer, changed) -> { accountFlowScreen2.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                // An empty type map means no custom NavType is supplied for the route's
                // properties, so route arguments rely on the library's built-in types.
                Map typeMap10 = MapsKt.emptyMap();
                // The provider is read once; each destination then looks up the ComposeNavigator
                // again, which throws if the builder's provider has no ComposeNavigator
                // registered.
                NavigatorProvider navGraphProvider2 = navGraphBuilder2.getProvider();
                // The route is given as a Kotlin class rather than a string, so type-safe
                // navigation identifies this destination by AccountRoute.AccountHome.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder10 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.AccountHome.class), typeMap10, (Function4) ComposableLambda10);
                // The deep-link list is empty, so no URI opens this destination; the same empty
                // loop follows every destination in this branch.
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder10.deepLink(argument);
                }
                // Adds the built destination to the graph. Destinations here are keyed by their
                // route classes, so registering the same route class twice would make two
                // destinations for one route.
                navGraphBuilder2.destination(composableDestinationBuilder10);
                // TransactionTwoFactorDisableEmailCode is shown by ProfitLambda; the content class
                // names in this branch do not match their routes, so the route class passed to the
                // builder is the reliable guide.
                ProfitLambda transactionTwoFaDisableScreen = new ProfitLambda(navController2);
                ComposableLambdaImpl ComposableLambda11 = new ComposableLambdaImpl(1713042389, true, (Function4) (scope, entry, composer, changed) -> { transactionTwoFaDisableScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap11 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder11 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TransactionTwoFactorDisableEmailCode.class), typeMap11, (Function4) ComposableLambda11);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder11.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder11);
                // TransactionTwoFactorDisableMethod is shown by ApyLambda.
                ApyLambda twoFactorMethodsScreen = new ApyLambda(navController2);
                ComposableLambdaImpl ComposableLambda12 = new ComposableLambdaImpl(730049012, true, (Function4) (scope, entry, composer, changed) -> { twoFactorMethodsScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap12 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder12 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TransactionTwoFactorDisableMethod.class), typeMap12, (Function4) ComposableLambda12);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder12.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder12);
                // TransactionTwoFactorDisableTotpCode is shown by HistoryTableLambda.
                HistoryTableLambda twoFactorIntroScreen = new HistoryTableLambda(navController2);
                ComposableLambdaImpl ComposableLambda13 = new ComposableLambdaImpl(-252944365, true, (Function4) (scope, entry, composer, changed) -> { twoFactorIntroScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap13 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder13 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TransactionTwoFactorDisableTotpCode.class), typeMap13, (Function4) ComposableLambda13);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder13.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder13);
                // The ticket list is the start destination of the nested graph added below.
                TicketRoute.List supportTickets = TicketRoute.List.INSTANCE;
                // Builds the nested support-tickets graph's contents; the 0 picks one of
                // TicketAndPaymentGraph's own variants and is kept as it is.
                TicketAndPaymentGraph ticketAndPaymentGraph = new TicketAndPaymentGraph(navController2, 0);
                Map typeMap14 = MapsKt.emptyMap();
                // Adds a nested graph whose route is AccountRoute.SupportTickets and whose start
                // is TicketRoute.List, so navigating to SupportTickets lands on the ticket list.
                // The empty deep-link list and the five null transition arguments leave the graph
                // with no links or graph-specific animations.
                NavGraphBuilderKt.navigation(navGraphBuilder2, supportTickets, Reflection.getOrCreateKotlinClass(AccountRoute.SupportTickets.class), typeMap14, CollectionsKt.emptyList(), null, null, null, null, null, ticketAndPaymentGraph);
                // SupportLiveChat is shown by PaginationLambda.
                PaginationLambda accountDetailsScreen = new PaginationLambda(navController2);
                ComposableLambdaImpl ComposableLambda14 = new ComposableLambdaImpl(-1235937742, true, (Function4) (scope, entry, composer, changed) -> { accountDetailsScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                // Reuses the empty map from the tickets graph; an empty map holds no entries, so
                // sharing it has the same effect as the fresh emptyMap() the other destinations
                // use.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder14 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.SupportLiveChat.class), typeMap14, (Function4) ComposableLambda14);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder14.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder14);
                // AccountInformation is shown by AccountFlowScreen.
                AccountFlowScreen accountFlowScreen = new AccountFlowScreen(navController2);
                ComposableLambdaImpl ComposableLambda15 = new ComposableLambdaImpl(2076036177, true, (Function4) (scope, entry, composer, changed) -> { accountFlowScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap15 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder15 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.AccountInformation.class), typeMap15, (Function4) ComposableLambda15);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder15.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder15);
                // EditAvatar is shown by DepositFlowContent with variant 1, a class that also
                // serves other variants elsewhere; keep the 1 so this route gets the same content.
                DepositFlowContent depositFlowContent = new DepositFlowContent(navController2, 1);
                ComposableLambdaImpl ComposableLambda16 = new ComposableLambdaImpl(1093042800, true, (Function4) (scope, entry, composer, changed) -> { depositFlowContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap16 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder16 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.EditAvatar.class), typeMap16, (Function4) ComposableLambda16);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder16.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder16);
                // ChangeName is shown by AccountChangeNameScreen.
                AccountChangeNameScreen accountChangeNameScreen = new AccountChangeNameScreen(navController2);
                ComposableLambdaImpl ComposableLambda17 = new ComposableLambdaImpl(110049423, true, (Function4) (scope, entry, composer, changed) -> { accountChangeNameScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap17 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder17 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeName.class), typeMap17, (Function4) ComposableLambda17);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder17.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder17);
                // ChangeEmail is shown by NewsFlowComposable with variant 1; this variant argument
                // picks the content for this route.
                NewsFlowComposable newsFlowComposable = new NewsFlowComposable(navController2, 1);
                ComposableLambdaImpl ComposableLambda18 = new ComposableLambdaImpl(-872943954, true, (Function4) (scope, entry, composer, changed) -> { newsFlowComposable.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap18 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder18 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeEmail.class), typeMap18, (Function4) ComposableLambda18);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder18.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder18);
                // ChangePhone, ChangeTimeZone, ChangeCountry and ChangeState follow, each with its
                // matching AccountChange content class.
                AccountChangePhoneContent accountChangePhoneContent = new AccountChangePhoneContent(navController2);
                ComposableLambdaImpl ComposableLambda19 = new ComposableLambdaImpl(-1855937331, true, (Function4) (scope, entry, composer, changed) -> { accountChangePhoneContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap19 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder19 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangePhone.class), typeMap19, (Function4) ComposableLambda19);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder19.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder19);
                AccountChangeTimeZoneContent accountChangeTimeZoneContent = new AccountChangeTimeZoneContent(navController2);
                ComposableLambdaImpl ComposableLambda20 = new ComposableLambdaImpl(-39823553, true, (Function4) (scope, entry, composer, changed) -> { accountChangeTimeZoneContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap20 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder20 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeTimeZone.class), typeMap20, (Function4) ComposableLambda20);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder20.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder20);
                AccountChangeCountryContent accountChangeCountryContent = new AccountChangeCountryContent(navController2);
                ComposableLambdaImpl ComposableLambda21 = new ComposableLambdaImpl(-1022816930, true, (Function4) (scope, entry, composer, changed) -> { accountChangeCountryContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap21 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder21 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeCountry.class), typeMap21, (Function4) ComposableLambda21);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder21.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder21);
                AccountChangeStateContent accountChangeStateContent = new AccountChangeStateContent(navController2);
                ComposableLambdaImpl ComposableLambda22 = new ComposableLambdaImpl(-2005810307, true, (Function4) (scope, entry, composer, changed) -> { accountChangeStateContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap22 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder22 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeState.class), typeMap22, (Function4) ComposableLambda22);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder22.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder22);
                // StatePicker is shown by AccountFlowContent with variant 0; it is registered
                // right after ChangeState as a separate destination.
                AccountFlowContent accountFlowContent = new AccountFlowContent(navController2, 0);
                ComposableLambdaImpl ComposableLambda23 = new ComposableLambdaImpl(1306163612, true, (Function4) (scope, entry, composer, changed) -> { accountFlowContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap23 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder23 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.StatePicker.class), typeMap23, (Function4) ComposableLambda23);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder23.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder23);
                // ChangeCity, ChangeAddress1 and ChangeAddress2 follow, each with its own content
                // object and key.
                AccountChangeCityScreen accountChangeCityScreen = new AccountChangeCityScreen(navController2);
                ComposableLambdaImpl ComposableLambda24 = new ComposableLambdaImpl(323170235, true, (Function4) (scope, entry, composer, changed) -> { accountChangeCityScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap24 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder24 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeCity.class), typeMap24, (Function4) ComposableLambda24);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder24.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder24);
                AccountChangeAddress1Screen accountChangeAddress1Screen = new AccountChangeAddress1Screen(navController2);
                ComposableLambdaImpl ComposableLambda25 = new ComposableLambdaImpl(-659823142, true, (Function4) (scope, entry, composer, changed) -> { accountChangeAddress1Screen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap25 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder25 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeAddress1.class), typeMap25, (Function4) ComposableLambda25);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder25.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder25);
                AccountChangeAddress2Screen accountChangeAddress2Screen = new AccountChangeAddress2Screen(navController2);
                ComposableLambdaImpl ComposableLambda26 = new ComposableLambdaImpl(-1642816519, true, (Function4) (scope, entry, composer, changed) -> { accountChangeAddress2Screen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap26 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder26 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.ChangeAddress2.class), typeMap26, (Function4) ComposableLambda26);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder26.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder26);
                // The two-factor settings and setup routes follow: TwoFactorSettings, then
                // TwoFactorQrSetup.
                AccountTwoFactorSettingsScreen accountTwoFactorSettingsScreen = new AccountTwoFactorSettingsScreen(navController2);
                ComposableLambdaImpl ComposableLambda27 = new ComposableLambdaImpl(1669157400, true, (Function4) (scope, entry, composer, changed) -> { accountTwoFactorSettingsScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap27 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder27 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TwoFactorSettings.class), typeMap27, (Function4) ComposableLambda27);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder27.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder27);
                TwoFactorSetupScreen twoFactorSetupScreen = new TwoFactorSetupScreen(navController2);
                ComposableLambdaImpl ComposableLambda28 = new ComposableLambdaImpl(686164023, true, (Function4) (scope, entry, composer, changed) -> { twoFactorSetupScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap28 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder28 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TwoFactorQrSetup.class), typeMap28, (Function4) ComposableLambda28);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder28.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder28);
                // TwoFactorEnableVerifyCode is shown by AccountFlowScreen3.
                AccountFlowScreen3 accountFlowScreen3 = new AccountFlowScreen3(navController2);
                ComposableLambdaImpl ComposableLambda29 = new ComposableLambdaImpl(-296829354, true, (Function4) (scope, entry, composer, changed) -> { accountFlowScreen3.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap29 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder29 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TwoFactorEnableVerifyCode.class), typeMap29, (Function4) ComposableLambda29);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder29.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder29);
                // TwoFactorDisableVerifyCode is shown by PendingStatusLambda, the last plain
                // destination before the two nested graphs.
                PendingStatusLambda twoFactorVerificationScreen = new PendingStatusLambda(navController2);
                ComposableLambdaImpl ComposableLambda30 = new ComposableLambdaImpl(-447847168, true, (Function4) (scope, entry, composer, changed) -> { twoFactorVerificationScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                Map typeMap30 = MapsKt.emptyMap();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder30 = new ComposeNavigatorDestinationBuilder((ComposeNavigator) navGraphProvider2.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AccountRoute.TwoFactorDisableVerifyCode.class), typeMap30, (Function4) ComposableLambda30);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    composableDestinationBuilder30.deepLink(argument);
                }
                navGraphBuilder2.destination(composableDestinationBuilder30);
                // The passkeys list is the start destination of the nested graph that follows.
                PasskeysRoute.PasskeysList passkeysDevices = PasskeysRoute.PasskeysList.INSTANCE;
                // Builds the passkeys graph's contents using variant 3 of NavGraphRegistration.
                NavGraphRegistration navGraphRegistration = new NavGraphRegistration(navController2, 3);
                Map typeMap31 = MapsKt.emptyMap();
                // Adds a nested graph routed by AccountRoute.PasskeysDevices that starts at
                // PasskeysRoute.PasskeysList, with no deep links and null transition arguments.
                NavGraphBuilderKt.navigation(navGraphBuilder2, passkeysDevices, Reflection.getOrCreateKotlinClass(AccountRoute.PasskeysDevices.class), typeMap31, CollectionsKt.emptyList(), null, null, null, null, null, navGraphRegistration);
                ChangePasswordRoute.Form changePassword = ChangePasswordRoute.Form.INSTANCE;
                // Builds the change-password graph's contents using variant 1 of
                // ChangePasswordContent.
                ChangePasswordContent changePasswordContent = new ChangePasswordContent(navController2, 1);
                // Adds a nested graph routed by AccountRoute.ChangePassword that starts at
                // ChangePasswordRoute.Form, reusing the empty map from the passkeys graph.
                NavGraphBuilderKt.navigation(navGraphBuilder2, changePassword, Reflection.getOrCreateKotlinClass(AccountRoute.ChangePassword.class), typeMap31, CollectionsKt.emptyList(), null, null, null, null, null, changePasswordContent);
                // Returned once every destination and all three nested graphs have been added to
                // the builder.
                return Unit.INSTANCE;
        }
    }
}
