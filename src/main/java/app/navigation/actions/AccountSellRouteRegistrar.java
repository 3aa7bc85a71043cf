package app.navigation.actions;

import com.lordavo.app.navigation.routes.AccountRoute$AccountHome;
import com.lordavo.app.navigation.routes.AccountRoute$AccountInformation;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeAddress1;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeAddress2;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeCity;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeCountry;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeEmail;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeName;
import com.lordavo.app.navigation.routes.AccountRoute$ChangePassword;
import com.lordavo.app.navigation.routes.AccountRoute$ChangePhone;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeState;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeTimeZone;
import com.lordavo.app.navigation.routes.AccountRoute$EditAvatar;
import com.lordavo.app.navigation.routes.AccountRoute$PasskeysDevices;
import com.lordavo.app.navigation.routes.AccountRoute$StatePicker;
import com.lordavo.app.navigation.routes.AccountRoute$SupportLiveChat;
import com.lordavo.app.navigation.routes.AccountRoute$SupportTickets;
import com.lordavo.app.navigation.routes.AccountRoute$TransactionTwoFactorDisableEmailCode;
import com.lordavo.app.navigation.routes.AccountRoute$TransactionTwoFactorDisableMethod;
import com.lordavo.app.navigation.routes.AccountRoute$TransactionTwoFactorDisableTotpCode;
import com.lordavo.app.navigation.routes.AccountRoute$TwoFactorDisableVerifyCode;
import com.lordavo.app.navigation.routes.AccountRoute$TwoFactorEnableVerifyCode;
import com.lordavo.app.navigation.routes.AccountRoute$TwoFactorQrSetup;
import com.lordavo.app.navigation.routes.AccountRoute$TwoFactorSettings;
import com.lordavo.app.navigation.routes.ChangePasswordRoute$Form;
import com.lordavo.app.navigation.routes.GraphRoute$BuyCryptoFlow;
import com.lordavo.app.navigation.routes.PasskeysRoute$PasskeysList;
import com.lordavo.app.navigation.routes.AlraRexRoute$Complete;
import com.lordavo.app.navigation.routes.AlraRexRoute$Confirm;
import com.lordavo.app.navigation.routes.AlraRexRoute$Form;
import com.lordavo.app.navigation.routes.AlraRexRoute$ReceiveAccount;
import com.lordavo.app.navigation.routes.AlraRexRoute$SelectCrypto;
import com.lordavo.app.navigation.routes.AlraRexRoute$SelectNetwork;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellEmailVerification;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactor;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactorMethod;
import com.lordavo.app.navigation.routes.TicketRoute$List;

import app.account.callbacks.AccountChangeAddress1Screen;
import app.account.callbacks.AccountChangeAddress2Screen;
import app.account.callbacks.AccountChangeCityScreen;
import app.account.callbacks.AccountChangeCountryContent;
import app.account.callbacks.AccountChangeNameScreen;
import app.account.callbacks.AccountChangePhoneContent;
import app.account.callbacks.AccountChangeStateContent;
import app.account.callbacks.AccountChangeTimeZoneContent;
import app.account.callbacks.AccountDetailsScreen;
import app.account.callbacks.AccountFlowContent;
import app.account.callbacks.AccountFlowScreen;
import app.account.callbacks.AccountFlowScreen2;
import app.account.callbacks.AccountFlowScreen3;
import app.account.callbacks.AccountTwoFactorSettingsScreen;
import app.account.callbacks.TwoFactorIntroScreen;
import app.account.callbacks.TwoFactorMethodsScreen;
import app.account.callbacks.TwoFactorSetupScreen;
import app.account.callbacks.TwoFactorVerificationScreen;
import app.account.callbacks.TransactionTwoFaDisableScreen;
import app.buycrypto.screen.NavGraphRegistration;
import app.deposit.flow.DepositFlowContent;
import app.navigation.graphs.TicketAndPaymentGraph;
import app.news.navigation.NewsFlowComposable;
import app.wallet.model.WalletBalance;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import withdrawal.ChangePasswordContent;

/**
 * Depending on kind: 0 registers the sell-crypto destinations on a graph builder,
 * 1 opens the buy-crypto flow for a wallet's currency, anything else registers
 * the account destinations on a graph builder.
 */
public final class AccountSellRouteRegistrar implements Function1 {
    /**
     * Fixed at construction, so one instance always takes the same branch: 0 registers sell-crypto
     * destinations, 1 opens the buy flow, and every other value, including negatives, registers
     * the account destinations.
     */
    public final int kind;
    /**
     * The same object is the navController in both registration branches and the navigationHelper
     * in branch 1, so T3.S_2 must stay assignable to T3.m_2 or case 1 stops compiling.
     */
    public final T3.S_2 host;

    /**
     * kind is not checked, so an unexpected value quietly falls through to the account branch.
     * Every destination registered later captures this host.
     */
    public AccountSellRouteRegistrar(T3.S_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * The type of obj depends on kind: a T3.O_2 builder for 0 and for the default, a WalletBalance
     * for 1. Any other type fails with ClassCastException at the cast. Every branch returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Each of the nine sell destinations below follows the same steps: build the
                // content with navController, wrap it in B0.a_2, build a U3.e_2 from the provider,
                // the route class, the type map and the wrapper, feed in arguments, then hand it
                // to e(...). A new destination needs all of these steps.
                T3.O_2 navGraphBuilder = (T3.O_2) obj;
                T3.S_2 navController = this.host;
                AlraRexScreenContent alraRexScreenContent = new AlraRexScreenContent(navController);
                B0.a_2 ComposableLambda = new B0.a_2(true, 1705830440, alraRexScreenContent);
                kotlin.collections.y_2 typeMap = kotlin.collections.y_2.a;
                // The provider is read once and reused for every destination in this branch.
                T3.b0_2 navGraphProvider = navGraphBuilder.g;
                // Every typeMapN in this class points to the same kotlin.collections.y_2.a object,
                // so using one for another changes nothing.
                U3.e_2 composableDestinationBuilder = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$Form.class), typeMap, ComposableLambda);
                // The argument list is always empty, so this loop never runs. A route that needs
                // arguments would have to supply them in this list.
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder.b(argument);
                }
                // e(...) is called only after the argument loop, so the builder is complete when
                // it is handed over.
                navGraphBuilder.e(composableDestinationBuilder);
                AlraRexFlowContent alraRexFlowContent = new AlraRexFlowContent(navController);
                B0.a_2 ComposableLambda2 = new B0.a_2(true, -1446800609, alraRexFlowContent);
                kotlin.collections.y_2 typeMap2 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder2 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$ReceiveAccount.class), typeMap2, ComposableLambda2);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder2.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder2);
                AlraRexRoute alraRexRoute = new AlraRexRoute(navController);
                B0.a_2 ComposableLambda3 = new B0.a_2(true, 1152143328, alraRexRoute);
                kotlin.collections.y_2 typeMap3 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder3 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$Confirm.class), typeMap3, ComposableLambda3);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder3.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder3);
                AlraRexSheetRoute alraRexSheetRoute = new AlraRexSheetRoute(navController);
                B0.a_2 ComposableLambda4 = new B0.a_2(true, -543880031, alraRexSheetRoute);
                kotlin.collections.y_2 typeMap4 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder4 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$SellTwoFactorMethod.class), typeMap4, ComposableLambda4);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder4.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder4);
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
                AlraRexConfirmContent alraRexConfirmContent = new AlraRexConfirmContent(navController);
                B0.a_2 ComposableLambda7 = new B0.a_2(true, -1336982812, alraRexConfirmContent);
                kotlin.collections.y_2 typeMap7 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder7 = new U3.e_2(navGraphProvider.b(U3.d_2.class), nf.u_2.a(AlraRexRoute$Complete.class), typeMap7, ComposableLambda7);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder7.b(argument);
                }
                navGraphBuilder.e(composableDestinationBuilder7);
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
                // Nine routes are registered, each route class once: Form, ReceiveAccount,
                // Confirm, SellTwoFactorMethod, SellEmailVerification, SellTwoFactor, Complete,
                // SelectCrypto, SelectNetwork.
                return Unit.INSTANCE;
            case 1:
                // walletBalance.currency must be non-null, or reading code below throws
                // NullPointerException.
                WalletBalance walletBalance = (WalletBalance) obj;
                T3.m_2 navigationHelper = this.host;
                // May be null, and so may its saved state. In either case the currency code is not
                // stored, but navigation still goes ahead.
                T3.j backStackEntry = navigationHelper.i();
                if (backStackEntry != null) {
                    androidx.lifecycle.H_2 savedState = backStackEntry.b();
                    if (savedState != null) {
                        // The value comes first and the key second. Whatever reads this value has
                        // to use exactly the key "wallet_context_currency_code".
                        savedState.e(walletBalance.currency.code, "wallet_context_currency_code");
                    }
                }
                // Runs whether or not the code was stored. The write above comes before this call,
                // so it is already in place when the buy flow is reached. The null and 6 are
                // passed through unchanged.
                T3.m_2.q(navigationHelper, GraphRoute$BuyCryptoFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                // The account branch uses the same steps as case 0 for most routes. Support
                // tickets, passkeys and change password instead go through U3.s_2.a with a start
                // object.
                T3.O_2 navGraphBuilder2 = (T3.O_2) obj;
                T3.S_2 navController2 = this.host;
                AccountFlowScreen2 accountFlowScreen2 = new AccountFlowScreen2(navController2);
                B0.a_2 ComposableLambda10 = new B0.a_2(true, 1209082028, accountFlowScreen2);
                kotlin.collections.y_2 typeMap10 = kotlin.collections.y_2.a;
                // Read once and reused for every composable destination in this branch.
                T3.b0_2 navGraphProvider2 = navGraphBuilder2.g;
                U3.e_2 composableDestinationBuilder10 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$AccountHome.class), typeMap10, ComposableLambda10);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder10.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder10);
                // The content classes do not always match their route names: here
                // TransactionTwoFaDisableScreen fills the disable-email-code route. Keep each
                // pairing as it is registered rather than matching by name.
                TransactionTwoFaDisableScreen transactionTwoFaDisableScreen = new TransactionTwoFaDisableScreen(navController2);
                B0.a_2 ComposableLambda11 = new B0.a_2(true, 1713042389, transactionTwoFaDisableScreen);
                kotlin.collections.y_2 typeMap11 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder11 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TransactionTwoFactorDisableEmailCode.class), typeMap11, ComposableLambda11);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder11.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder11);
                // TwoFactorMethodsScreen fills TransactionTwoFactorDisableMethod, and
                // TwoFactorIntroScreen below fills TransactionTwoFactorDisableTotpCode.
                TwoFactorMethodsScreen twoFactorMethodsScreen = new TwoFactorMethodsScreen(navController2);
                B0.a_2 ComposableLambda12 = new B0.a_2(true, 730049012, twoFactorMethodsScreen);
                kotlin.collections.y_2 typeMap12 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder12 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TransactionTwoFactorDisableMethod.class), typeMap12, ComposableLambda12);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder12.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder12);
                TwoFactorIntroScreen twoFactorIntroScreen = new TwoFactorIntroScreen(navController2);
                B0.a_2 ComposableLambda13 = new B0.a_2(true, -252944365, twoFactorIntroScreen);
                kotlin.collections.y_2 typeMap13 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder13 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TransactionTwoFactorDisableTotpCode.class), typeMap13, ComposableLambda13);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder13.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder13);
                // Registered through U3.s_2.a rather than a U3.e_2 builder. It takes
                // TicketRoute$List.INSTANCE, the AccountRoute$SupportTickets class, the type map,
                // an empty list and a TicketAndPaymentGraph built with 0.
                TicketRoute$List supportTickets = TicketRoute$List.INSTANCE;
                TicketAndPaymentGraph ticketAndPaymentGraph = new TicketAndPaymentGraph(navController2, 0);
                kotlin.collections.y_2 typeMap14 = kotlin.collections.y_2.a;
                // No e(...) call follows for this route, because U3.s_2.a receives
                // navGraphBuilder2 directly.
                U3.s_2.a(navGraphBuilder2, supportTickets, nf.u_2.a(AccountRoute$SupportTickets.class), typeMap14, CollectionsKt.emptyList(), ticketAndPaymentGraph);
                // AccountDetailsScreen fills the SupportLiveChat route.
                AccountDetailsScreen accountDetailsScreen = new AccountDetailsScreen(navController2);
                B0.a_2 ComposableLambda14 = new B0.a_2(true, -1235937742, accountDetailsScreen);
                // typeMap14 is reused here. It is the same singleton the other type maps point to,
                // so this matches the other blocks.
                U3.e_2 composableDestinationBuilder14 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$SupportLiveChat.class), typeMap14, ComposableLambda14);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder14.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder14);
                AccountFlowScreen accountFlowScreen = new AccountFlowScreen(navController2);
                B0.a_2 ComposableLambda15 = new B0.a_2(true, 2076036177, accountFlowScreen);
                kotlin.collections.y_2 typeMap15 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder15 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$AccountInformation.class), typeMap15, ComposableLambda15);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder15.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder15);
                // The classes from other packages (DepositFlowContent here, NewsFlowComposable
                // below) take a second integer argument. These values are passed as they stand.
                DepositFlowContent depositFlowContent = new DepositFlowContent(navController2, 1);
                B0.a_2 ComposableLambda16 = new B0.a_2(true, 1093042800, depositFlowContent);
                kotlin.collections.y_2 typeMap16 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder16 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$EditAvatar.class), typeMap16, ComposableLambda16);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder16.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder16);
                AccountChangeNameScreen accountChangeNameScreen = new AccountChangeNameScreen(navController2);
                B0.a_2 ComposableLambda17 = new B0.a_2(true, 110049423, accountChangeNameScreen);
                kotlin.collections.y_2 typeMap17 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder17 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeName.class), typeMap17, ComposableLambda17);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder17.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder17);
                NewsFlowComposable newsFlowComposable = new NewsFlowComposable(navController2, 1);
                B0.a_2 ComposableLambda18 = new B0.a_2(true, -872943954, newsFlowComposable);
                kotlin.collections.y_2 typeMap18 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder18 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeEmail.class), typeMap18, ComposableLambda18);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder18.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder18);
                AccountChangePhoneContent accountChangePhoneContent = new AccountChangePhoneContent(navController2);
                B0.a_2 ComposableLambda19 = new B0.a_2(true, -1855937331, accountChangePhoneContent);
                kotlin.collections.y_2 typeMap19 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder19 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangePhone.class), typeMap19, ComposableLambda19);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder19.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder19);
                AccountChangeTimeZoneContent accountChangeTimeZoneContent = new AccountChangeTimeZoneContent(navController2);
                B0.a_2 ComposableLambda20 = new B0.a_2(true, -39823553, accountChangeTimeZoneContent);
                kotlin.collections.y_2 typeMap20 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder20 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeTimeZone.class), typeMap20, ComposableLambda20);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder20.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder20);
                AccountChangeCountryContent accountChangeCountryContent = new AccountChangeCountryContent(navController2);
                B0.a_2 ComposableLambda21 = new B0.a_2(true, -1022816930, accountChangeCountryContent);
                kotlin.collections.y_2 typeMap21 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder21 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeCountry.class), typeMap21, ComposableLambda21);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder21.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder21);
                AccountChangeStateContent accountChangeStateContent = new AccountChangeStateContent(navController2);
                B0.a_2 ComposableLambda22 = new B0.a_2(true, -2005810307, accountChangeStateContent);
                kotlin.collections.y_2 typeMap22 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder22 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeState.class), typeMap22, ComposableLambda22);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder22.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder22);
                // AccountFlowContent is built with 0 and fills StatePicker, which is registered
                // separately from ChangeState above it.
                AccountFlowContent accountFlowContent = new AccountFlowContent(navController2, 0);
                B0.a_2 ComposableLambda23 = new B0.a_2(true, 1306163612, accountFlowContent);
                kotlin.collections.y_2 typeMap23 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder23 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$StatePicker.class), typeMap23, ComposableLambda23);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder23.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder23);
                AccountChangeCityScreen accountChangeCityScreen = new AccountChangeCityScreen(navController2);
                B0.a_2 ComposableLambda24 = new B0.a_2(true, 323170235, accountChangeCityScreen);
                kotlin.collections.y_2 typeMap24 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder24 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeCity.class), typeMap24, ComposableLambda24);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder24.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder24);
                AccountChangeAddress1Screen accountChangeAddress1Screen = new AccountChangeAddress1Screen(navController2);
                B0.a_2 ComposableLambda25 = new B0.a_2(true, -659823142, accountChangeAddress1Screen);
                kotlin.collections.y_2 typeMap25 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder25 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeAddress1.class), typeMap25, ComposableLambda25);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder25.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder25);
                AccountChangeAddress2Screen accountChangeAddress2Screen = new AccountChangeAddress2Screen(navController2);
                B0.a_2 ComposableLambda26 = new B0.a_2(true, -1642816519, accountChangeAddress2Screen);
                kotlin.collections.y_2 typeMap26 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder26 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$ChangeAddress2.class), typeMap26, ComposableLambda26);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder26.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder26);
                AccountTwoFactorSettingsScreen accountTwoFactorSettingsScreen = new AccountTwoFactorSettingsScreen(navController2);
                B0.a_2 ComposableLambda27 = new B0.a_2(true, 1669157400, accountTwoFactorSettingsScreen);
                kotlin.collections.y_2 typeMap27 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder27 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TwoFactorSettings.class), typeMap27, ComposableLambda27);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder27.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder27);
                TwoFactorSetupScreen twoFactorSetupScreen = new TwoFactorSetupScreen(navController2);
                B0.a_2 ComposableLambda28 = new B0.a_2(true, 686164023, twoFactorSetupScreen);
                kotlin.collections.y_2 typeMap28 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder28 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TwoFactorQrSetup.class), typeMap28, ComposableLambda28);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder28.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder28);
                // AccountFlowScreen3 fills TwoFactorEnableVerifyCode and
                // TwoFactorVerificationScreen fills TwoFactorDisableVerifyCode. The enable and
                // disable routes use different content classes.
                AccountFlowScreen3 accountFlowScreen3 = new AccountFlowScreen3(navController2);
                B0.a_2 ComposableLambda29 = new B0.a_2(true, -296829354, accountFlowScreen3);
                kotlin.collections.y_2 typeMap29 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder29 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TwoFactorEnableVerifyCode.class), typeMap29, ComposableLambda29);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder29.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder29);
                TwoFactorVerificationScreen twoFactorVerificationScreen = new TwoFactorVerificationScreen(navController2);
                B0.a_2 ComposableLambda30 = new B0.a_2(true, -447847168, twoFactorVerificationScreen);
                kotlin.collections.y_2 typeMap30 = kotlin.collections.y_2.a;
                U3.e_2 composableDestinationBuilder30 = new U3.e_2(navGraphProvider2.b(U3.d_2.class), nf.u_2.a(AccountRoute$TwoFactorDisableVerifyCode.class), typeMap30, ComposableLambda30);
                for (T3.A_2 argument : CollectionsKt.<T3.A_2>emptyList()) {
                    composableDestinationBuilder30.b(argument);
                }
                navGraphBuilder2.e(composableDestinationBuilder30);
                // Passkeys uses the same call as support tickets, starting at
                // PasskeysRoute$PasskeysList.INSTANCE with a NavGraphRegistration built with 3,
                // under the AccountRoute$PasskeysDevices class.
                PasskeysRoute$PasskeysList passkeysDevices = PasskeysRoute$PasskeysList.INSTANCE;
                NavGraphRegistration navGraphRegistration = new NavGraphRegistration(navController2, 3);
                kotlin.collections.y_2 typeMap31 = kotlin.collections.y_2.a;
                U3.s_2.a(navGraphBuilder2, passkeysDevices, nf.u_2.a(AccountRoute$PasskeysDevices.class), typeMap31, CollectionsKt.emptyList(), navGraphRegistration);
                // Change password reuses typeMap31, which is the same shared singleton. It is
                // registered through U3.s_2.a starting at ChangePasswordRoute$Form.INSTANCE, and
                // its content is built with 1.
                ChangePasswordRoute$Form changePassword = ChangePasswordRoute$Form.INSTANCE;
                ChangePasswordContent changePasswordContent = new ChangePasswordContent(navController2, 1);
                U3.s_2.a(navGraphBuilder2, changePassword, nf.u_2.a(AccountRoute$ChangePassword.class), typeMap31, CollectionsKt.emptyList(), changePasswordContent);
                // Twenty-five account routes have been registered by this point: twenty-two
                // composable destinations and three through U3.s_2.a.
                return Unit.INSTANCE;
        }
    }
}
