package app.buycrypto.screen;

import app.auth.navigation.SignInScreenContent;
import app.feature.withdrawcash.CountryPickerScreen;
import app.feature.withdrawcash.WithdrawCashConfirmScreen;
import app.feature.withdrawcash.WithdrawCashEmailScreen;
import app.feature.withdrawcash.WithdrawCashFlowContent;
import app.feature.withdrawcash.WithdrawCashFlowDestination;
import app.feature.withdrawcash.WithdrawCashScreen;
import app.feature.withdrawcash.WithdrawCashScreenContent;
import app.feature.withdrawcash.WithdrawCashTotpScreen;
import app.feature.withdrawcash.WithdrawReceiptScreen;
import app.feature.withdrawcash.WithdrawalCatalogPickerDestination;
import app.feature.withdrawcash.WithdrawalSettingsScreen;
import app.login.navigation.SecurityVerificationScreen;
import app.login.navigation.SignInRouteContent;
import app.login.navigation.SignInScreen;
import app.login.navigation.TwoFactorSetupRequiredContent;
import app.login.navigation.VerificationRouteContent;
import app.passkey.flow.PasskeysDevicesScreen;
import app.passkey.flow.PasskeysScreen;
import app.passkey.flow.PasskeysVerifyScreen;
import app.screens.NavGraphActions;
import currency.Currency;
import lambdas.NavArgument;
import lambdas.NavBackStackEntry;
import lambdas.NavController;
import lambdas.NavGraphBuilder;
import lambdas.NavigationHelper;
import navcompose.ComposableDestinationBuilder;
import navcompose.ComposableDestinationKey;
import navcompose.ComposeRouteRegistry;
import composeruntime.ComposableLambdaImpl;
import reflect.ClassReference;
import verifykyc.navigation.AuthSignUpFlowContent;

import androidx.lifecycle.H_2;

import com.lordavo.app.navigation.routes.AuthRoute$EmailVerification;
import com.lordavo.app.navigation.routes.AuthRoute$EmailVerified;
import com.lordavo.app.navigation.routes.AuthRoute$ForgotPassword;
import com.lordavo.app.navigation.routes.AuthRoute$SecurityVerification;
import com.lordavo.app.navigation.routes.AuthRoute$SignIn;
import com.lordavo.app.navigation.routes.AuthRoute$SignUpStep1;
import com.lordavo.app.navigation.routes.AuthRoute$TwoFactorMethodSelection;
import com.lordavo.app.navigation.routes.AuthRoute$TwoFactorSetupRequired;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyEmailVerification;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyTwoFactor;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyTwoFactorMethod;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$CheckoutWeb;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$Complete;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$Confirm;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$Form;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$SelectReceiveCurrency;
import com.lordavo.app.navigation.routes.GraphRoute$AuthForgotPasswordFlow;
import com.lordavo.app.navigation.routes.GraphRoute$AuthSignUpFlow;
import com.lordavo.app.navigation.routes.PasskeysRoute$CreatePasskey;
import com.lordavo.app.navigation.routes.PasskeysRoute$PasskeysList;
import com.lordavo.app.navigation.routes.PasskeysRoute$VerifyCodes;
import com.lordavo.app.navigation.routes.PaymentRequestRoute$Receipt;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$SelectCountry;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawComplete;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawConfirm;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawCreate;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawEmailVerification;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawReceipt;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawTwoFactor;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawTwoFactorMethod;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalCatalogPicker;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalMethodEditor;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalSettings;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Function1 whose behavior is fixed by classId at construction. Five of the branches register
 * destinations on a NavGraphBuilder. The other two act on the current navigation state: one
 * handles a picked Currency, the other a String receipt id. Every branch returns Unit.INSTANCE,
 * which is how a Kotlin Function1 with no result replies.
 */
public final class NavGraphRegistration implements Function1 {
    // selects which of the bodies in invoke runs
    public final int classId;
    /**
     * Shared by every screen built in the registration branches, so all of those screens drive
     * this same controller. Case 1 and the default branch also assign it to a NavigationHelper, so
     * NavController must stay assignable to NavigationHelper for this class to compile.
     */
    public final NavController host;

    /**
     * Neither argument is checked. A null controller is only passed on, not dereferenced, by the
     * registration branches. Case 1 dereferences it at once, and the default branch hands it to
     * navigate$default.
     */
    public NavGraphRegistration(NavController navController, int i10) {
        this.classId = i10;
        this.host = navController;
    }

    /**
     * The runtime type of obj has to match the branch: NavGraphBuilder for cases 0, 2, 3 and 4,
     * Currency for case 1 and String for any other classId. A different type fails the cast with a
     * ClassCastException before anything is registered or navigated.
     */
    @Override
    public final Object invoke(Object obj) {
        // classId is final, so a given instance always runs the same branch on every call. Values
        // other than 0 to 4, including negative ones, all fall through to the default branch.
        switch (this.classId) {
            // Registers the eight buy-crypto routes on the builder passed in, in the order
            // written. Each route class is registered once, and each gets a content object built
            // from the same controller.
            case 0:
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                NavController navController = this.host;
                BuyCryptoRouteContent buyCryptoRouteContent = new BuyCryptoRouteContent(navController);
                // The integer handed to each ComposableLambdaImpl differs from every other one in
                // this class. When adding a destination, give it a new value rather than copying a
                // neighbouring one.
                ComposableLambdaImpl lambda = new ComposableLambdaImpl(true, 169056402, buyCryptoRouteContent);
                kotlin.collections.y_2 typeMap = kotlin.collections.y_2.a;
                // This list, like every argument list in this class, comes from
                // CollectionsKt.emptyList(), so no route here declares navigation arguments.
                List emptyList = CollectionsKt.emptyList();
                // The destination is identified by the route's Kotlin class, not by a string. The
                // navigator comes from the builder's provider under ComposableDestinationKey, and
                // every destination in this class uses that same key.
                ComposableDestinationBuilder composableDestinationBuilder = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$Form.class), typeMap, lambda);
                // With an empty list this loop never runs. To give a route arguments, put
                // NavArgument entries in the list above; each one is added to the builder before
                // the destination is registered.
                Iterator it = emptyList.iterator();
                while (it.hasNext()) {
                    composableDestinationBuilder.addArgument((NavArgument) it.next());
                }
                // Runs after the argument loop, so any argument the route needs has to be in the
                // list by this point.
                navGraphBuilder.addDestination(composableDestinationBuilder);
                BuyCryptoFlowContent buyCryptoFlowContent = new BuyCryptoFlowContent(navController);
                ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(true, -116217605, buyCryptoFlowContent);
                kotlin.collections.y_2 typeMap2 = kotlin.collections.y_2.a;
                List emptyList2 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder2 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$Confirm.class), typeMap2, lambda2);
                Iterator it2 = emptyList2.iterator();
                while (it2.hasNext()) {
                    composableDestinationBuilder2.addArgument((NavArgument) it2.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder2);
                VerifyEmailAndTotpDestination verifyEmailAndTotpDestination = new VerifyEmailAndTotpDestination(navController);
                ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(true, 645663706, verifyEmailAndTotpDestination);
                kotlin.collections.y_2 typeMap3 = kotlin.collections.y_2.a;
                List emptyList3 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder3 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$BuyTwoFactorMethod.class), typeMap3, lambda3);
                Iterator it3 = emptyList3.iterator();
                while (it3.hasNext()) {
                    composableDestinationBuilder3.addArgument((NavArgument) it3.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder3);
                EmailCodeDestination emailCodeDestination = new EmailCodeDestination(navController);
                ComposableLambdaImpl lambda4 = new ComposableLambdaImpl(true, 1407545017, emailCodeDestination);
                kotlin.collections.y_2 typeMap4 = kotlin.collections.y_2.a;
                List emptyList4 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder4 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$BuyEmailVerification.class), typeMap4, lambda4);
                Iterator it4 = emptyList4.iterator();
                while (it4.hasNext()) {
                    composableDestinationBuilder4.addArgument((NavArgument) it4.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder4);
                TotpCodeDestination totpCodeDestination = new TotpCodeDestination(navController);
                ComposableLambdaImpl lambda5 = new ComposableLambdaImpl(true, -2125540968, totpCodeDestination);
                kotlin.collections.y_2 typeMap5 = kotlin.collections.y_2.a;
                List emptyList5 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder5 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$BuyTwoFactor.class), typeMap5, lambda5);
                Iterator it5 = emptyList5.iterator();
                while (it5.hasNext()) {
                    composableDestinationBuilder5.addArgument((NavArgument) it5.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder5);
                BuyCryptoNavContent buyCryptoNavContent = new BuyCryptoNavContent(navController, 0);
                ComposableLambdaImpl lambda6 = new ComposableLambdaImpl(true, -1363659657, buyCryptoNavContent);
                kotlin.collections.y_2 typeMap6 = kotlin.collections.y_2.a;
                List emptyList6 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder6 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$CheckoutWeb.class), typeMap6, lambda6);
                Iterator it6 = emptyList6.iterator();
                while (it6.hasNext()) {
                    composableDestinationBuilder6.addArgument((NavArgument) it6.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder6);
                BuyCryptoDialogContent buyCryptoDialogContent = new BuyCryptoDialogContent(navController);
                ComposableLambdaImpl lambda7 = new ComposableLambdaImpl(true, -601778346, buyCryptoDialogContent);
                kotlin.collections.y_2 typeMap7 = kotlin.collections.y_2.a;
                List emptyList7 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder7 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$Complete.class), typeMap7, lambda7);
                Iterator it7 = emptyList7.iterator();
                while (it7.hasNext()) {
                    composableDestinationBuilder7.addArgument((NavArgument) it7.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder7);
                BuyCryptoSheetContent buyCryptoSheetContent = new BuyCryptoSheetContent(navController);
                ComposableLambdaImpl lambda8 = new ComposableLambdaImpl(true, 160102965, buyCryptoSheetContent);
                kotlin.collections.y_2 typeMap8 = kotlin.collections.y_2.a;
                List emptyList8 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder8 = new ComposableDestinationBuilder(navGraphBuilder.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(BuyCryptoRoute$SelectReceiveCurrency.class), typeMap8, lambda8);
                Iterator it8 = emptyList8.iterator();
                while (it8.hasNext()) {
                    composableDestinationBuilder8.addArgument((NavArgument) it8.next());
                }
                navGraphBuilder.addDestination(composableDestinationBuilder8);
                // Registration is complete only when all eight addDestination calls have run. An
                // exception in any earlier step leaves the builder with only the routes added
                // before it.
                return Unit.INSTANCE;
            // Handles a currency picked from a list. obj must be a non-null Currency, because its
            // code field is read without a check.
            case 1:
                Currency currency = (Currency) obj;
                NavigationHelper navigationHelper = this.host;
                // The entry is read before complete() runs, so the code is attached to the entry
                // that is current at the moment of selection.
                NavBackStackEntry currentEntry = navigationHelper.currentEntry();
                // If there is no current entry, or the entry has no saved-state handle, the code
                // is silently dropped. complete() is still called below in both cases.
                if (currentEntry != null) {
                    H_2 savedStateHandle = currentEntry.savedStateHandle();
                    if (savedStateHandle != null) {
                        // Passes the currency code together with the literal key
                        // "selected_currency". Renaming the key here changes the key under which
                        // the code is passed.
                        savedStateHandle.e(currency.code, "selected_currency");
                    }
                }
                // This call must stay after the write above. Calling it first would make
                // currentEntry() be read after complete() has already run.
                navigationHelper.complete();
                return Unit.INSTANCE;
            // Registers the ten withdraw-cash routes. The screen for each route is decided by the
            // route class in its builder line, not by the content class's name. For example,
            // WithdrawConfirm is paired with WithdrawCashEmailScreen and WithdrawEmailVerification
            // with WithdrawCashScreen, so edit these pairings by route class.
            case 2:
                NavGraphBuilder navGraphBuilder2 = (NavGraphBuilder) obj;
                NavController navController2 = this.host;
                WithdrawCashScreenContent withdrawCashScreenContent = new WithdrawCashScreenContent(navController2);
                ComposableLambdaImpl lambda9 = new ComposableLambdaImpl(true, -53130454, withdrawCashScreenContent);
                kotlin.collections.y_2 typeMap9 = kotlin.collections.y_2.a;
                List emptyList9 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder9 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawCreate.class), typeMap9, lambda9);
                Iterator it9 = emptyList9.iterator();
                while (it9.hasNext()) {
                    composableDestinationBuilder9.addArgument((NavArgument) it9.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder9);
                WithdrawCashEmailScreen withdrawCashEmailScreen = new WithdrawCashEmailScreen(navController2);
                ComposableLambdaImpl lambda10 = new ComposableLambdaImpl(true, 1172807905, withdrawCashEmailScreen);
                kotlin.collections.y_2 typeMap10 = kotlin.collections.y_2.a;
                List emptyList10 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder10 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawConfirm.class), typeMap10, lambda10);
                Iterator it10 = emptyList10.iterator();
                while (it10.hasNext()) {
                    composableDestinationBuilder10.addArgument((NavArgument) it10.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder10);
                WithdrawCashConfirmScreen withdrawCashConfirmScreen = new WithdrawCashConfirmScreen(navController2);
                ComposableLambdaImpl lambda11 = new ComposableLambdaImpl(true, 132516066, withdrawCashConfirmScreen);
                kotlin.collections.y_2 typeMap11 = kotlin.collections.y_2.a;
                List emptyList11 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder11 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawTwoFactorMethod.class), typeMap11, lambda11);
                Iterator it11 = emptyList11.iterator();
                while (it11.hasNext()) {
                    composableDestinationBuilder11.addArgument((NavArgument) it11.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder11);
                WithdrawCashScreen withdrawCashScreen = new WithdrawCashScreen(navController2);
                ComposableLambdaImpl lambda12 = new ComposableLambdaImpl(true, -907775773, withdrawCashScreen);
                kotlin.collections.y_2 typeMap12 = kotlin.collections.y_2.a;
                List emptyList12 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder12 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawEmailVerification.class), typeMap12, lambda12);
                Iterator it12 = emptyList12.iterator();
                while (it12.hasNext()) {
                    composableDestinationBuilder12.addArgument((NavArgument) it12.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder12);
                WithdrawCashTotpScreen withdrawCashTotpScreen = new WithdrawCashTotpScreen(navController2);
                ComposableLambdaImpl lambda13 = new ComposableLambdaImpl(true, -1948067612, withdrawCashTotpScreen);
                kotlin.collections.y_2 typeMap13 = kotlin.collections.y_2.a;
                List emptyList13 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder13 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawTwoFactor.class), typeMap13, lambda13);
                Iterator it13 = emptyList13.iterator();
                while (it13.hasNext()) {
                    composableDestinationBuilder13.addArgument((NavArgument) it13.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder13);
                WithdrawCashFlowContent withdrawCashFlowContent = new WithdrawCashFlowContent(navController2);
                ComposableLambdaImpl lambda14 = new ComposableLambdaImpl(true, 1306607845, withdrawCashFlowContent);
                kotlin.collections.y_2 typeMap14 = kotlin.collections.y_2.a;
                List emptyList14 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder14 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawComplete.class), typeMap14, lambda14);
                Iterator it14 = emptyList14.iterator();
                while (it14.hasNext()) {
                    composableDestinationBuilder14.addArgument((NavArgument) it14.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder14);
                WithdrawReceiptScreen withdrawReceiptScreen = new WithdrawReceiptScreen(navController2);
                ComposableLambdaImpl lambda15 = new ComposableLambdaImpl(true, 266316006, withdrawReceiptScreen);
                kotlin.collections.y_2 typeMap15 = kotlin.collections.y_2.a;
                List emptyList15 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder15 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawReceipt.class), typeMap15, lambda15);
                Iterator it15 = emptyList15.iterator();
                while (it15.hasNext()) {
                    composableDestinationBuilder15.addArgument((NavArgument) it15.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder15);
                WithdrawCashFlowDestination withdrawCashFlowDestination = new WithdrawCashFlowDestination(navController2);
                ComposableLambdaImpl lambda16 = new ComposableLambdaImpl(true, -773975833, withdrawCashFlowDestination);
                kotlin.collections.y_2 typeMap16 = kotlin.collections.y_2.a;
                List emptyList16 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder16 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawalSettings.class), typeMap16, lambda16);
                Iterator it16 = emptyList16.iterator();
                while (it16.hasNext()) {
                    composableDestinationBuilder16.addArgument((NavArgument) it16.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder16);
                WithdrawalCatalogPickerDestination withdrawalCatalogPickerDestination = new WithdrawalCatalogPickerDestination(navController2);
                ComposableLambdaImpl lambda17 = new ComposableLambdaImpl(true, -1814267672, withdrawalCatalogPickerDestination);
                kotlin.collections.y_2 typeMap17 = kotlin.collections.y_2.a;
                List emptyList17 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder17 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawalCatalogPicker.class), typeMap17, lambda17);
                Iterator it17 = emptyList17.iterator();
                while (it17.hasNext()) {
                    composableDestinationBuilder17.addArgument((NavArgument) it17.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder17);
                WithdrawalSettingsScreen withdrawalSettingsScreen = new WithdrawalSettingsScreen(navController2);
                ComposableLambdaImpl lambda18 = new ComposableLambdaImpl(true, 1440407785, withdrawalSettingsScreen);
                kotlin.collections.y_2 typeMap18 = kotlin.collections.y_2.a;
                List emptyList18 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder18 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$WithdrawalMethodEditor.class), typeMap18, lambda18);
                Iterator it18 = emptyList18.iterator();
                while (it18.hasNext()) {
                    composableDestinationBuilder18.addArgument((NavArgument) it18.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder18);
                CountryPickerScreen countryPickerScreen = new CountryPickerScreen(navController2);
                ComposableLambdaImpl lambda19 = new ComposableLambdaImpl(true, -487211977, countryPickerScreen);
                kotlin.collections.y_2 typeMap19 = kotlin.collections.y_2.a;
                List emptyList19 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder19 = new ComposableDestinationBuilder(navGraphBuilder2.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(WithdrawCashRoute$SelectCountry.class), typeMap19, lambda19);
                Iterator it19 = emptyList19.iterator();
                while (it19.hasNext()) {
                    composableDestinationBuilder19.addArgument((NavArgument) it19.next());
                }
                navGraphBuilder2.addDestination(composableDestinationBuilder19);
                return Unit.INSTANCE;
            // Registers the three passkey routes. These follow the same single-destination pattern
            // as case 0, with no arguments.
            case 3:
                NavGraphBuilder navGraphBuilder3 = (NavGraphBuilder) obj;
                NavController navController3 = this.host;
                PasskeysDevicesScreen passkeysDevicesScreen = new PasskeysDevicesScreen(navController3);
                ComposableLambdaImpl lambda21 = new ComposableLambdaImpl(true, 2096819607, passkeysDevicesScreen);
                kotlin.collections.y_2 typeMap20 = kotlin.collections.y_2.a;
                List emptyList20 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder20 = new ComposableDestinationBuilder(navGraphBuilder3.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(PasskeysRoute$PasskeysList.class), typeMap20, lambda21);
                Iterator it20 = emptyList20.iterator();
                while (it20.hasNext()) {
                    composableDestinationBuilder20.addArgument((NavArgument) it20.next());
                }
                navGraphBuilder3.addDestination(composableDestinationBuilder20);
                PasskeysVerifyScreen passkeysVerifyScreen = new PasskeysVerifyScreen(navController3);
                ComposableLambdaImpl lambda22 = new ComposableLambdaImpl(true, 1071422080, passkeysVerifyScreen);
                kotlin.collections.y_2 typeMap21 = kotlin.collections.y_2.a;
                List emptyList21 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder21 = new ComposableDestinationBuilder(navGraphBuilder3.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(PasskeysRoute$VerifyCodes.class), typeMap21, lambda22);
                Iterator it21 = emptyList21.iterator();
                while (it21.hasNext()) {
                    composableDestinationBuilder21.addArgument((NavArgument) it21.next());
                }
                navGraphBuilder3.addDestination(composableDestinationBuilder21);
                PasskeysScreen passkeysScreen = new PasskeysScreen(navController3);
                ComposableLambdaImpl lambda23 = new ComposableLambdaImpl(true, 1307591903, passkeysScreen);
                kotlin.collections.y_2 typeMap22 = kotlin.collections.y_2.a;
                List emptyList22 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder22 = new ComposableDestinationBuilder(navGraphBuilder3.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(PasskeysRoute$CreatePasskey.class), typeMap22, lambda23);
                Iterator it22 = emptyList22.iterator();
                while (it22.hasNext()) {
                    composableDestinationBuilder22.addArgument((NavArgument) it22.next());
                }
                navGraphBuilder3.addDestination(composableDestinationBuilder22);
                return Unit.INSTANCE;
            // Registers six auth routes as single destinations. It then adds the sign-up and
            // forgot-password entries through ComposeRouteRegistry.register.
            case 4:
                NavGraphBuilder navGraphBuilder4 = (NavGraphBuilder) obj;
                NavController navController4 = this.host;
                SignInRouteContent signInRouteContent = new SignInRouteContent(navController4);
                ComposableLambdaImpl lambda24 = new ComposableLambdaImpl(true, -1192630555, signInRouteContent);
                kotlin.collections.y_2 typeMap23 = kotlin.collections.y_2.a;
                List emptyList23 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder23 = new ComposableDestinationBuilder(navGraphBuilder4.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(AuthRoute$SignIn.class), typeMap23, lambda24);
                Iterator it23 = emptyList23.iterator();
                while (it23.hasNext()) {
                    composableDestinationBuilder23.addArgument((NavArgument) it23.next());
                }
                navGraphBuilder4.addDestination(composableDestinationBuilder23);
                VerificationRouteContent verificationRouteContent = new VerificationRouteContent(navController4);
                ComposableLambdaImpl lambda25 = new ComposableLambdaImpl(true, -474882724, verificationRouteContent);
                kotlin.collections.y_2 typeMap24 = kotlin.collections.y_2.a;
                List emptyList24 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder24 = new ComposableDestinationBuilder(navGraphBuilder4.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(AuthRoute$EmailVerification.class), typeMap24, lambda25);
                Iterator it24 = emptyList24.iterator();
                while (it24.hasNext()) {
                    composableDestinationBuilder24.addArgument((NavArgument) it24.next());
                }
                navGraphBuilder4.addDestination(composableDestinationBuilder24);
                SignInScreen signInScreen = new SignInScreen(navController4);
                ComposableLambdaImpl lambda26 = new ComposableLambdaImpl(true, -1115968867, signInScreen);
                kotlin.collections.y_2 typeMap25 = kotlin.collections.y_2.a;
                List emptyList25 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder25 = new ComposableDestinationBuilder(navGraphBuilder4.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(AuthRoute$TwoFactorMethodSelection.class), typeMap25, lambda26);
                Iterator it25 = emptyList25.iterator();
                while (it25.hasNext()) {
                    composableDestinationBuilder25.addArgument((NavArgument) it25.next());
                }
                navGraphBuilder4.addDestination(composableDestinationBuilder25);
                SecurityVerificationScreen securityVerificationScreen = new SecurityVerificationScreen(navController4);
                ComposableLambdaImpl lambda27 = new ComposableLambdaImpl(true, -1757055010, securityVerificationScreen);
                kotlin.collections.y_2 typeMap26 = kotlin.collections.y_2.a;
                List emptyList26 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder26 = new ComposableDestinationBuilder(navGraphBuilder4.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(AuthRoute$SecurityVerification.class), typeMap26, lambda27);
                Iterator it26 = emptyList26.iterator();
                while (it26.hasNext()) {
                    composableDestinationBuilder26.addArgument((NavArgument) it26.next());
                }
                navGraphBuilder4.addDestination(composableDestinationBuilder26);
                TwoFactorSetupRequiredContent twoFactorSetupRequiredContent = new TwoFactorSetupRequiredContent(navController4);
                ComposableLambdaImpl lambda28 = new ComposableLambdaImpl(true, 1896826143, twoFactorSetupRequiredContent);
                kotlin.collections.y_2 typeMap27 = kotlin.collections.y_2.a;
                List emptyList27 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder27 = new ComposableDestinationBuilder(navGraphBuilder4.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(AuthRoute$TwoFactorSetupRequired.class), typeMap27, lambda28);
                Iterator it27 = emptyList27.iterator();
                while (it27.hasNext()) {
                    composableDestinationBuilder27.addArgument((NavArgument) it27.next());
                }
                navGraphBuilder4.addDestination(composableDestinationBuilder27);
                SignInScreenContent signInScreenContent = new SignInScreenContent(navController4);
                ComposableLambdaImpl lambda29 = new ComposableLambdaImpl(true, 961092351, signInScreenContent);
                kotlin.collections.y_2 typeMap28 = kotlin.collections.y_2.a;
                List emptyList28 = CollectionsKt.emptyList();
                ComposableDestinationBuilder composableDestinationBuilder28 = new ComposableDestinationBuilder(navGraphBuilder4.provider.getNavigator(ComposableDestinationKey.class), ClassReference.kotlinClass(AuthRoute$EmailVerified.class), typeMap28, lambda29);
                Iterator it28 = emptyList28.iterator();
                while (it28.hasNext()) {
                    composableDestinationBuilder28.addArgument((NavArgument) it28.next());
                }
                navGraphBuilder4.addDestination(composableDestinationBuilder28);
                // One typeMap value serves both register calls below, and it is the same value
                // given to every destination builder in this class.
                kotlin.collections.y_2 typeMap29 = kotlin.collections.y_2.a;
                // Each register call passes a route object before a GraphRoute class, along with
                // an empty argument list and content built from the same controller. The sign-up
                // call uses AuthRoute$SignUpStep1.INSTANCE with GraphRoute$AuthSignUpFlow.
                ComposeRouteRegistry.register(navGraphBuilder4, AuthRoute$SignUpStep1.INSTANCE, ClassReference.kotlinClass(GraphRoute$AuthSignUpFlow.class), typeMap29, CollectionsKt.emptyList(), new AuthSignUpFlowContent(navController4, 2));
                ComposeRouteRegistry.register(navGraphBuilder4, AuthRoute$ForgotPassword.INSTANCE, ClassReference.kotlinClass(GraphRoute$AuthForgotPasswordFlow.class), typeMap29, CollectionsKt.emptyList(), new NavGraphActions(navController4, 3));
                return Unit.INSTANCE;
            // Taken for every classId outside 0 to 4. obj is cast to String and used as the only
            // constructor argument of the receipt route.
            default:
                // The route object is built fresh on each call, so each invocation navigates with
                // the string passed in at that time.
                PaymentRequestRoute$Receipt paymentRequestRoute$Receipt = new PaymentRequestRoute$Receipt((String) obj);
                // Navigates the shared controller to the receipt route. It passes null and 6 as
                // written in this call.
                NavigationHelper.navigate$default(this.host, paymentRequestRoute$Receipt, null, 6);
                return Unit.INSTANCE;
        }
    }
}
