package app.navigation.graphs;

import T3.A_2;
import T3.O_2;
import T3.S_2;
import T3.b0_2;

import app.buycrypto.screen.BuyCryptoNavContent;
import app.deposit.flow.NavigationContentLambda;
import app.navigation.SwitchableRouteContent;

import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.TicketRoute;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;
import kotlin.jvm.functions.Function1;

import nf.u_2;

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
     * Only 0 selects the ticket graph. Every other value, negative ones included, selects the
     * payment request graph.
     */
    public final int kind;
    public final S_2 navigator;

    public TicketAndPaymentGraph(S_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    /**
     * Casts its argument to the graph builder, so any other type fails with ClassCastException.
     * Registers four ticket routes (List, Create, Detail, Chat) or five payment request routes
     * (List, Create, Confirm, Success, Receipt), then returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        O_2 navGraphBuilder = (O_2) obj;
        int i = this.kind;
        S_2 navigator = this.navigator;
        // The provider is read once and reused for every destination in both branches.
        b0_2 provider = navGraphBuilder.g;
        switch (i) {
            case 0: {
                // Each content instance gets the navigator passed to the constructor, so all
                // screens in this graph share one navigator.
                B0.a_2 listContent = new B0.a_2(true, 313570034, new TicketsListRouteContent(navigator));
                // Every argument list here is empty, so these loops never run. A route gets
                // arguments only if entries are put in its list before its builder is handed to
                // navGraphBuilder.
                Iterable<A_2> listArguments = CollectionsKt.emptyList();
                U3.e_2 listBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(TicketRoute.List.class), y_2.a,
                        listContent);
                for (A_2 argument : listArguments) {
                    listBuilder.b(argument);
                }
                navGraphBuilder.e(listBuilder);

                // The Create route reuses BuyCryptoNavContent with selector 1 rather than a
                // ticket-specific content class.
                B0.a_2 createContent = new B0.a_2(true, 817530395, new BuyCryptoNavContent(navigator, 1));
                Iterable<A_2> createArguments = CollectionsKt.emptyList();
                U3.e_2 createBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(TicketRoute.Create.class), y_2.a,
                        createContent);
                for (A_2 argument : createArguments) {
                    createBuilder.b(argument);
                }
                navGraphBuilder.e(createBuilder);

                B0.a_2 detailContent = new B0.a_2(true, -165462982, new NavigationContentLambda(1, navigator));
                Iterable<A_2> detailArguments = CollectionsKt.emptyList();
                U3.e_2 detailBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(TicketRoute.Detail.class), y_2.a,
                        detailContent);
                for (A_2 argument : detailArguments) {
                    detailBuilder.b(argument);
                }
                navGraphBuilder.e(detailBuilder);

                B0.a_2 chatContent = new B0.a_2(true, -1148456359, new TicketChatRouteContent(navigator));
                Iterable<A_2> chatArguments = CollectionsKt.emptyList();
                U3.e_2 chatBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(TicketRoute.Chat.class), y_2.a,
                        chatContent);
                for (A_2 argument : chatArguments) {
                    chatBuilder.b(argument);
                }
                navGraphBuilder.e(chatBuilder);
                return Unit.INSTANCE;
            }
            default: {
                // Payment request screens follow the same pattern as the ticket ones: one content
                // object, an empty argument list and one builder per route class.
                B0.a_2 listContent = new B0.a_2(true, -1409974458, new PaymentRequestFlowComposable(navigator));
                Iterable<A_2> listArguments = CollectionsKt.emptyList();
                U3.e_2 listBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(PaymentRequestRoute.List.class),
                        y_2.a, listContent);
                for (A_2 argument : listArguments) {
                    listBuilder.b(argument);
                }
                navGraphBuilder.e(listBuilder);

                B0.a_2 createContent = new B0.a_2(true, -1580699715, new PaymentRequestCreateContent(navigator));
                Iterable<A_2> createArguments = CollectionsKt.emptyList();
                U3.e_2 createBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(PaymentRequestRoute.Create.class),
                        y_2.a, createContent);
                for (A_2 argument : createArguments) {
                    createBuilder.b(argument);
                }
                navGraphBuilder.e(createBuilder);

                B0.a_2 confirmContent = new B0.a_2(true, 708776702, new PaymentRequestReviewContent(navigator));
                Iterable<A_2> confirmArguments = CollectionsKt.emptyList();
                U3.e_2 confirmBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(PaymentRequestRoute.Confirm.class),
                        y_2.a, confirmContent);
                for (A_2 argument : confirmArguments) {
                    confirmBuilder.b(argument);
                }
                navGraphBuilder.e(confirmBuilder);

                B0.a_2 successContent = new B0.a_2(true, -1296714177, new PaymentRequestStatusContent(navigator));
                Iterable<A_2> successArguments = CollectionsKt.emptyList();
                U3.e_2 successBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(PaymentRequestRoute.Success.class),
                        y_2.a, successContent);
                for (A_2 argument : successArguments) {
                    successBuilder.b(argument);
                }
                navGraphBuilder.e(successBuilder);

                // The Receipt route reuses SwitchableRouteContent with selector 1.
                B0.a_2 receiptContent = new B0.a_2(true, 992762240, new SwitchableRouteContent(navigator, 1));
                Iterable<A_2> receiptArguments = CollectionsKt.emptyList();
                U3.e_2 receiptBuilder = new U3.e_2(provider.b(U3.d_2.class), u_2.a(PaymentRequestRoute.Receipt.class),
                        y_2.a, receiptContent);
                for (A_2 argument : receiptArguments) {
                    receiptBuilder.b(argument);
                }
                navGraphBuilder.e(receiptBuilder);
                return Unit.INSTANCE;
            }
        }
    }
}
