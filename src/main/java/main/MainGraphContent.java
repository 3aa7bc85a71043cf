/*
 * When kind is 1, registers the signed-in graph's content on the NavGraphBuilder it is invoked
 * with. That content is plain destinations for the tabs and details, then one nested navigation
 * graph per flow, each with a start destination, a route class and a body builder. Every screen
 * object and graph builder receives the same NavHostController, so all their navigation acts on
 * one back stack. The two private helpers add a ComposeNavigator destination keyed by its route
 * class: destination takes ready composable content, and accountDestination first wraps a raw
 * four-argument lambda under a given key. Any other kind leaves the builder untouched.
 */
package main;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import app.navigation.graphs.ExchangeGraphAction;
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
import app.account.callbacks.TwoFactorSetupScreen;
import accountflow.HistoryTableLambda;
import app.account.callbacks.AccountFlowScreen3;
import app.account.callbacks.AccountTwoFactorSettingsScreen;
import accountflow.ProfitLambda;
import accountflow.PendingStatusLambda;
import app.buycrypto.screen.NavGraphRegistration;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.ChangePasswordRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PasskeysRoute;
import kotlin.collections.CollectionsKt;
import withdrawal.ChangePasswordContent;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import app.holds.navigation.HoldsFlowContent;
import app.holds.navigation.HoldDetailDestinationKt;
import app.navigation.MainRouteContentKt;
import app.products.flow.ProductsScreen;
import androidx.navigation.compose.NavGraphBuilderKt;
import app.news.navigation.NewsFlowComposableKt;
import app.news.navigation.NewsListDestination;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import app.deposit.flow.RouteRegistrar;
import app.selriro.nav.SelriRoGraphBuilder;
import com.lordavo.app.navigation.routes.SelriRoRoute;
import com.lordavo.app.navigation.routes.TelvaRoRoute;
import com.lordavo.app.navigation.routes.NewsRoute;
import androidx.navigation.compose.NavGraphBuilderKt;
import app.buycrypto.screen.NavGraphRegistration;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;
import app.buycrypto.screen.NavGraphRegistration;
import androidx.navigation.compose.NavGraphBuilderKt;
import com.lordavo.app.navigation.routes.BuyCryptoRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import withdrawal.WalletsFlowContentKt;
import app.wallet2.WalletDetailDestinationKt;
import com.lordavo.app.navigation.routes.WalletsRoute;
import notifications2.NotificationsScreenKt;
import com.lordavo.app.navigation.routes.TransactionRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;

/**
 * Builds the body of navigation<GraphRoute.Main> (kind 1), the graph every signed-in screen hangs
 * off: its start destination MainRoute.Home, the other tabs and the nested graphs of the flows,
 * each in a block of its own.
 */
public final class MainGraphContent implements Function1<NavGraphBuilder, Unit> {
   /**
    * Selects what invoke builds. Only the value 1 registers anything.
    */
   public final int kind;
   /**
    * Handed to every screen and nested graph builder below, so they all navigate within the one
    * controller that hosts this graph.
    */
   public final NavHostController navController;

   /**
    * Only stores the controller and kind. Nothing is registered until invoke runs.
    */
   public MainGraphContent(final NavHostController navController, final int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   /** Registers a composable destination for the route class with the content. */
   private static void destination(NavGraphBuilder builder, Class<?> route, Function4 content) {
      // The builder's provider must already hold a ComposeNavigator, which a Compose NavHost adds,
      // or getNavigator throws. The route class becomes the destination's type-safe route, and the
      // empty map means its arguments need no custom NavType.
      builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(route), MapsKt.emptyMap(), content));
   }

   /**
    * Screen objects created in this method are captured by their content lambdas. Every
    * composition of a destination therefore reuses the same object until the graph is built again.
    */
   @Override
   public final Unit invoke(final NavGraphBuilder builder) {
      // Kind 1 builds the whole graph. Every other value falls through to default and adds
      // nothing.
      switch(this.kind) {
      case 1: {
         // A local copy captured by the lambdas below. It is the same controller as the field.
         NavHostController navController = this.navController;
         // issue 22: the tabs Home (the start), Products and Wallets, and what they open.
         destination(builder, MainRoute.Home.class, (Function4)MainRouteContentKt.mainRouteContent(navController));
         // Created once, outside its content lambda, so the Products destination always calls this
         // one screen object.
         ProductsScreen products = new ProductsScreen(navController);
         // The wrapper forwards scope and entry as they come, but passes 0 rather than the
         // incoming changed value. Each hand-wrapped screen below repeats this pattern.
         destination(builder, MainRoute.Products.class, (Function4)new ComposableLambdaImpl(-1316426405, true, (Function4)(scope, entry, composer, changed) -> { products.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; }));
         // walletsFlowContent, like the other factories ending in Content, already returns
         // composable content. It therefore goes through destination with no new key.
         destination(builder, MainRoute.Wallets.class, (Function4)WalletsFlowContentKt.walletsFlowContent(navController));
         HoldsFlowContent holds = new HoldsFlowContent(navController);
         // Funds on hold is added at this level, next to the tabs, rather than inside one of the
         // nested flow graphs.
         destination(builder, MainRoute.FundsOnHold.class, (Function4)new ComposableLambdaImpl(-1316426407, true, (Function4)(scope, entry, composer, changed) -> { holds.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; }));
         // The wallet detail and hold detail use WalletsRoute classes but are added directly to
         // this graph, not to a wallets sub-graph.
         destination(builder, WalletsRoute.Detail.class, (Function4)WalletDetailDestinationKt.walletDetailContent(navController));
        destination(builder, WalletsRoute.HoldDetail.class, (Function4)HoldDetailDestinationKt.holdDetailContent(navController));
         // end of issue 22's block
         // Send crypto (issue 28): the SelriRo flow, built by SelriRoGraphBuilder kind 0.
         NavGraphBuilderKt.navigation(builder, SelriRoRoute.SelectCrypto.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.SelriRoFlow.class), (java.util.Map) MapsKt.emptyMap(), (java.util.List) CollectionsKt.emptyList(), null, null, null, null, null, new SelriRoGraphBuilder(this.navController, 0));
         // Receive crypto (issue 28): the TelvaRo flow, built by RouteRegistrar's default kind.
         NavGraphBuilderKt.navigation(builder, TelvaRoRoute.SelectCrypto.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.TelvaRoFlow.class), (java.util.Map) MapsKt.emptyMap(), (java.util.List) CollectionsKt.emptyList(), null, null, null, null, null, new RouteRegistrar(this.navController, 2));
         // News (issue 30, J24): navigation<GraphRoute.NewsFlow>, starting at the list. Its body is
         // what ScreenActionHandler kind 6 registers (the list, then newsComposables' article);
         // ScreenActionHandler stays out of the build, its other kinds naming classes that exist nowhere.
         NavHostController newsNav = this.navController;
         // The news body registers the list destination itself. This guarantees that
         // NewsRoute.List, the start destination the navigation call below names, exists inside
         // the news graph.
         Function1<NavGraphBuilder, Unit> newsGraph = news -> {
            // Built once per graph build and captured by the list content below.
            NewsListDestination newsList = new NewsListDestination(newsNav);
            Function4 newsListContent = (scope, entry, composer, changed) -> { newsList.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
            // The same construction accountDestination performs, written out in place with its own
            // key.
            news.destination(new ComposeNavigatorDestinationBuilder(news.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(NewsRoute.List.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(1540301851, true, newsListContent)));
            // Called on the nested builder news, not on builder, so these destinations land inside
            // the news graph rather than beside it.
            NewsFlowComposableKt.newsComposables(news, newsNav);
            return Unit.INSTANCE;
         };
         // Every nested graph here has the same shape. It takes a start destination object, the
         // graph's route class, an empty type map, no deep links of its own, and null enter, exit,
         // pop-enter, pop-exit and size transitions left unset. Last comes the body builder that
         // registers its destinations. Navigating to the route class opens the start destination,
         // which the body must register.
         NavGraphBuilderKt.navigation(builder, NewsRoute.List.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.NewsFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, newsGraph);
         // Exchange (issue 29, J22): the exchange graph, whose screens ExchangeGraphAction kind 1 registers.
         NavGraphBuilderKt.navigation(builder, ExchangeRoute.ExchangeCreate.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.ExchangeFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new ExchangeGraphAction(this.navController, 1));
         // Savings (issue 29, J23): navigation<GraphRoute.SavingsFlow>, starting at the overview, its screens from SavingsFlowGraph.
         NavGraphBuilderKt.navigation(builder, com.lordavo.app.navigation.routes.SavingsFlowRoute.SavingsReward.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.SavingsFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new savings.ui.SavingsFlowGraph(this.navController));
         // Withdraw cash (issue 26): navigation<GraphRoute.WithdrawCashFlow>, its screens from NavGraphRegistration kind 2
         NavGraphBuilderKt.navigation(builder, WithdrawCashRoute.WithdrawCreate.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.WithdrawCashFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new NavGraphRegistration(this.navController, 2));
         // Deposit (issue 26, J16): navigation<GraphRoute.DepositFlow>, its screens from RouteRegistrar kind 0
         NavGraphBuilderKt.navigation(builder, com.lordavo.app.navigation.routes.DepositRoute.DepositCreate.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.DepositFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new app.deposit.flow.RouteRegistrar(this.navController, 0));
         // Account and settings (issue 23): navigation<GraphRoute.AccountFlow>, starting at AccountHome. Its
         // body is AccountSellRouteRegistrar's default kind; until that class compiles (its other kinds and
         // some of its destinations come with other parts), the destinations whose screens are in the build
         // are registered here, with the keys the registrar gives them.
         NavHostController accountNav = this.navController;
         // In the account body, each screen object is created once and wrapped under a key of its
         // own. AccountHome, the start that the navigation call after this lambda names, is
         // registered first.
         Function1<NavGraphBuilder, Unit> accountGraph = account -> {
            AccountFlowScreen2 home = new AccountFlowScreen2(accountNav);
            // Every call in this body passes the nested builder account, so each destination
            // belongs to the account graph and not to the outer one.
            accountDestination(account, AccountRoute.AccountHome.class, 1209082028, (scope, entry, composer, changed) -> { home.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountFlowScreen information = new AccountFlowScreen(accountNav);
            accountDestination(account, AccountRoute.AccountInformation.class, 2076036177, (scope, entry, composer, changed) -> { information.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            // The profile picture (issue 23, J28): the registrar's DepositFlowContent kind 1, in source form.
            accountDestination(account, AccountRoute.EditAvatar.class, 1093042800, (scope, entry, composer, changed) -> { app.deposit.flow.EditAvatarRouteContentKt.EditAvatarRouteContent(accountNav, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeNameScreen name = new AccountChangeNameScreen(accountNav);
            accountDestination(account, AccountRoute.ChangeName.class, 110049423, (scope, entry, composer, changed) -> { name.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangePhoneContent phone = new AccountChangePhoneContent(accountNav);
            accountDestination(account, AccountRoute.ChangePhone.class, -1855937331, (scope, entry, composer, changed) -> { phone.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeCountryContent country = new AccountChangeCountryContent(accountNav);
            accountDestination(account, AccountRoute.ChangeCountry.class, -1022816930, (scope, entry, composer, changed) -> { country.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeTimeZoneContent timeZone = new AccountChangeTimeZoneContent(accountNav);
            accountDestination(account, AccountRoute.ChangeTimeZone.class, -39823553, (scope, entry, composer, changed) -> { timeZone.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeStateContent state = new AccountChangeStateContent(accountNav);
            accountDestination(account, AccountRoute.ChangeState.class, -2005810307, (scope, entry, composer, changed) -> { state.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            // AccountFlowContent takes a kind as well. Kind 0 is what fills the StatePicker route
            // here.
            AccountFlowContent statePicker = new AccountFlowContent(accountNav, 0);
            accountDestination(account, AccountRoute.StatePicker.class, 1306163612, (scope, entry, composer, changed) -> { statePicker.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeCityScreen city = new AccountChangeCityScreen(accountNav);
            accountDestination(account, AccountRoute.ChangeCity.class, 323170235, (scope, entry, composer, changed) -> { city.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeAddress1Screen address1 = new AccountChangeAddress1Screen(accountNav);
            accountDestination(account, AccountRoute.ChangeAddress1.class, -659823142, (scope, entry, composer, changed) -> { address1.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountChangeAddress2Screen address2 = new AccountChangeAddress2Screen(accountNav);
            accountDestination(account, AccountRoute.ChangeAddress2.class, -1642816519, (scope, entry, composer, changed) -> { address2.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            TwoFactorSetupScreen qrSetup = new TwoFactorSetupScreen(accountNav);
            accountDestination(account, AccountRoute.TwoFactorQrSetup.class, 686164023, (scope, entry, composer, changed) -> { qrSetup.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountTwoFactorSettingsScreen twoFactorSettings = new AccountTwoFactorSettingsScreen(accountNav);
            accountDestination(account, AccountRoute.TwoFactorSettings.class, 1669157400, (scope, entry, composer, changed) -> { twoFactorSettings.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            AccountFlowScreen3 enableVerifyCode = new AccountFlowScreen3(accountNav);
            accountDestination(account, AccountRoute.TwoFactorEnableVerifyCode.class, -296829354, (scope, entry, composer, changed) -> { enableVerifyCode.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            PendingStatusLambda disableVerifyCode = new PendingStatusLambda(accountNav);
            accountDestination(account, AccountRoute.TwoFactorDisableVerifyCode.class, -447847168, (scope, entry, composer, changed) -> { disableVerifyCode.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            ProfitLambda transactionTwoFaDisableScreen = new ProfitLambda(accountNav);
            accountDestination(account, AccountRoute.TransactionTwoFactorDisableEmailCode.class, 1713042389, (scope, entry, composer, changed) -> { transactionTwoFaDisableScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            HistoryTableLambda twoFactorIntroScreen = new HistoryTableLambda(accountNav);
            accountDestination(account, AccountRoute.TransactionTwoFactorDisableTotpCode.class, -252944365, (scope, entry, composer, changed) -> { twoFactorIntroScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            // This graph is nested inside the account graph under the route
            // AccountRoute.PasskeysDevices. Navigating to that route opens PasskeysList, which
            // NavGraphRegistration kind 3 has to register.
            NavGraphBuilderKt.navigation(account, PasskeysRoute.PasskeysList.INSTANCE, Reflection.getOrCreateKotlinClass(AccountRoute.PasskeysDevices.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new NavGraphRegistration(accountNav, 3));
            // Likewise, AccountRoute.ChangePassword is a nested graph that starts at the password
            // form, with its destinations supplied by ChangePasswordContent kind 1.
            NavGraphBuilderKt.navigation(account, ChangePasswordRoute.Form.INSTANCE, Reflection.getOrCreateKotlinClass(AccountRoute.ChangePassword.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new ChangePasswordContent(accountNav, 1));
            // Live chat (issue 23, J27): AccountRoute.SupportLiveChat, filled by PaginationLambda with the registrar's key.
            accountflow.PaginationLambda liveChat = new accountflow.PaginationLambda(accountNav);
            // The live chat screen object is built just before registration, like the other
            // account screens, and captured by its wrapper.
            accountDestination(account, AccountRoute.SupportLiveChat.class, -1235937742, (scope, entry, composer, changed) -> { liveChat.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            return Unit.INSTANCE;
         };
         // Attached to builder, so the account flow is a child of this graph. The passkeys and
         // password graphs in its body sit one level deeper and are reached by their own route
         // classes.
         NavGraphBuilderKt.navigation(builder, AccountRoute.AccountHome.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.AccountFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, accountGraph);
         // Notifications inbox (issue 25, J14): also where a tapped push notification lands
         NavHostController notificationsNav = this.navController;
         // The inbox's back action pops one entry from the shared controller, returning to
         // whatever screen lies below it. The Boolean from popBackStack is not used.
         Function4 notificationsContent = (scope, entry, composer, changed) -> { NotificationsScreenKt.NotificationsScreen(() -> { notificationsNav.popBackStack(); return Unit.INSTANCE; }, null, (Composer)composer, 0, 2); return Unit.INSTANCE; };
         // Registered as a plain destination of this graph rather than as a nested graph, so
         // MainRoute.Notifications is itself the screen.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(MainRoute.Notifications.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1087413606, true, notificationsContent)));
         // Transactions (issue 25, J15): navigation<GraphRoute.TransactionsFlow>, built by SelriRoGraphBuilder kind 1.
         NavGraphBuilderKt.navigation(builder, TransactionRoute.Transactions.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.TransactionsFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new SelriRoGraphBuilder(this.navController, 1));
         // Payment requests (issue 30, J25): navigation<GraphRoute.PaymentRequestFlow>, starting at the list, built by TicketAndPaymentGraph's default kind.
         NavGraphBuilderKt.navigation(builder, com.lordavo.app.navigation.routes.PaymentRequestRoute.List.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.PaymentRequestFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new app.navigation.graphs.TicketAndPaymentGraph(this.navController, 1));
         // Support tickets (issue 30, J26): navigation<AccountRoute.SupportTickets>, starting at the list, built by TicketAndPaymentGraph kind 0.
         NavGraphBuilderKt.navigation(builder, com.lordavo.app.navigation.routes.TicketRoute.List.INSTANCE, Reflection.getOrCreateKotlinClass(AccountRoute.SupportTickets.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new app.navigation.graphs.TicketAndPaymentGraph(this.navController, 0));
         // Buy crypto (issue 27): the BuyCryptoFlow graph, built by NavGraphRegistration kind 0.
         NavGraphBuilderKt.navigation(builder, BuyCryptoRoute.Form.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.BuyCryptoFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, new NavGraphRegistration(navController, 0));
         // Sell crypto (issue 27, J19): navigation<GraphRoute.AlraRexFlow>, starting at the form, with the destinations and
         // keys AccountSellRouteRegistrar kind 0 gives them (that class stays out until its account kind compiles).
         NavHostController sellNav = this.navController;
         // In the sell body, four screen objects are built before any registration, then nine
         // destinations are added. They include Form, the start that the navigation call below
         // names.
         Function1<NavGraphBuilder, Unit> sellGraph = sell -> {
            app.navigation.actions.AlraRexFlowContent receiveAccount = new app.navigation.actions.AlraRexFlowContent(sellNav);
            app.navigation.actions.AlraRexSheetRoute twoFactorMethod = new app.navigation.actions.AlraRexSheetRoute(sellNav);
            app.navigation.actions.AlraRexFlowContent2 emailVerification = new app.navigation.actions.AlraRexFlowContent2(sellNav);
            app.navigation.actions.AlraRexFlowContent3 twoFactor = new app.navigation.actions.AlraRexFlowContent3(sellNav);
            // Form, Complete, SelectCrypto and SelectNetwork call composable functions directly
            // with sellNav. The other keyed destinations invoke the screen objects built above.
            accountDestination(sell, AlraRexRoute.Form.class, 1705830440, (scope, entry, composer, changed) -> { app.navigation.actions.AlraRexScreenContentKt.AlraRexScreenContent((androidx.compose.animation.AnimatedVisibilityScope)scope, sellNav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            accountDestination(sell, AlraRexRoute.ReceiveAccount.class, -1446800609, (scope, entry, composer, changed) -> { receiveAccount.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            // Confirm's content comes ready from the AlraRexRoute factory, so it goes through
            // destination with no key of its own.
            destination(sell, AlraRexRoute.Confirm.class, (Function4)app.navigation.actions.AlraRexRouteKt.AlraRexRoute(sellNav));
            accountDestination(sell, AlraRexRoute.SellTwoFactorMethod.class, -543880031, (scope, entry, composer, changed) -> { twoFactorMethod.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            accountDestination(sell, AlraRexRoute.SellEmailVerification.class, 2055063906, (scope, entry, composer, changed) -> { emailVerification.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            accountDestination(sell, AlraRexRoute.SellTwoFactor.class, 359040547, (scope, entry, composer, changed) -> { twoFactor.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            // Complete receives the back stack entry but not the animated scope.
            accountDestination(sell, AlraRexRoute.Complete.class, -1336982812, (scope, entry, composer, changed) -> { app.navigation.actions.AlraRexConfirmContentKt.AlraRexConfirmContent(sellNav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            accountDestination(sell, AlraRexRoute.SelectCrypto.class, 1261961125, (scope, entry, composer, changed) -> { app.navigation.actions.AlraRexScreenDestinationKt.AlraRexScreenDestination((AnimatedContentScope)scope, sellNav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            accountDestination(sell, AlraRexRoute.SelectNetwork.class, -434062234, (scope, entry, composer, changed) -> { app.navigation.actions.AlraRexListDestinationKt.AlraRexListDestination((AnimatedContentScope)scope, sellNav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
            return Unit.INSTANCE;
         };
         // The sell flow's route class is GraphRoute.AlraRexFlow, and its start is the Form
         // destination registered first in sellGraph.
         NavGraphBuilderKt.navigation(builder, AlraRexRoute.Form.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.AlraRexFlow.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, sellGraph);
         return Unit.INSTANCE;
      }
      // Any kind other than 1 returns without touching the builder, so this object then
      // contributes no destinations.
      default:
         return Unit.INSTANCE;
      }
   }

   /** One composable destination of the account graph (issue 23). */
   private static void accountDestination(NavGraphBuilder graph, Class<?> route, int key, Function4 content) {
      // Unlike destination, this wraps the raw lambda in a tracked ComposableLambdaImpl under the
      // given key. Callers can then pass plain lambdas, each with a key of its own.
      graph.destination(new ComposeNavigatorDestinationBuilder(graph.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(route), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(key, true, content)));
   }
}
