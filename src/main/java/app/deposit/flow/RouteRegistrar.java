package app.deposit.flow;

import T3.O_2;
import T3.S_2;
import T3.b0_2;

import com.lordavo.app.navigation.routes.DepositRoute$CheckoutWeb;
import com.lordavo.app.navigation.routes.DepositRoute$DepositComplete;
import com.lordavo.app.navigation.routes.DepositRoute$DepositConfirm;
import com.lordavo.app.navigation.routes.DepositRoute$DepositCreate;
import com.lordavo.app.navigation.routes.DepositRoute$DepositReceipt;
import com.lordavo.app.navigation.routes.GraphRoute$NewsFlow;
import com.lordavo.app.navigation.routes.NewsRoute$Detail;
import com.lordavo.app.navigation.routes.TelvaRoRoute$SelectAddress;
import com.lordavo.app.navigation.routes.TelvaRoRoute$SelectCrypto;
import com.lordavo.app.navigation.routes.TelvaRoRoute$SelectNetwork;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import navoptions.NavOptionsConfig;
import navoptions.NavOptionsSetup;

import telvaro.navigation.TelvaRoAddressContent;
import telvaro.navigation.TelvaRoSelectCurrencyContent;
import telvaro.navigation.TelvaRoSelectNetworkContent;

/**
 * Navigation callback chosen by kind. 0 registers the deposit screens, 1 opens a news article, and
 * any other value registers the receive-crypto screens.
 */
public final class RouteRegistrar implements Function1 {
    public final int kind;
    public final S_2 graphBuilder;

    public RouteRegistrar(S_2 navController, int k) {
        this.kind = k;
        this.graphBuilder = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on kind. Cases 0 and default expect the graph builder, and
        // case 1 expects the news id String. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    // Deposit flow destinations, each without deep links
                    O_2 builder = (O_2) obj;
                    // Every screen content gets the same controller, so each screen navigates
                    // through it.
                    S_2 navController = this.graphBuilder;
                    DepositCreateScreenContent createContent = new DepositCreateScreenContent(navController);
                    B0.a_2 createLambda = new B0.a_2(true, 724926907, createContent);
                    kotlin.collections.y_2 createTypeMap = kotlin.collections.y_2.a;
                    // The deep link list is empty, so the loop below attaches nothing. Putting
                    // links in this list is all that is needed to register them.
                    Iterable createDeepLinks = CollectionsKt.emptyList();
                    // One provider is fetched and reused to create every destination in this
                    // graph.
                    b0_2 provider = builder.g;
                    U3.e_2 createDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(DepositRoute$DepositCreate.class), createTypeMap, createLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) createDeepLinks) {
                        createDestination.b(deepLink);
                    }
                    // Each destination is added only after its deep links are attached. Screens
                    // are added in the order create, confirm, complete, checkout, receipt.
                    builder.e(createDestination);
                    DepositConfirmScreenContent confirmContent = new DepositConfirmScreenContent(navController);
                    B0.a_2 confirmLambda = new B0.a_2(true, 1228887268, confirmContent);
                    kotlin.collections.y_2 confirmTypeMap = kotlin.collections.y_2.a;
                    Iterable confirmDeepLinks = CollectionsKt.emptyList();
                    U3.e_2 confirmDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(DepositRoute$DepositConfirm.class), confirmTypeMap, confirmLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) confirmDeepLinks) {
                        confirmDestination.b(deepLink);
                    }
                    builder.e(confirmDestination);
                    DepositCompleteScreenContent completeContent = new DepositCompleteScreenContent(navController);
                    B0.a_2 completeLambda = new B0.a_2(true, 245893891, completeContent);
                    kotlin.collections.y_2 completeTypeMap = kotlin.collections.y_2.a;
                    Iterable completeDeepLinks = CollectionsKt.emptyList();
                    U3.e_2 completeDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(DepositRoute$DepositComplete.class), completeTypeMap, completeLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) completeDeepLinks) {
                        completeDestination.b(deepLink);
                    }
                    builder.e(completeDestination);
                    // Unlike the other deposit screens, checkout content takes an extra argument,
                    // 0.
                    CheckoutWebScreenContent checkoutContent = new CheckoutWebScreenContent(navController, 0);
                    B0.a_2 checkoutLambda = new B0.a_2(true, -737099486, checkoutContent);
                    kotlin.collections.y_2 checkoutTypeMap = kotlin.collections.y_2.a;
                    Iterable checkoutDeepLinks = CollectionsKt.emptyList();
                    U3.e_2 checkoutDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(DepositRoute$CheckoutWeb.class), checkoutTypeMap, checkoutLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) checkoutDeepLinks) {
                        checkoutDestination.b(deepLink);
                    }
                    builder.e(checkoutDestination);
                    DepositReceiptScreenContent receiptContent = new DepositReceiptScreenContent(navController);
                    B0.a_2 receiptLambda = new B0.a_2(true, -1720092863, receiptContent);
                    kotlin.collections.y_2 receiptTypeMap = kotlin.collections.y_2.a;
                    Iterable receiptDeepLinks = CollectionsKt.emptyList();
                    U3.e_2 receiptDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(DepositRoute$DepositReceipt.class), receiptTypeMap, receiptLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) receiptDeepLinks) {
                        receiptDestination.b(deepLink);
                    }
                    builder.e(receiptDestination);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Opens the news flow, then the article with the given id
                    String newsId = (String) obj;
                    GraphRoute$NewsFlow flow = GraphRoute$NewsFlow.INSTANCE;
                    NavOptionsConfig flowOptions = new NavOptionsConfig(8);
                    T3.m_2 navController = this.graphBuilder;
                    // The news flow is navigated to before the article, so the detail screen is
                    // pushed on top of the flow.
                    navController.p(flow, flowOptions);
                    navController.p(new NewsRoute$Detail(newsId), new NavOptionsSetup(5));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Receive crypto destinations, each without deep links
                    O_2 builder = (O_2) obj;
                    S_2 navController = this.graphBuilder;
                    TelvaRoSelectCurrencyContent cryptoContent = new TelvaRoSelectCurrencyContent(navController);
                    B0.a_2 cryptoLambda = new B0.a_2(true, -82818379, cryptoContent);
                    kotlin.collections.y_2 cryptoTypeMap = kotlin.collections.y_2.a;
                    Iterable cryptoDeepLinks = CollectionsKt.emptyList();
                    // The same provider serves all three receive-crypto destinations.
                    b0_2 provider = builder.g;
                    U3.e_2 cryptoDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(TelvaRoRoute$SelectCrypto.class), cryptoTypeMap, cryptoLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) cryptoDeepLinks) {
                        cryptoDestination.b(deepLink);
                    }
                    // Screens are added in the order select crypto, select network, select
                    // address.
                    builder.e(cryptoDestination);
                    TelvaRoSelectNetworkContent networkContent = new TelvaRoSelectNetworkContent(navController);
                    B0.a_2 networkLambda = new B0.a_2(true, 1739916702, networkContent);
                    kotlin.collections.y_2 networkTypeMap = kotlin.collections.y_2.a;
                    Iterable networkDeepLinks = CollectionsKt.emptyList();
                    U3.e_2 networkDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(TelvaRoRoute$SelectNetwork.class), networkTypeMap, networkLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) networkDeepLinks) {
                        networkDestination.b(deepLink);
                    }
                    builder.e(networkDestination);
                    TelvaRoAddressContent addressContent = new TelvaRoAddressContent(navController);
                    B0.a_2 addressLambda = new B0.a_2(true, -1405218307, addressContent);
                    kotlin.collections.y_2 addressTypeMap = kotlin.collections.y_2.a;
                    Iterable addressDeepLinks = CollectionsKt.emptyList();
                    U3.e_2 addressDestination = new U3.e_2(provider.b(U3.d_2.class),
                            nf.u_2.a(TelvaRoRoute$SelectAddress.class), addressTypeMap, addressLambda);
                    for (T3.A_2 deepLink : (Iterable<T3.A_2>) addressDeepLinks) {
                        addressDestination.b(deepLink);
                    }
                    builder.e(addressDestination);
                    return Unit.INSTANCE;
                }
        }
    }
}
