/*
 * Builds the navigation graphs for the send-crypto and transactions flows, and opens a transaction
 * receipt, all through one Function1 whose behaviour is chosen by the type field. For types 0 and
 * 1 the argument is a NavGraphBuilder. Each screen's content is wrapped in a ComposableLambdaImpl,
 * bound to the Compose navigator through a ComposeNavigatorDestinationBuilder keyed by the Kotlin
 * class of its route, and added to the graph. Every screen receives the same NavHostController, so
 * moves between screens go through that shared controller. Any other type takes a transaction id
 * and navigates with it.
 */
package app.selriro.nav;

import androidx.navigation.NavBackStackEntry;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import app.screens.ScreenContent;
import app.screens.TransactionsContent;

import com.lordavo.app.navigation.routes.SelriRoRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/**
 * One class serves as either a graph-builder callback or a receipt-opening callback, fixed by the
 * constructor's type argument; invoke casts its argument to match, so passing the wrong kind of
 * argument fails with a ClassCastException.
 */
public final class SelriRoGraphBuilder implements Function1 {
    /**
     * Fixed at construction; every value other than 0 and 1 reaches the same default branch, so 2
     * and -5 behave alike.
     */
    public final int type;
    /**
     * Handed to every content object created in invoke, and used directly by the default branch
     * for navigation.
     */
    public final NavHostController navController;

    public SelriRoGraphBuilder(NavHostController navController, int type) {
        this.type = type;
        this.navController = navController;
    }

    // 0: send-crypto graph, 1: transactions graph, otherwise: open the receipt of a transaction id
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                // The builder supplied by the navigation host; nine destinations are added to it,
                // in the order written below.
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                NavHostController controller = this.navController;

                // Each content object takes the controller so its screen can navigate onward; the
                // wrapper makes it callable as the four-argument composable content that the
                // destination builder expects.
                ComposableLambdaImpl selectCryptoContent = new ComposableLambdaImpl(841847750, true, new SelectCryptoContent(controller));
                // Fetched once and reused; each builder below gets the ComposeNavigator from this
                // provider, so every destination of this graph uses the same navigator.
                NavigatorProvider provider = navGraphBuilder.getProvider();
                // The destination is identified by the Kotlin class of its route type; the empty type map is
                // passed unchanged to every destination.
                ComposeNavigatorDestinationBuilder selectCrypto = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.SelectCrypto.class), MapsKt.emptyMap(), (Function4) selectCryptoContent);
                // Deep links are attached to the builder before it is added to the graph; with the
                // empty list, no screen in this flow gets one.
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    selectCrypto.deepLink(argument);
                }
                // Adding the builder to the graph turns it into a destination for the SelectCrypto
                // route; each later screen repeats this build-then-add pattern.
                navGraphBuilder.destination(selectCrypto);

                ComposableLambdaImpl selectNetworkContent = new ComposableLambdaImpl(1984183997, true, new SelectNetworkContent(controller));
                ComposeNavigatorDestinationBuilder selectNetwork = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.SelectNetwork.class), MapsKt.emptyMap(), (Function4) selectNetworkContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    selectNetwork.deepLink(argument);
                }
                navGraphBuilder.destination(selectNetwork);

                // SendForm, SendConfirm and the verification screens below differ only in route
                // class and content object, so a new screen is added by repeating one of these
                // blocks with its own route and content.
                ComposableLambdaImpl sendFormContent = new ComposableLambdaImpl(288160638, true, new SendFormContent(controller));
                ComposeNavigatorDestinationBuilder sendForm = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.SendForm.class), MapsKt.emptyMap(), (Function4) sendFormContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    sendForm.deepLink(argument);
                }
                navGraphBuilder.destination(sendForm);

                ComposableLambdaImpl sendConfirmContent = new ComposableLambdaImpl(-1407862721, true, new SendConfirmContent(controller));
                ComposeNavigatorDestinationBuilder sendConfirm = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.SendConfirm.class), MapsKt.emptyMap(), (Function4) sendConfirmContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    sendConfirm.deepLink(argument);
                }
                navGraphBuilder.destination(sendConfirm);

                ComposableLambdaImpl twoFactorMethodContent = new ComposableLambdaImpl(1191081216, true, new TwoFactorMethodContent(controller));
                ComposeNavigatorDestinationBuilder twoFactorMethod = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.TwoFactorMethod.class), MapsKt.emptyMap(), (Function4) twoFactorMethodContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    twoFactorMethod.deepLink(argument);
                }
                navGraphBuilder.destination(twoFactorMethod);

                ComposableLambdaImpl emailVerificationContent = new ComposableLambdaImpl(-504942143, true, new EmailVerificationContent(controller));
                ComposeNavigatorDestinationBuilder emailVerification = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.EmailVerification.class), MapsKt.emptyMap(), (Function4) emailVerificationContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    emailVerification.deepLink(argument);
                }
                navGraphBuilder.destination(emailVerification);

                ComposableLambdaImpl twoFactorAuthContent = new ComposableLambdaImpl(2094001794, true, new TwoFactorAuthContent(controller));
                ComposeNavigatorDestinationBuilder twoFactorAuth = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.TwoFactorAuth.class), MapsKt.emptyMap(), (Function4) twoFactorAuthContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    twoFactorAuth.deepLink(argument);
                }
                navGraphBuilder.destination(twoFactorAuth);

                ComposableLambdaImpl completeContent = new ComposableLambdaImpl(397978435, true, new CompleteContent(controller));
                ComposeNavigatorDestinationBuilder complete = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.Complete.class), MapsKt.emptyMap(), (Function4) completeContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    complete.deepLink(argument);
                }
                navGraphBuilder.destination(complete);

                // Receipt ends the send flow; it is a SelriRoRoute, separate from the
                // TransactionReceipt route that branch 1 registers in the transactions graph.
                ComposableLambdaImpl receiptContent = new ComposableLambdaImpl(-1298044924, true, new ReceiptContent(controller));
                ComposeNavigatorDestinationBuilder receipt = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(SelriRoRoute.Receipt.class), MapsKt.emptyMap(), (Function4) receiptContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    receipt.deepLink(argument);
                }
                navGraphBuilder.destination(receipt);
                // Unit is returned because the object is used as a Kotlin lambda whose result is
                // Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                NavGraphBuilder navGraphBuilder2 = (NavGraphBuilder) obj;
                NavHostController controller = this.navController;

                // Created once per graph build and captured by the lambda below, so every showing
                // of the transactions screen uses this one instance with the shared controller.
                TransactionsContent list = new TransactionsContent(controller);
                // The adapter casts the back-stack entry and composer before forwarding them, and
                // passes 0 as the changed flags instead of the incoming value.
                ComposableLambdaImpl transactionsContent = new ComposableLambdaImpl(-1762680798, true, (Function4) (scope, entry, composer, changed) -> { list.invoke(scope, (NavBackStackEntry) entry, (Composer) composer, 0); return Unit.INSTANCE; });
                NavigatorProvider provider = navGraphBuilder2.getProvider();
                ComposeNavigatorDestinationBuilder transactions = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(TransactionRoute.Transactions.class), MapsKt.emptyMap(), (Function4) transactionsContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    transactions.deepLink(argument);
                }
                navGraphBuilder2.destination(transactions);

                // Built with 0 and the controller; its lambda forwards the entry without a cast,
                // unlike the transactions lambda above, and also passes 0 for the changed flags.
                ScreenContent receipt = new ScreenContent(0, controller);
                ComposableLambdaImpl transactionReceiptContent = new ComposableLambdaImpl(-536742439, true, (Function4) (scope, entry, composer, changed) -> { receipt.invoke(scope, entry, (Composer) composer, 0); return Unit.INSTANCE; });
                ComposeNavigatorDestinationBuilder transactionReceipt = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        Reflection.getOrCreateKotlinClass(TransactionRoute.TransactionReceipt.class), MapsKt.emptyMap(), (Function4) transactionReceiptContent);
                for (NavDeepLink argument : CollectionsKt.<NavDeepLink>emptyList()) {
                    transactionReceipt.deepLink(argument);
                }
                navGraphBuilder2.destination(transactionReceipt);
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing makes a null or non-Integer argument throw; for example, an argument of
                // 42 builds TransactionReceipt(42).
                int transactionId = (Integer) obj;
                TransactionRoute.TransactionReceipt transactionRoute$TransactionReceipt = new TransactionRoute.TransactionReceipt(transactionId);
                // Pushes the receipt route onto the controller's back stack; the current graph
                // must contain a TransactionReceipt destination, which branch 1 registers.
                this.navController.navigate(transactionRoute$TransactionReceipt);
                return Unit.INSTANCE;
            }
        }
    }
}
