package app.navigation.graphs;

import app.exchange.launch.ExchangeNavigationHelper;
import app.exchange.navigation.EmailAndTotpScreenContent;
import app.exchange.navigation.ExchangeDestination;
import app.exchange.navigation.ExchangeFlowContent;
import app.exchange.navigation.ExchangeLocalReceiptScreen;
import app.exchange.navigation.ExchangeReceiptScreen;
import app.exchange.navigation.ExchangeScreen;
import app.exchange.navigation.ExchangeScreenContent;
import app.exchange.navigation.ExchangeScreenContent2;
import app.exchange.navigation.ExchangeVerificationScreenContent;

import app.navigation.host.EnableFlagAction;

import app.ticket.TicketListRowUi;

import app.ui.components.ExchangeSource;

import app.wallet.model.WalletBalance;

import T3.A_2;
import T3.K_2;
import T3.O_2;
import T3.S_2;
import T3.b0_2;
import T3.j;
import T3.m_2;

import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.TicketRoute;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;
import kotlin.jvm.functions.Function1;

import nf.u_2;

/**
 * One callback class for four unrelated actions, chosen by kind. The required type of obj depends
 * on kind: 0 takes a TicketListRowUi, 1 a graph builder, 2 a WalletBalance, and anything else an
 * ExchangeSource. A mismatched argument fails with ClassCastException.
 */
public final class ExchangeGraphAction implements Function1 {
    public final int kind;
    public final S_2 navigator;

    public ExchangeGraphAction(S_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        O_2 navGraphBuilder;
        S_2 navigator = this.navigator;
        switch (this.kind) {
            case 0:
                TicketListRowUi ticket = (TicketListRowUi) obj;

                // Only the ticket id is carried into the route.
                TicketRoute.Detail detail = new TicketRoute.Detail(ticket.id);
                j currentBackStackEntry = navigator.i();
                t_2 lifecycleRegistry;
                // No entry or no lifecycle gives null, so nothing happens.
                Lifecycle.State currentState = (currentBackStackEntry == null || (lifecycleRegistry = currentBackStackEntry.h) == null) ? null : lifecycleRegistry.d;
                // Navigate only from a resumed entry that is not already showing the ticket detail.
                if (currentState == Lifecycle.State.RESUMED) {
                    j currentBackStackEntry2 = navigator.i();
                    K_2 navDestination;
                    if (currentBackStackEntry2 != null && (navDestination = currentBackStackEntry2.b) != null) {
                        // The match is on the route class, not the id. While any ticket detail is
                        // the current destination, a detail for a different ticket is not opened.
                        if (!K_2.a_2.b(navDestination, u_2.a(TicketRoute.Detail.class))) {
                            navigator.p(detail, EnableFlagAction.INSTANCE);
                        }
                    } else {
                        // An entry without a destination still navigates.
                        navigator.p(detail, EnableFlagAction.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 1: {
                navGraphBuilder = (O_2) obj;
                b0_2 provider = navGraphBuilder.g;
                // Registers nine exchange routes: Create, Confirm, TwoFactorMethod,
                // EmailVerification, TwoFactor, Complete, LocalReceipt, Receipt and
                // SelectCurrency. typeMap and emptyList hold the same values the later
                // destinations pass inline.
                B0.a_2 composableLambdaInstance = new B0.a_2(true, -1563341448, new ExchangeFlowContent(navigator));
                y_2 typeMap = y_2.a;
                List emptyList = CollectionsKt.emptyList();
                U3.e_2 composableDestinationBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(ExchangeRoute.ExchangeCreate.class), typeMap, composableLambdaInstance);
                // emptyList has no items, so this loop never runs. The same holds for every
                // argument loop in this branch.
                Iterator it = emptyList.iterator();
                while (it.hasNext()) {
                    composableDestinationBuilder.b((A_2) it.next());
                }
                navGraphBuilder.e(composableDestinationBuilder);

                B0.a_2 confirmContent = new B0.a_2(true, 1009073583, new ExchangeScreenContent(navigator));
                Iterable<A_2> confirmArguments = CollectionsKt.emptyList();
                U3.e_2 confirmBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(ExchangeRoute.ExchangeConfirm.class),
                        y_2.a, confirmContent);
                for (A_2 argument : confirmArguments) {
                    confirmBuilder.b(argument);
                }
                navGraphBuilder.e(confirmBuilder);

                B0.a_2 twoFactorMethodContent = new B0.a_2(true, -259596496, new EmailAndTotpScreenContent(navigator));
                Iterable<A_2> twoFactorMethodArguments = CollectionsKt.emptyList();
                U3.e_2 twoFactorMethodBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.ExchangeTwoFactorMethod.class), y_2.a, twoFactorMethodContent);
                for (A_2 argument : twoFactorMethodArguments) {
                    twoFactorMethodBuilder.b(argument);
                }
                navGraphBuilder.e(twoFactorMethodBuilder);

                B0.a_2 emailVerificationContent = new B0.a_2(true, -1528266575, new ExchangeVerificationScreenContent(navigator));
                Iterable<A_2> emailVerificationArguments = CollectionsKt.emptyList();
                U3.e_2 emailVerificationBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.ExchangeEmailVerification.class), y_2.a, emailVerificationContent);
                for (A_2 argument : emailVerificationArguments) {
                    emailVerificationBuilder.b(argument);
                }
                navGraphBuilder.e(emailVerificationBuilder);

                B0.a_2 twoFactorContent = new B0.a_2(true, 1498030642, new ExchangeDestination(navigator));
                Iterable<A_2> twoFactorArguments = CollectionsKt.emptyList();
                U3.e_2 twoFactorBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.ExchangeTwoFactor.class), y_2.a, twoFactorContent);
                for (A_2 argument : twoFactorArguments) {
                    twoFactorBuilder.b(argument);
                }
                navGraphBuilder.e(twoFactorBuilder);

                B0.a_2 completeContent = new B0.a_2(true, 229360563, new ExchangeScreenContent2(navigator));
                Iterable<A_2> completeArguments = CollectionsKt.emptyList();
                U3.e_2 completeBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.ExchangeComplete.class), y_2.a, completeContent);
                for (A_2 argument : completeArguments) {
                    completeBuilder.b(argument);
                }
                navGraphBuilder.e(completeBuilder);

                B0.a_2 localReceiptContent = new B0.a_2(true, -1039309516, new ExchangeLocalReceiptScreen(navigator));
                Iterable<A_2> localReceiptArguments = CollectionsKt.emptyList();
                U3.e_2 localReceiptBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.ExchangeLocalReceipt.class), y_2.a, localReceiptContent);
                for (A_2 argument : localReceiptArguments) {
                    localReceiptBuilder.b(argument);
                }
                navGraphBuilder.e(localReceiptBuilder);

                B0.a_2 receiptContent = new B0.a_2(true, 1986987701, new ExchangeReceiptScreen(navigator));
                Iterable<A_2> receiptArguments = CollectionsKt.emptyList();
                U3.e_2 receiptBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.ExchangeReceipt.class), y_2.a, receiptContent);
                for (A_2 argument : receiptArguments) {
                    receiptBuilder.b(argument);
                }
                navGraphBuilder.e(receiptBuilder);

                B0.a_2 selectCurrencyContent = new B0.a_2(true, 718317622, new ExchangeScreen(navigator));
                Iterable<A_2> selectCurrencyArguments = CollectionsKt.emptyList();
                U3.e_2 selectCurrencyBuilder = new U3.e_2(provider.b(U3.d_2.class),
                        u_2.a(ExchangeRoute.SelectCurrency.class), y_2.a, selectCurrencyContent);
                for (A_2 argument : selectCurrencyArguments) {
                    selectCurrencyBuilder.b(argument);
                }
                navGraphBuilder.e(selectCurrencyBuilder);
                return Unit.INSTANCE;
            }
            case 2:
                WalletBalance balance = (WalletBalance) obj;

                // Hand the selected currency to the receive flow through the current entry's saved state.
                j currentBackStackEntry3 = navigator.i();
                H_2 savedStateHandle;
                // With no current entry or no saved state, the code is not stored, but the
                // navigation below still runs.
                if (currentBackStackEntry3 != null && (savedStateHandle = currentBackStackEntry3.b()) != null) {
                    // The key string is the only link to whoever reads the value, so renaming it
                    // means changing both sides. A null balance or currency throws here, before
                    // any navigation.
                    savedStateHandle.e(balance.currency.code, "wallet_context_currency_code");
                }
                // The null and 6 passed here match the other flow launches in this package.
                m_2.q(navigator, GraphRoute.TelvaRoFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                ExchangeSource source = (ExchangeSource) obj;

                // All destination choice for this kind lives in ExchangeNavigationHelper.navigate.
                ExchangeNavigationHelper.navigate(navigator, source);
                return Unit.INSTANCE;
        }
    }
}
