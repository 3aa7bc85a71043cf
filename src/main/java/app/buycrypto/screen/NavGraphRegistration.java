/*
 * Registers composable destinations for the BuyCryptoRoute, WithdrawCashRoute, PasskeysRoute and
 * AuthRoute classes, and performs two small navigation actions, all through one Function1 whose
 * behaviour is fixed by classId. Cases 0, 2, 3 and 4 take a NavGraphBuilder and, for each route
 * class, wrap a screen object or function into a ComposableLambdaImpl, build a
 * ComposeNavigatorDestinationBuilder and add it to the graph. Every screen built this way receives
 * the one NavHostController held by the instance, so all of them navigate the same back stack.
 * Case 1 takes a chosen Currency, stores its code in the previous back-stack entry's saved state
 * and pops the current entry. Any other classId treats its argument as a String and navigates to a
 * receipt route built from it.
 */
package app.buycrypto.screen;

import app.auth.navigation.SignInScreenContent;
import app.feature.withdrawcash.CountryPickerScreen;
import app.feature.withdrawcash.WithdrawCashConfirmScreen;
import app.feature.withdrawcash.WithdrawCashEmailScreen;
import app.feature.withdrawcash.WithdrawCashFlowContentKt;
import app.feature.withdrawcash.WithdrawCashFlowDestinationKt;
import app.feature.withdrawcash.WithdrawCashScreen;
import app.feature.withdrawcash.WithdrawCashScreenContent;
import app.feature.withdrawcash.WithdrawCashTotpScreen;
import app.feature.withdrawcash.WithdrawReceiptScreen;
import app.feature.withdrawcash.WithdrawalCatalogPickerDestinationKt;
import app.feature.withdrawcash.WithdrawalSettingsScreen;
import app.login.navigation.SecurityVerificationScreenKt;
import app.login.navigation.SignInRouteContent;
import app.login.navigation.SignInScreenKt;
import app.login.navigation.TwoFactorSetupRequiredContent;
import app.login.navigation.VerificationRouteContent;
import app.passkey.flow.PasskeysDevicesScreenKt;
import app.passkey.flow.PasskeysScreen;
import app.passkey.flow.PasskeysVerifyScreenKt;
import app.screens.NavGraphActions;
import currency.Currency;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import verifykyc.navigation.AuthSignUpFlowContent;

import androidx.lifecycle.SavedStateHandle;


import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.BuyCryptoRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PasskeysRoute;
import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Each instance has one fixed behaviour: invoke switches on the final classId on every call, so
 * one object always runs the same branch. Every branch returns Unit.INSTANCE, and all of its work
 * is done as side effects on the graph builder or the controller.
 */
public final class NavGraphRegistration implements Function1<Object, Unit> {
    // selects which of the bodies in invoke runs
    public final int classId;
    /**
     * Shared by every screen built in the registration branches, so all of those screens drive
     * this same controller. Case 1 and the default branch use it as a plain NavController.
     */
    public final NavHostController host;

    /**
     * Neither argument is checked. A null controller is only passed on, not dereferenced, by the
     * registration branches. Case 1 dereferences it at once, and the default branch navigates with
     * it.
     */
    public NavGraphRegistration(NavHostController navController, int i10) {
        // Both fields are final and set only here, so neither the branch nor the controller can
        // change after construction.
        this.classId = i10;
        this.host = navController;
    }

    /**
     * obj is cast in each branch without an instanceof check. Cases 0, 2, 3 and 4 need a
     * NavGraphBuilder, case 1 needs a Currency, and the default branch needs a String. A value of
     * the wrong type throws ClassCastException at the cast, before any destination is added or any
     * navigation happens.
     */
    @Override
    public final Unit invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Case 0 adds eight BuyCryptoRoute destinations in this order: Form, Confirm,
                // BuyTwoFactorMethod, BuyEmailVerification, BuyTwoFactor, CheckoutWeb, Complete
                // and SelectReceiveCurrency. A null builder fails with NullPointerException at the
                // first getProvider() call.
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                // The controller is copied into a local so the lambdas below can capture it. Every
                // screen in this branch receives this same reference.
                NavHostController navController = this.host;
                // The screen object is created once per invoke call, outside the lambda. The
                // lambda captures it and reuses this one instance each time the destination is
                // composed.
                BuyCryptoRouteContent buyCryptoRouteContent = new BuyCryptoRouteContent(navController);
                // Adapts the screen to the four-argument shape that
                // ComposeNavigatorDestinationBuilder expects. It casts the scope, entry and
                // composer, calls the screen, and passes 0 as the last argument. The incoming
                // changed argument is not read.
                Function4 buyCryptoRouteContentLambda = (scope, entry, composer, changed) -> { buyCryptoRouteContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                // Wraps the lambda in ComposableLambdaImpl with a fixed int key and tracked set to
                // true. Each destination in this class passes a different key, so a copied block
                // needs its own value.
                ComposableLambdaImpl lambda = new ComposableLambdaImpl(169056402, true, buyCryptoRouteContentLambda);
                // With an empty type map, the route class's properties are mapped only by the
                // library's built-in NavTypes. A route that holds a property of a custom type
                // would need a KType-to-NavType entry here.
                Map typeMap = MapsKt.emptyMap();
                List emptyList = CollectionsKt.emptyList();
                // The destination is identified by the route's Kotlin class, not by a string. The
                // navigator comes from the builder's provider under ComposeNavigator, and
                // every destination in this class uses that same key.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.Form.class), typeMap, (Function4)lambda);
                // With an empty list this loop never runs. To give a route arguments, put
                // NavDeepLink entries in the list above; each one is added to the builder before
                // the destination is registered.
                Iterator it = emptyList.iterator();
                while (it.hasNext()) {
                    composableDestinationBuilder.deepLink((NavDeepLink) it.next());
                }
                // The destination joins the graph only at this call. Building the destination
                // builder without this line would register nothing for BuyCryptoRoute.Form.
                navGraphBuilder.destination(composableDestinationBuilder);
                // BuyCryptoFlowContent is a plain function rather than a screen object. It takes
                // the controller and the entry directly, followed by two zero ints, and the
                // AnimatedContentScope is dropped.
                Function4 buyCryptoFlowContent = (scope, entry, composer, changed) -> { BuyCryptoFlowContentKt.BuyCryptoFlowContent(navController, (NavBackStackEntry) entry, (Composer) composer, 0, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(-116217605, true, buyCryptoFlowContent);
                Map typeMap2 = MapsKt.emptyMap();
                List emptyList2 = CollectionsKt.emptyList();
                // The route class alone decides where content appears: BuyCryptoRoute.Confirm is
                // drawn by BuyCryptoFlowContent.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder2 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.Confirm.class), typeMap2, (Function4)lambda2);
                Iterator it2 = emptyList2.iterator();
                while (it2.hasNext()) {
                    composableDestinationBuilder2.deepLink((NavDeepLink) it2.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder2);
                // VerifyEmailAndTotpDestination is bound to BuyCryptoRoute.BuyTwoFactorMethod.
                // Like the other screen objects, it is built once and holds the shared controller.
                VerifyEmailAndTotpDestination verifyEmailAndTotpDestination = new VerifyEmailAndTotpDestination(navController);
                Function4 verifyEmailAndTotpLambda = (scope, entry, composer, changed) -> { verifyEmailAndTotpDestination.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(645663706, true, verifyEmailAndTotpLambda);
                Map typeMap3 = MapsKt.emptyMap();
                List emptyList3 = CollectionsKt.emptyList();
                // Navigating with a BuyTwoFactorMethod instance resolves to this destination,
                // because it is looked up by the Kotlin class of the route.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder3 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.BuyTwoFactorMethod.class), typeMap3, (Function4)lambda3);
                Iterator it3 = emptyList3.iterator();
                while (it3.hasNext()) {
                    composableDestinationBuilder3.deepLink((NavDeepLink) it3.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder3);
                // EmailCodeDestination is bound to BuyCryptoRoute.BuyEmailVerification.
                EmailCodeDestination emailCodeDestination = new EmailCodeDestination(navController);
                Function4 emailCodeLambda = (scope, entry, composer, changed) -> { emailCodeDestination.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda4 = new ComposableLambdaImpl(1407545017, true, emailCodeLambda);
                Map typeMap4 = MapsKt.emptyMap();
                List emptyList4 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder4 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.BuyEmailVerification.class), typeMap4, (Function4)lambda4);
                Iterator it4 = emptyList4.iterator();
                while (it4.hasNext()) {
                    composableDestinationBuilder4.deepLink((NavDeepLink) it4.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder4);
                // TotpCodeDestination is bound to BuyCryptoRoute.BuyTwoFactor, a different route
                // class from BuyTwoFactorMethod, which is registered above.
                TotpCodeDestination totpCodeDestination = new TotpCodeDestination(navController);
                Function4 totpCodeLambda = (scope, entry, composer, changed) -> { totpCodeDestination.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda5 = new ComposableLambdaImpl(-2125540968, true, totpCodeLambda);
                Map typeMap5 = MapsKt.emptyMap();
                List emptyList5 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder5 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.BuyTwoFactor.class), typeMap5, (Function4)lambda5);
                Iterator it5 = emptyList5.iterator();
                while (it5.hasNext()) {
                    composableDestinationBuilder5.deepLink((NavDeepLink) it5.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder5);
                // BuyCryptoNavContent is the only screen in this branch whose constructor takes a
                // leading int, here 0, before the controller. What that int selects is decided
                // inside that class.
                BuyCryptoNavContent buyCryptoNavContent = new BuyCryptoNavContent(0, navController);
                Function4 buyCryptoNavContentLambda = (scope, entry, composer, changed) -> { buyCryptoNavContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda6 = new ComposableLambdaImpl(-1363659657, true, buyCryptoNavContentLambda);
                Map typeMap6 = MapsKt.emptyMap();
                List emptyList6 = CollectionsKt.emptyList();
                // This registers BuyCryptoRoute.CheckoutWeb, drawn by BuyCryptoNavContent.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder6 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.CheckoutWeb.class), typeMap6, (Function4)lambda6);
                Iterator it6 = emptyList6.iterator();
                while (it6.hasNext()) {
                    composableDestinationBuilder6.deepLink((NavDeepLink) it6.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder6);
                // BuyCryptoDialogContent is bound to BuyCryptoRoute.Complete, yet it is registered
                // through the same ComposeNavigator as the rest, so it is added as an ordinary
                // composable destination.
                BuyCryptoDialogContent buyCryptoDialogContent = new BuyCryptoDialogContent(navController);
                Function4 buyCryptoDialogContentLambda = (scope, entry, composer, changed) -> { buyCryptoDialogContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda7 = new ComposableLambdaImpl(-601778346, true, buyCryptoDialogContentLambda);
                Map typeMap7 = MapsKt.emptyMap();
                List emptyList7 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder7 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.Complete.class), typeMap7, (Function4)lambda7);
                Iterator it7 = emptyList7.iterator();
                while (it7.hasNext()) {
                    composableDestinationBuilder7.deepLink((NavDeepLink) it7.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder7);
                // BuyCryptoSheetContent is bound to BuyCryptoRoute.SelectReceiveCurrency, and it
                // is also registered as an ordinary composable destination.
                BuyCryptoSheetContent buyCryptoSheetContent = new BuyCryptoSheetContent(navController);
                Function4 buyCryptoSheetContentLambda = (scope, entry, composer, changed) -> { buyCryptoSheetContent.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda8 = new ComposableLambdaImpl(160102965, true, buyCryptoSheetContentLambda);
                Map typeMap8 = MapsKt.emptyMap();
                List emptyList8 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder8 = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(BuyCryptoRoute.SelectReceiveCurrency.class), typeMap8, (Function4)lambda8);
                Iterator it8 = emptyList8.iterator();
                while (it8.hasNext()) {
                    composableDestinationBuilder8.deepLink((NavDeepLink) it8.next());
                }
                navGraphBuilder.destination(composableDestinationBuilder8);
                // The branch returns only after all eight destinations are added. An exception
                // part way through leaves the earlier destinations already added to the builder.
                return Unit.INSTANCE;
            case 1:
                // Case 1 is a result callback. obj must be a Currency, and getCode() is read only
                // when there is a previous entry with a handle to write to.
                Currency currency = (Currency) obj;
                // Only NavController methods are used here, so the host is held under that wider
                // type.
                NavController navigationHelper = this.host;
                // The entry is read before popBackStack() runs, so the code is attached to the entry
                // below the picker, which becomes current once the picker is popped.
                NavBackStackEntry currentEntry = navigationHelper.getPreviousBackStackEntry();
                // If there is no previous entry, or the entry has no saved-state handle, the code
                // is silently dropped. popBackStack() is still called below in both cases.
                if (currentEntry != null) {
                    SavedStateHandle savedStateHandle = currentEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        // The code string, not the Currency object, is stored under the key
                        // "selected_currency". The screen that reads the result must use this
                        // exact key and expect the code string. Writing again overwrites any value
                        // stored before.
                        savedStateHandle.set("selected_currency", currency.getCode());
                    }
                }
                // This call must stay after the write above. Calling it first would make
                // getPreviousBackStackEntry() be read after popBackStack() has already run.
                navigationHelper.popBackStack();
                // The branch returns after the pop whether or not a value was stored.
                return Unit.INSTANCE;
            case 2:
                // Case 2 adds eleven WithdrawCashRoute destinations in this order: WithdrawCreate,
                // WithdrawConfirm, WithdrawTwoFactorMethod, WithdrawEmailVerification,
                // WithdrawTwoFactor, WithdrawComplete, WithdrawReceipt, WithdrawalSettings,
                // WithdrawalCatalogPicker, WithdrawalMethodEditor and SelectCountry.
                NavGraphBuilder navGraphBuilder2 = (NavGraphBuilder) obj;
                NavHostController navController2 = this.host;
                // WithdrawCashScreenContent is bound to WithdrawCashRoute.WithdrawCreate. It is
                // built once per invoke call and shared by every composition of that destination.
                WithdrawCashScreenContent withdrawCashScreenContentScreen = new WithdrawCashScreenContent(navController2);
                Function4 withdrawCashScreenContent = (scope, entry, composer, changed) -> { withdrawCashScreenContentScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda9 = new ComposableLambdaImpl(-53130454, true, withdrawCashScreenContent);
                Map typeMap9 = MapsKt.emptyMap();
                List emptyList9 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder9 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawCreate.class), typeMap9, (Function4)lambda9);
                Iterator it9 = emptyList9.iterator();
                while (it9.hasNext()) {
                    composableDestinationBuilder9.deepLink((NavDeepLink) it9.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder9);
                // The route class decides placement regardless of the screen's name:
                // WithdrawCashRoute.WithdrawConfirm is drawn by WithdrawCashEmailScreen.
                WithdrawCashEmailScreen withdrawCashEmailScreenScreen = new WithdrawCashEmailScreen(navController2);
                Function4 withdrawCashEmailScreen = (scope, entry, composer, changed) -> { withdrawCashEmailScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda10 = new ComposableLambdaImpl(1172807905, true, withdrawCashEmailScreen);
                Map typeMap10 = MapsKt.emptyMap();
                List emptyList10 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder10 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawConfirm.class), typeMap10, (Function4)lambda10);
                Iterator it10 = emptyList10.iterator();
                while (it10.hasNext()) {
                    composableDestinationBuilder10.deepLink((NavDeepLink) it10.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder10);
                // WithdrawCashConfirmScreen is bound to WithdrawCashRoute.WithdrawTwoFactorMethod.
                WithdrawCashConfirmScreen withdrawCashConfirmScreenScreen = new WithdrawCashConfirmScreen(navController2);
                Function4 withdrawCashConfirmScreen = (scope, entry, composer, changed) -> { withdrawCashConfirmScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda11 = new ComposableLambdaImpl(132516066, true, withdrawCashConfirmScreen);
                Map typeMap11 = MapsKt.emptyMap();
                List emptyList11 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder11 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawTwoFactorMethod.class), typeMap11, (Function4)lambda11);
                Iterator it11 = emptyList11.iterator();
                while (it11.hasNext()) {
                    composableDestinationBuilder11.deepLink((NavDeepLink) it11.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder11);
                // WithdrawCashScreen is bound to WithdrawCashRoute.WithdrawEmailVerification.
                WithdrawCashScreen withdrawCashScreenScreen = new WithdrawCashScreen(navController2);
                Function4 withdrawCashScreen = (scope, entry, composer, changed) -> { withdrawCashScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda12 = new ComposableLambdaImpl(-907775773, true, withdrawCashScreen);
                Map typeMap12 = MapsKt.emptyMap();
                List emptyList12 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder12 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawEmailVerification.class), typeMap12, (Function4)lambda12);
                Iterator it12 = emptyList12.iterator();
                while (it12.hasNext()) {
                    composableDestinationBuilder12.deepLink((NavDeepLink) it12.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder12);
                // WithdrawCashTotpScreen is bound to WithdrawCashRoute.WithdrawTwoFactor.
                WithdrawCashTotpScreen withdrawCashTotpScreenScreen = new WithdrawCashTotpScreen(navController2);
                Function4 withdrawCashTotpScreen = (scope, entry, composer, changed) -> { withdrawCashTotpScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda13 = new ComposableLambdaImpl(-1948067612, true, withdrawCashTotpScreen);
                Map typeMap13 = MapsKt.emptyMap();
                List emptyList13 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder13 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawTwoFactor.class), typeMap13, (Function4)lambda13);
                Iterator it13 = emptyList13.iterator();
                while (it13.hasNext()) {
                    composableDestinationBuilder13.deepLink((NavDeepLink) it13.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder13);
                // WithdrawCashFlowContent is a plain function that takes the controller, the
                // entry, the composer and 0. The AnimatedContentScope is not passed to it. It
                // draws WithdrawCashRoute.WithdrawComplete.
                Function4 withdrawCashFlowContent = (scope, entry, composer, changed) -> { WithdrawCashFlowContentKt.WithdrawCashFlowContent(navController2, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda14 = new ComposableLambdaImpl(1306607845, true, withdrawCashFlowContent);
                Map typeMap14 = MapsKt.emptyMap();
                List emptyList14 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder14 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawComplete.class), typeMap14, (Function4)lambda14);
                Iterator it14 = emptyList14.iterator();
                while (it14.hasNext()) {
                    composableDestinationBuilder14.deepLink((NavDeepLink) it14.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder14);
                // WithdrawReceiptScreen is bound to WithdrawCashRoute.WithdrawReceipt.
                WithdrawReceiptScreen withdrawReceiptScreenScreen = new WithdrawReceiptScreen(navController2);
                Function4 withdrawReceiptScreen = (scope, entry, composer, changed) -> { withdrawReceiptScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda15 = new ComposableLambdaImpl(266316006, true, withdrawReceiptScreen);
                Map typeMap15 = MapsKt.emptyMap();
                List emptyList15 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder15 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawReceipt.class), typeMap15, (Function4)lambda15);
                Iterator it15 = emptyList15.iterator();
                while (it15.hasNext()) {
                    composableDestinationBuilder15.deepLink((NavDeepLink) it15.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder15);
                // Unlike WithdrawCashFlowContent, this function receives the AnimatedContentScope
                // as its first argument, followed by the controller and the entry. It draws
                // WithdrawCashRoute.WithdrawalSettings.
                Function4 withdrawCashFlowDestination = (scope, entry, composer, changed) -> { WithdrawCashFlowDestinationKt.WithdrawCashFlowDestination((AnimatedContentScope) scope, navController2, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda16 = new ComposableLambdaImpl(-773975833, true, withdrawCashFlowDestination);
                Map typeMap16 = MapsKt.emptyMap();
                List emptyList16 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder16 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawalSettings.class), typeMap16, (Function4)lambda16);
                Iterator it16 = emptyList16.iterator();
                while (it16.hasNext()) {
                    composableDestinationBuilder16.deepLink((NavDeepLink) it16.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder16);
                // WithdrawalCatalogPickerDestination has the same argument order, with the scope
                // first, and draws WithdrawCashRoute.WithdrawalCatalogPicker.
                Function4 withdrawalCatalogPickerDestination = (scope, entry, composer, changed) -> { WithdrawalCatalogPickerDestinationKt.WithdrawalCatalogPickerDestination((AnimatedContentScope) scope, navController2, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda17 = new ComposableLambdaImpl(-1814267672, true, withdrawalCatalogPickerDestination);
                Map typeMap17 = MapsKt.emptyMap();
                List emptyList17 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder17 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawalCatalogPicker.class), typeMap17, (Function4)lambda17);
                Iterator it17 = emptyList17.iterator();
                while (it17.hasNext()) {
                    composableDestinationBuilder17.deepLink((NavDeepLink) it17.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder17);
                // WithdrawalSettingsScreen is bound to WithdrawCashRoute.WithdrawalMethodEditor,
                // not to WithdrawalSettings, which is registered above with a different function.
                WithdrawalSettingsScreen withdrawalSettingsScreenScreen = new WithdrawalSettingsScreen(navController2);
                Function4 withdrawalSettingsScreen = (scope, entry, composer, changed) -> { withdrawalSettingsScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda18 = new ComposableLambdaImpl(1440407785, true, withdrawalSettingsScreen);
                Map typeMap18 = MapsKt.emptyMap();
                List emptyList18 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder18 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.WithdrawalMethodEditor.class), typeMap18, (Function4)lambda18);
                Iterator it18 = emptyList18.iterator();
                while (it18.hasNext()) {
                    composableDestinationBuilder18.deepLink((NavDeepLink) it18.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder18);
                // CountryPickerScreen is bound to WithdrawCashRoute.SelectCountry, the last
                // destination in this branch.
                CountryPickerScreen countryPickerScreenScreen = new CountryPickerScreen(navController2);
                Function4 countryPickerScreen = (scope, entry, composer, changed) -> { countryPickerScreenScreen.invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda19 = new ComposableLambdaImpl(-487211977, true, countryPickerScreen);
                Map typeMap19 = MapsKt.emptyMap();
                List emptyList19 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder19 = new ComposeNavigatorDestinationBuilder(navGraphBuilder2.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WithdrawCashRoute.SelectCountry.class), typeMap19, (Function4)lambda19);
                Iterator it19 = emptyList19.iterator();
                while (it19.hasNext()) {
                    composableDestinationBuilder19.deepLink((NavDeepLink) it19.next());
                }
                navGraphBuilder2.destination(composableDestinationBuilder19);
                // As in case 0, the branch returns only after all eleven destinations are added to
                // the builder.
                return Unit.INSTANCE;
            case 3:
                // Case 3 adds three PasskeysRoute destinations: PasskeysList, VerifyCodes and
                // CreatePasskey.
                NavGraphBuilder navGraphBuilder3 = (NavGraphBuilder) obj;
                NavHostController navController3 = this.host;
                // PasskeysDevicesScreen is a plain function that takes the controller, the entry
                // and the composer. The scope is dropped. It draws PasskeysRoute.PasskeysList.
                Function4 passkeysDevicesScreen = (scope, entry, composer, changed) -> { PasskeysDevicesScreenKt.PasskeysDevicesScreen(navController3, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda21 = new ComposableLambdaImpl(2096819607, true, passkeysDevicesScreen);
                Map typeMap20 = MapsKt.emptyMap();
                List emptyList20 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder20 = new ComposeNavigatorDestinationBuilder(navGraphBuilder3.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PasskeysRoute.PasskeysList.class), typeMap20, (Function4)lambda21);
                Iterator it20 = emptyList20.iterator();
                while (it20.hasNext()) {
                    composableDestinationBuilder20.deepLink((NavDeepLink) it20.next());
                }
                navGraphBuilder3.destination(composableDestinationBuilder20);
                // PasskeysVerifyScreen has the same shape and draws PasskeysRoute.VerifyCodes.
                Function4 passkeysVerifyScreen = (scope, entry, composer, changed) -> { PasskeysVerifyScreenKt.PasskeysVerifyScreen(navController3, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda22 = new ComposableLambdaImpl(1071422080, true, passkeysVerifyScreen);
                Map typeMap21 = MapsKt.emptyMap();
                List emptyList21 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder21 = new ComposeNavigatorDestinationBuilder(navGraphBuilder3.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PasskeysRoute.VerifyCodes.class), typeMap21, (Function4)lambda22);
                Iterator it21 = emptyList21.iterator();
                while (it21.hasNext()) {
                    composableDestinationBuilder21.deepLink((NavDeepLink) it21.next());
                }
                navGraphBuilder3.destination(composableDestinationBuilder21);
                // PasskeysScreen is driven through its Content method rather than invoke. It gets
                // only the entry and the composer, because the controller was already given to its
                // constructor.
                PasskeysScreen passkeysScreenScreen = new PasskeysScreen(navController3);
                Function4 passkeysScreen = (scope, entry, composer, changed) -> { passkeysScreenScreen.Content((NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda23 = new ComposableLambdaImpl(1307591903, true, passkeysScreen);
                Map typeMap22 = MapsKt.emptyMap();
                List emptyList22 = CollectionsKt.emptyList();
                // This registers PasskeysRoute.CreatePasskey, the last destination in case 3.
                ComposeNavigatorDestinationBuilder composableDestinationBuilder22 = new ComposeNavigatorDestinationBuilder(navGraphBuilder3.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PasskeysRoute.CreatePasskey.class), typeMap22, (Function4)lambda23);
                Iterator it22 = emptyList22.iterator();
                while (it22.hasNext()) {
                    composableDestinationBuilder22.deepLink((NavDeepLink) it22.next());
                }
                navGraphBuilder3.destination(composableDestinationBuilder22);
                return Unit.INSTANCE;
            // Registers six auth routes as single destinations. It then adds the sign-up and
            // forgot-password entries through NavGraphBuilderKt.navigation.
            case 4:
                // A null builder fails with NullPointerException at the first getProvider() call,
                // before any auth destination is added.
                NavGraphBuilder navGraphBuilder4 = (NavGraphBuilder) obj;
                NavHostController navController4 = this.host;
                // SignInRouteContent is driven through Content with the scope and the entry. It
                // draws AuthRoute.SignIn.
                SignInRouteContent signInRouteContentScreen = new SignInRouteContent(navController4);
                Function4 signInRouteContent = (scope, entry, composer, changed) -> { signInRouteContentScreen.Content((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda24 = new ComposableLambdaImpl(-1192630555, true, signInRouteContent);
                Map typeMap23 = MapsKt.emptyMap();
                List emptyList23 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder23 = new ComposeNavigatorDestinationBuilder(navGraphBuilder4.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.SignIn.class), typeMap23, (Function4)lambda24);
                Iterator it23 = emptyList23.iterator();
                while (it23.hasNext()) {
                    composableDestinationBuilder23.deepLink((NavDeepLink) it23.next());
                }
                navGraphBuilder4.destination(composableDestinationBuilder23);
                // VerificationRouteContent is bound to AuthRoute.EmailVerification.
                VerificationRouteContent verificationRouteContentScreen = new VerificationRouteContent(navController4);
                Function4 verificationRouteContent = (scope, entry, composer, changed) -> { verificationRouteContentScreen.Content((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda25 = new ComposableLambdaImpl(-474882724, true, verificationRouteContent);
                Map typeMap24 = MapsKt.emptyMap();
                List emptyList24 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder24 = new ComposeNavigatorDestinationBuilder(navGraphBuilder4.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.EmailVerification.class), typeMap24, (Function4)lambda25);
                Iterator it24 = emptyList24.iterator();
                while (it24.hasNext()) {
                    composableDestinationBuilder24.deepLink((NavDeepLink) it24.next());
                }
                navGraphBuilder4.destination(composableDestinationBuilder24);
                // This calls the SignInScreen function from the login navigation package, which is
                // different from the SignInScreenContent class further down. It draws
                // AuthRoute.TwoFactorMethodSelection.
                Function4 signInScreen = (scope, entry, composer, changed) -> { SignInScreenKt.SignInScreen(navController4, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda26 = new ComposableLambdaImpl(-1115968867, true, signInScreen);
                Map typeMap25 = MapsKt.emptyMap();
                List emptyList25 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder25 = new ComposeNavigatorDestinationBuilder(navGraphBuilder4.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.TwoFactorMethodSelection.class), typeMap25, (Function4)lambda26);
                Iterator it25 = emptyList25.iterator();
                while (it25.hasNext()) {
                    composableDestinationBuilder25.deepLink((NavDeepLink) it25.next());
                }
                navGraphBuilder4.destination(composableDestinationBuilder25);
                // SecurityVerificationScreen receives only the controller and the composer.
                // Neither the scope nor the back-stack entry reaches it, so route values held on
                // the entry are not passed in by this call.
                Function4 securityVerificationScreen = (scope, entry, composer, changed) -> { SecurityVerificationScreenKt.SecurityVerificationScreen(navController4, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda27 = new ComposableLambdaImpl(-1757055010, true, securityVerificationScreen);
                Map typeMap26 = MapsKt.emptyMap();
                List emptyList26 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder26 = new ComposeNavigatorDestinationBuilder(navGraphBuilder4.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.SecurityVerification.class), typeMap26, (Function4)lambda27);
                Iterator it26 = emptyList26.iterator();
                while (it26.hasNext()) {
                    composableDestinationBuilder26.deepLink((NavDeepLink) it26.next());
                }
                navGraphBuilder4.destination(composableDestinationBuilder26);
                // TwoFactorSetupRequiredContent is bound to AuthRoute.TwoFactorSetupRequired.
                TwoFactorSetupRequiredContent twoFactorSetupRequiredContentScreen = new TwoFactorSetupRequiredContent(navController4);
                Function4 twoFactorSetupRequiredContent = (scope, entry, composer, changed) -> { twoFactorSetupRequiredContentScreen.Content((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda28 = new ComposableLambdaImpl(1896826143, true, twoFactorSetupRequiredContent);
                Map typeMap27 = MapsKt.emptyMap();
                List emptyList27 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder27 = new ComposeNavigatorDestinationBuilder(navGraphBuilder4.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.TwoFactorSetupRequired.class), typeMap27, (Function4)lambda28);
                Iterator it27 = emptyList27.iterator();
                while (it27.hasNext()) {
                    composableDestinationBuilder27.deepLink((NavDeepLink) it27.next());
                }
                navGraphBuilder4.destination(composableDestinationBuilder27);
                // SignInScreenContent comes from the auth navigation package, unlike
                // SignInRouteContent, and it draws AuthRoute.EmailVerified.
                SignInScreenContent signInScreenContentScreen = new SignInScreenContent(navController4);
                Function4 signInScreenContent = (scope, entry, composer, changed) -> { signInScreenContentScreen.Content((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; };
                ComposableLambdaImpl lambda29 = new ComposableLambdaImpl(961092351, true, signInScreenContent);
                Map typeMap28 = MapsKt.emptyMap();
                List emptyList28 = CollectionsKt.emptyList();
                ComposeNavigatorDestinationBuilder composableDestinationBuilder28 = new ComposeNavigatorDestinationBuilder(navGraphBuilder4.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.EmailVerified.class), typeMap28, (Function4)lambda29);
                Iterator it28 = emptyList28.iterator();
                while (it28.hasNext()) {
                    composableDestinationBuilder28.deepLink((NavDeepLink) it28.next());
                }
                navGraphBuilder4.destination(composableDestinationBuilder28);
                // One typeMap value serves both navigation calls below, and it is the same value
                // given to every destination builder in this class.
                Map typeMap29 = MapsKt.emptyMap();
                // Each navigation call passes a route object before a GraphRoute class, along with
                // an empty argument list and content built from the same controller. The sign-up
                // call uses AuthRoute.SignUpStep1.INSTANCE with GraphRoute.AuthSignUpFlow.
                NavGraphBuilderKt.navigation(navGraphBuilder4, AuthRoute.SignUpStep1.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.AuthSignUpFlow.class), typeMap29, CollectionsKt.emptyList(), null, null, null, null, null, new AuthSignUpFlowContent(navController4, 2));
                // The forgot-password graph starts at AuthRoute.ForgotPassword.INSTANCE under
                // GraphRoute.AuthForgotPasswordFlow. The five nulls set none of the graph's own
                // enter, exit, pop or size transitions. The last argument fills the nested graph,
                // and it is a NavGraphActions built with the shared controller and the int 3. What
                // that int selects is decided inside NavGraphActions.
                NavGraphBuilderKt.navigation(navGraphBuilder4, AuthRoute.ForgotPassword.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.AuthForgotPasswordFlow.class), typeMap29, CollectionsKt.emptyList(), null, null, null, null, null, new NavGraphActions(navController4, 3));
                // Both nested graphs are added only after the six single destinations above.
                return Unit.INSTANCE;
            default:
                // The default branch handles every classId outside 0 to 4. obj is cast to String,
                // so a different type throws ClassCastException before any navigation, and the
                // Receipt route is built from that string.
                PaymentRequestRoute.Receipt receipt = new PaymentRequestRoute.Receipt((String) obj);
                // Navigates the shared controller to the receipt route with default options.
                this.host.navigate(receipt);
                // As in every other branch, the result is Unit.INSTANCE, so callers get nothing
                // back from the navigation.
                return Unit.INSTANCE;
        }
    }
}
