package app.selriro.nav;

import app.screens.ScreenContent;
import app.screens.TransactionsContent;

import com.lordavo.app.navigation.routes.SelriRoRoute$Complete;
import com.lordavo.app.navigation.routes.SelriRoRoute$EmailVerification;
import com.lordavo.app.navigation.routes.SelriRoRoute$Receipt;
import com.lordavo.app.navigation.routes.SelriRoRoute$SelectCrypto;
import com.lordavo.app.navigation.routes.SelriRoRoute$SelectNetwork;
import com.lordavo.app.navigation.routes.SelriRoRoute$SendConfirm;
import com.lordavo.app.navigation.routes.SelriRoRoute$SendForm;
import com.lordavo.app.navigation.routes.SelriRoRoute$TwoFactorAuth;
import com.lordavo.app.navigation.routes.SelriRoRoute$TwoFactorMethod;
import com.lordavo.app.navigation.routes.TransactionRoute$TransactionReceipt;
import com.lordavo.app.navigation.routes.TransactionRoute$Transactions;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;
import kotlin.jvm.functions.Function1;

import lambdas.NavArgument;
import lambdas.NavController;
import lambdas.NavGraphBuilder;
import lambdas.NavGraphProvider;
import lambdas.NavigationHelper;

import navcompose.ComposableDestinationBuilder;
import navcompose.ComposeNavigator;

import reflect.ClassReference;

/**
 * Function1 whose argument depends on type: 0 and 1 register destinations on a NavGraphBuilder,
 * and any other value expects a boxed Integer transaction id and navigates.
 */
public final class SelriRoGraphBuilder implements Function1 {
    public final int type;
    public final NavController navController;

    public SelriRoGraphBuilder(NavController navController, int type) {
        this.type = type;
        this.navController = navController;
    }

    // 0: send-crypto graph, 1: transactions graph, otherwise: open the receipt of a transaction id
    @Override
    public final Object invoke(Object obj) {
        // The argument is cast per branch, so a NavGraphBuilder passed to the default branch, or
        // an Integer passed to 0 or 1, throws ClassCastException.
        switch (this.type) {
            case 0: {
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                // Every screen content captures this one controller, so navigation from any screen
                // in the flow goes through it.
                NavController controller = this.navController;

                // Each destination's content lambda gets its own constant key; keep the keys
                // distinct when adding screens.
                ComposableLambda selectCryptoContent = new ComposableLambda(true, 841847750, new SelectCryptoContent(controller));
                NavGraphProvider provider = navGraphBuilder.provider;
                // The destination is identified by the Kotlin class of its route type; y_2.a is
                // passed unchanged to every destination.
                ComposableDestinationBuilder selectCrypto = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$SelectCrypto.class), y_2.a, selectCryptoContent);
                // The list is always empty, so the loop adds no explicit arguments.
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    selectCrypto.addArgument(argument);
                }
                navGraphBuilder.addDestination(selectCrypto);

                // The remaining destinations repeat the same three steps: build the content
                // lambda, make a builder from the Compose navigator, then add it.
                ComposableLambda selectNetworkContent = new ComposableLambda(true, 1984183997, new SelectNetworkContent(controller));
                ComposableDestinationBuilder selectNetwork = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$SelectNetwork.class), y_2.a, selectNetworkContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    selectNetwork.addArgument(argument);
                }
                navGraphBuilder.addDestination(selectNetwork);

                ComposableLambda sendFormContent = new ComposableLambda(true, 288160638, new SendFormContent(controller));
                ComposableDestinationBuilder sendForm = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$SendForm.class), y_2.a, sendFormContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    sendForm.addArgument(argument);
                }
                navGraphBuilder.addDestination(sendForm);

                ComposableLambda sendConfirmContent = new ComposableLambda(true, -1407862721, new SendConfirmContent(controller));
                ComposableDestinationBuilder sendConfirm = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$SendConfirm.class), y_2.a, sendConfirmContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    sendConfirm.addArgument(argument);
                }
                navGraphBuilder.addDestination(sendConfirm);

                ComposableLambda twoFactorMethodContent = new ComposableLambda(true, 1191081216, new TwoFactorMethodContent(controller));
                ComposableDestinationBuilder twoFactorMethod = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$TwoFactorMethod.class), y_2.a, twoFactorMethodContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    twoFactorMethod.addArgument(argument);
                }
                navGraphBuilder.addDestination(twoFactorMethod);

                ComposableLambda emailVerificationContent = new ComposableLambda(true, -504942143, new EmailVerificationContent(controller));
                ComposableDestinationBuilder emailVerification = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$EmailVerification.class), y_2.a, emailVerificationContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    emailVerification.addArgument(argument);
                }
                navGraphBuilder.addDestination(emailVerification);

                ComposableLambda twoFactorAuthContent = new ComposableLambda(true, 2094001794, new TwoFactorAuthContent(controller));
                ComposableDestinationBuilder twoFactorAuth = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$TwoFactorAuth.class), y_2.a, twoFactorAuthContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    twoFactorAuth.addArgument(argument);
                }
                navGraphBuilder.addDestination(twoFactorAuth);

                ComposableLambda completeContent = new ComposableLambda(true, 397978435, new CompleteContent(controller));
                ComposableDestinationBuilder complete = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$Complete.class), y_2.a, completeContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    complete.addArgument(argument);
                }
                navGraphBuilder.addDestination(complete);

                ComposableLambda receiptContent = new ComposableLambda(true, -1298044924, new ReceiptContent(controller));
                ComposableDestinationBuilder receipt = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(SelriRoRoute$Receipt.class), y_2.a, receiptContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    receipt.addArgument(argument);
                }
                navGraphBuilder.addDestination(receipt);
                return Unit.INSTANCE;
            }
            // Transactions graph: the list screen and the receipt screen share the same
            // controller.
            case 1: {
                NavGraphBuilder navGraphBuilder2 = (NavGraphBuilder) obj;
                NavController controller = this.navController;

                ComposableLambda transactionsContent = new ComposableLambda(true, -1762680798, new TransactionsContent(controller));
                NavGraphProvider provider = navGraphBuilder2.provider;
                ComposableDestinationBuilder transactions = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(TransactionRoute$Transactions.class), y_2.a, transactionsContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    transactions.addArgument(argument);
                }
                navGraphBuilder2.addDestination(transactions);

                // The receipt screen's content comes from ScreenContent with selector 0, not from
                // a dedicated class.
                ComposableLambda transactionReceiptContent = new ComposableLambda(true, -536742439, new ScreenContent(0, controller));
                ComposableDestinationBuilder transactionReceipt = new ComposableDestinationBuilder(provider.getNavigator(ComposeNavigator.class),
                        ClassReference.kotlinClassOf(TransactionRoute$TransactionReceipt.class), y_2.a, transactionReceiptContent);
                for (NavArgument argument : CollectionsKt.<NavArgument>emptyList()) {
                    transactionReceipt.addArgument(argument);
                }
                navGraphBuilder2.addDestination(transactionReceipt);
                return Unit.INSTANCE;
            }
            default: {
                // obj must be a non-null Integer here; unboxing null throws NullPointerException.
                int transactionId = (Integer) obj;
                TransactionRoute$TransactionReceipt transactionRoute$TransactionReceipt = new TransactionRoute$TransactionReceipt(transactionId);
                // No options are passed, and the same value 6 is used as in the send-flow
                // navigation.
                NavigationHelper.navigate(this.navController, transactionRoute$TransactionReceipt, null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
